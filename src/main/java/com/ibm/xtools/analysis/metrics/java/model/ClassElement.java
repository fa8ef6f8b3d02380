package com.ibm.xtools.analysis.metrics.java.model;

import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.data.ClassData;

import java.util.ArrayList;
import java.util.List;

/**
 * One class in a rule's results: its data, its own result (null when it has none) and its methods.
 */
public class ClassElement {
   private ClassData classData;
   private MetricsResult result;
   private List<MethodElement> ownedElements = new ArrayList<>();

   public ClassElement(ClassData classData, MetricsResult result) {
      this.classData = classData;
      this.result = result;
   }

   public ClassData getClassData() {
      return classData;
   }

   public MetricsResult getResult() {
      return result;
   }

   public List<MethodElement> getOwnedElements() {
      return ownedElements;
   }
}
