package com.ibm.xtools.analysis.metrics.java;

import com.ibm.rsaz.analysis.core.result.AbstractAnalysisResult;

/**
 * One metric value that a rule measured, with its units and severity.
 */
public class MetricsResult extends AbstractAnalysisResult {
   /**
    * Severity levels, from none to high.
    */
   public static final int NONE = 0;
   public static final int MEDIUM_LOW = 1;
   public static final int MEDIUM = 2;
   public static final int MEDIUM_HIGH = 3;
   public static final int HIGH = 4;

   private String metricValue;
   private String unitsOfMeasure;
   private int severity;

   /**
    * @param owner the rule that produced this result
    * @param labelWithVariables the label, its variables already filled in
    * @param metricValue the value, shown as is
    * @param unitsOfMeasure the units, null or empty for none
    * @param severity one of the severity levels above
    */
   public MetricsResult(MetricsRule owner, String labelWithVariables, String metricValue, String unitsOfMeasure,
         int severity) {
      super(owner, labelWithVariables);
      this.metricValue = metricValue;
      this.unitsOfMeasure = unitsOfMeasure;
      this.severity = severity;
   }

   public String getLabelWithVariables() {
      return getLabel();
   }

   public String getMetricValue() {
      return metricValue;
   }

   public String getUnitsOfMeasure() {
      return unitsOfMeasure;
   }

   public boolean isHighSeverity() {
      return severity == HIGH;
   }

   public boolean isMediumHighSeverity() {
      return severity == MEDIUM_HIGH;
   }

   public boolean isMediumSeverity() {
      return severity == MEDIUM;
   }

   public boolean isMediumLowSeverity() {
      return severity == MEDIUM_LOW;
   }
}
