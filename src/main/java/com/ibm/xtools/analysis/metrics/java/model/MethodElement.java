/*
 * Pairs a measured method's data with the result one rule recorded for it. It owns no children, so
 * it is always a leaf of the by-rule tree.
 */
package com.ibm.xtools.analysis.metrics.java.model;

import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.data.MethodData;

/**
 * One method in a rule's results: its data and its result.
 */
public class MethodElement {
   private MethodData methodData;
   private MetricsResult result;

   public MethodElement(MethodData methodData, MetricsResult result) {
      this.methodData = methodData;
      this.result = result;
   }

   public MethodData getMethodData() {
      return methodData;
   }

   public MetricsResult getResult() {
      return result;
   }
}
