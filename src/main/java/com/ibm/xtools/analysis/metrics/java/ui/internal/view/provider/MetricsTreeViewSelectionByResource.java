/*
 * Opens the analysis result behind a double-clicked method or class in the by-resource tree. The
 * model given at construction maps a MethodData or ClassData to its MetricsResult. The rule that
 * owns that result then shows it through its viewer. Only the first selected element counts;
 * packages, other types and nodes with no result in the model do nothing.
 */
package com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider;

import com.ibm.rsaz.analysis.core.rule.AbstractAnalysisRule;
import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.data.ClassData;
import com.ibm.xtools.analysis.metrics.java.data.MethodData;
import com.ibm.xtools.analysis.metrics.java.internal.model.MetricsResultByResourceModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Instances of this class handle selection in an analysis tree view.
 */
public class MetricsTreeViewSelectionByResource extends Action implements IDoubleClickListener 
{
	/**
	 * Looks up the result for each data node; every double-click reads it.
	 */
	private MetricsResultByResourceModel model;
  
  /**
   * Constructor for MetricsTreeViewSelectionByResource
   */
  public MetricsTreeViewSelectionByResource(MetricsResultByResourceModel modelValue) {
    model = modelValue;
  }
  

  public void doubleClick(DoubleClickEvent event) {
      // Show the result for this selection.
      IStructuredSelection selection = (IStructuredSelection)event.getSelection();
      if (selection != null) {
         Object obj = selection.getFirstElement();
         if (obj != null) {
            if (obj instanceof MethodData) {
               MethodData mData = (MethodData)obj;
               MetricsResult node = model.getResult(mData);
               if (node != null) {
                  // The result's owner must be an AbstractAnalysisRule, or the cast throws; that
                  // rule's viewer displays the chosen result.
                  AbstractAnalysisRule rule = (AbstractAnalysisRule)node.getOwner();           
                  rule.getViewer().showView(node);                  
               }
            } else  if (obj instanceof ClassData) {
               ClassData cData = (ClassData)obj;
               MetricsResult node = model.getResult(cData);
               if (node != null) {
                  AbstractAnalysisRule rule = (AbstractAnalysisRule)node.getOwner();            
                  rule.getViewer().showView(node);                  
               }
            }
         }
      }
}

}
