package com.ibm.xtools.analysis.metrics.java;

import org.eclipse.osgi.util.NLS;

/**
 * Externalised strings of the metrics plug-in, read from messages.properties.
 */
public class Messages extends NLS {
   private static final String BUNDLE_NAME = "com.ibm.xtools.analysis.metrics.java.messages"; //$NON-NLS-1$

   public static String analysisResultView_unitlabel;

   static {
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
   }

   private Messages() {
   }
}
