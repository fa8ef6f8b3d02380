package com.ibm.xtools.analysis.metrics.java.internal.model;

import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.data.ClassData;
import com.ibm.xtools.analysis.metrics.java.data.MethodData;

import java.util.HashMap;
import java.util.Map;

/**
 * The results arranged by resource: the result recorded for each class or method.
 */
public class MetricsResultByResourceModel {
   private Map<Object, MetricsResult> results = new HashMap<>();

   /**
    * @param data the ClassData or MethodData that was measured
    */
   public void addResult(Object data, MetricsResult result) {
      results.put(data, result);
   }

   public MetricsResult getResult(MethodData data) {
      return results.get(data);
   }

   public MetricsResult getResult(ClassData data) {
      return results.get(data);
   }
}
