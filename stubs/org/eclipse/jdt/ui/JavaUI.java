// Stand-in for JDT UI's entry point: one blank 16x16 placeholder per shared image key, kept for
// later requests.
package org.eclipse.jdt.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class JavaUI {
   private static Map<String, Image> images = new HashMap<>();

   public static ISharedImages getSharedImages() {
      return key -> images.computeIfAbsent(key, k -> new Image(Display.getCurrent(), 16, 16));
   }
}
