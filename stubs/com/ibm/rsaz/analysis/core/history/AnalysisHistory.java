// Stand-in for the analysis framework's history: the results an analysis run recorded per rule.
package com.ibm.rsaz.analysis.core.history;

import com.ibm.rsaz.analysis.core.result.AbstractAnalysisResult;
import com.ibm.rsaz.analysis.core.rule.AbstractAnalysisRule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisHistory {
   private Map<AbstractAnalysisRule, List<AbstractAnalysisResult>> results = new HashMap<>();

   public void addResult(AbstractAnalysisRule rule, AbstractAnalysisResult result) {
      results.computeIfAbsent(rule, r -> new ArrayList<>()).add(result);
   }

   public Collection<AbstractAnalysisResult> getResults(AbstractAnalysisRule rule) {
      return results.getOrDefault(rule, List.of());
   }
}
