package com.ibm.xtools.analysis.metrics.java;

import com.ibm.rsaz.analysis.core.rule.AbstractAnalysisRule;

/**
 * A metrics rule, shown by its label with the values of its parameters.
 */
public class MetricsRule extends AbstractAnalysisRule {
   private String labelWithParameters;

   public MetricsRule(String labelWithParameters) {
      this.labelWithParameters = labelWithParameters;
   }

   public String getLabelWithParameters() {
      return labelWithParameters;
   }
}
