// Stand-in for the analysis framework's core plug-in, which runs only inside the IDE.
package com.ibm.rsaz.analysis.core;

public class AnalysisCorePlugin {
   public static String getPluginId() {
      return "com.ibm.rsaz.analysis.core"; //$NON-NLS-1$
   }
}
