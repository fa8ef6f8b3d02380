// Stand-in for the analysis framework's category class.
package com.ibm.rsaz.analysis.core.category;

public class DefaultAnalysisCategory {
   private String label;

   public DefaultAnalysisCategory(String label) {
      this.label = label;
   }

   public String getLabel() {
      return label;
   }
}
