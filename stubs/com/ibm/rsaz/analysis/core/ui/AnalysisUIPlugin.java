// Stand-in for the analysis framework's UI plug-in image registry. The framework's art is not
// here, so each (plug-in id, path) gets one blank 16x16 placeholder, kept for later requests.
package com.ibm.rsaz.analysis.core.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class AnalysisUIPlugin {
   private static Map<String, Image> images = new HashMap<>();

   public static Image getImage(String pluginId, String path) {
      return images.computeIfAbsent(pluginId + "/" + path, k -> new Image(Display.getCurrent(), 16, 16)); //$NON-NLS-1$
   }
}
