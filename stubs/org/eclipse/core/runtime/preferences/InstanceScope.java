// Stand-in for the platform's instance preference scope: one in-memory node per qualifier.
package org.eclipse.core.runtime.preferences;

import java.util.HashMap;
import java.util.Map;

public class InstanceScope {
   public static final InstanceScope INSTANCE = new InstanceScope();

   private Map<String, IEclipsePreferences> nodes = new HashMap<>();

   public IEclipsePreferences getNode(String qualifier) {
      return nodes.computeIfAbsent(qualifier, q -> new IEclipsePreferences());
   }
}
