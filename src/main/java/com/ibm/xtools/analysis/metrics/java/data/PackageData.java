package com.ibm.xtools.analysis.metrics.java.data;

/**
 * A measured package, known by its name.
 */
public class PackageData {
   private String name;

   public PackageData(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
