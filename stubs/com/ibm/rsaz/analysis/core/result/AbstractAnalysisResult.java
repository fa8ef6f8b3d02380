// Stand-in for the analysis framework's result base class.
package com.ibm.rsaz.analysis.core.result;

public abstract class AbstractAnalysisResult {
   private Object owner;
   private String label;

   protected AbstractAnalysisResult(Object owner, String label) {
      this.owner = owner;
      this.label = label;
   }

   /**
    * The rule that produced this result.
    */
   public Object getOwner() {
      return owner;
   }

   public String getLabel() {
      return label;
   }
}
