package com.ibm.xtools.analysis.metrics.java.internal.model;

import com.ibm.xtools.analysis.metrics.java.MetricsRule;
import com.ibm.xtools.analysis.metrics.java.model.ProjectElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The results arranged by rule: each rule's project element.
 */
public class MetricsResultByRuleModel {
   private Map<MetricsRule, ProjectElement> projectElements = new HashMap<>();

   public void addProjectElement(MetricsRule rule, ProjectElement element) {
      projectElements.put(rule, element);
   }

   /**
    * @return the rule's project element, or null when the rule has none
    */
   public ProjectElement getProjectElement(MetricsRule rule) {
      return projectElements.get(rule);
   }
}
