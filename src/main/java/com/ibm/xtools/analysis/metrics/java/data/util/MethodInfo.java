/*
 * Holds six visibility counts, three for methods and three for constructors. They are set once in
 * the constructor and only read back afterwards.
 */
package com.ibm.xtools.analysis.metrics.java.data.util;

/**
 * Counts of methods and constructors by visibility.
 */
public class MethodInfo {
   private int publicMethodCount;
   private int protectedMethodCount;
   private int privateMethodCount;
   private int publicConstructorCount;
   private int protectedConstructorCount;
   private int privateConstructorCount;

   /**
    * Argument order is public, protected and private methods, then public, protected and private
    * constructors. For example, (0, 0, 1, 0, 0, 0) means one private method, as in the test's
    * PRIVATE constant. No range check is made, so negative counts are stored as given.
    */
   public MethodInfo(int publicMethodCount, int protectedMethodCount, int privateMethodCount,
         int publicConstructorCount, int protectedConstructorCount, int privateConstructorCount) {
      this.publicMethodCount = publicMethodCount;
      this.protectedMethodCount = protectedMethodCount;
      this.privateMethodCount = privateMethodCount;
      this.publicConstructorCount = publicConstructorCount;
      this.protectedConstructorCount = protectedConstructorCount;
      this.privateConstructorCount = privateConstructorCount;
   }

   public int getPublicMethodCount() {
      return publicMethodCount;
   }

   public int getProtectedMethodCount() {
      return protectedMethodCount;
   }

   public int getPrivateMethodCount() {
      return privateMethodCount;
   }

   public int getPublicConstructorCount() {
      return publicConstructorCount;
   }

   public int getProtectedConstructorCount() {
      return protectedConstructorCount;
   }

   public int getPrivateConstructorCount() {
      return privateConstructorCount;
   }
}
