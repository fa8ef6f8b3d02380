package com.ibm.xtools.analysis.metrics.java.data;

/**
 * A measured class, known by its name.
 */
public class ClassData {
   private String name;

   public ClassData(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
