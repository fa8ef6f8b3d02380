package com.ibm.xtools.analysis.metrics.java;

import com.ibm.rsaz.analysis.core.category.DefaultAnalysisCategory;

/**
 * A category of metrics rules, with the plug-in and path of its icon.
 */
public class MetricsCategory extends DefaultAnalysisCategory {
   private String pluginId;
   private String iconName;

   public MetricsCategory(String label, String pluginId, String iconName) {
      super(label);
      this.pluginId = pluginId;
      this.iconName = iconName;
   }

   public String getPluginId() {
      return pluginId;
   }

   public String getIconName() {
      return iconName;
   }
}
