package com.ibm.xtools.analysis.metrics.java.data;

import com.ibm.xtools.analysis.metrics.java.data.util.MethodInfo;

/**
 * A measured method, known by its name, with the visibility counts of its declaration.
 */
public class MethodData {
   private String name;
   private MethodInfo methodInfo;

   public MethodData(String name, MethodInfo methodInfo) {
      this.name = name;
      this.methodInfo = methodInfo;
   }

   public String getName() {
      return name;
   }

   public MethodInfo getMethodInfo() {
      return methodInfo;
   }
}
