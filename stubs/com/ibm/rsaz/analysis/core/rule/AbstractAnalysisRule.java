// Stand-in for the analysis framework's rule base class and its result viewer.
package com.ibm.rsaz.analysis.core.rule;

import com.ibm.rsaz.analysis.core.result.AbstractAnalysisResult;

public abstract class AbstractAnalysisRule {
   private ResultViewer viewer = new ResultViewer();

   public ResultViewer getViewer() {
      return viewer;
   }

   /**
    * The IDE opens a result view here; this stand-in keeps and prints the last result shown.
    */
   public static class ResultViewer {
      private AbstractAnalysisResult shown;

      public void showView(AbstractAnalysisResult result) {
         shown = result;
         System.out.println("showView: " + result.getLabel()); //$NON-NLS-1$
      }

      public AbstractAnalysisResult getShown() {
         return shown;
      }
   }
}
