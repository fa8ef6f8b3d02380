package com.ibm.xtools.analysis.metrics.java.model;

import com.ibm.xtools.analysis.metrics.java.MetricsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The project level of one rule's results: the project result and the packages measured.
 */
public class ProjectElement {
   private MetricsResult result;
   private List<PackageElement> ownedElements = new ArrayList<>();

   public ProjectElement(MetricsResult result) {
      this.result = result;
   }

   public MetricsResult getResult() {
      return result;
   }

   public List<PackageElement> getOwnedElements() {
      return ownedElements;
   }
}
