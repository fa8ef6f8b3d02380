// Stand-in for the platform's preference node, held in memory; the real one needs a started
// OSGi platform.
package org.eclipse.core.runtime.preferences;

import java.util.HashMap;
import java.util.Map;

public class IEclipsePreferences {
   private Map<String, Boolean> values = new HashMap<>();

   public boolean getBoolean(String key, boolean def) {
      return values.getOrDefault(key, def);
   }

   public void putBoolean(String key, boolean value) {
      values.put(key, value);
   }
}
