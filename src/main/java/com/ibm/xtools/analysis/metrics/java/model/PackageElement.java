package com.ibm.xtools.analysis.metrics.java.model;

import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.data.PackageData;

import java.util.ArrayList;
import java.util.List;

/**
 * One package in a rule's results: its data, its own result (null when it has none) and its classes.
 */
public class PackageElement {
   private PackageData packageData;
   private MetricsResult result;
   private List<ClassElement> ownedElements = new ArrayList<>();

   public PackageElement(PackageData packageData, MetricsResult result) {
      this.packageData = packageData;
      this.result = result;
   }

   public PackageData getPackageData() {
      return packageData;
   }

   public MetricsResult getResult() {
      return result;
   }

   public List<ClassElement> getOwnedElements() {
      return ownedElements;
   }
}
