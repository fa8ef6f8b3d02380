/*
 * Opens the result attached to a double-clicked method or class element in the by-rule tree. It
 * asks the rule that owns the result to show it in that rule's viewer. Only the first selected
 * element is used; packages, rules and categories are ignored.
 */
package com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider;

import com.ibm.rsaz.analysis.core.rule.AbstractAnalysisRule;
import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.model.ClassElement;
import com.ibm.xtools.analysis.metrics.java.model.MethodElement;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Instances of this class handle selection in an analysis tree view.
 */
public class MetricsTreeViewSelectionByRule extends Action implements IDoubleClickListener 
{
  /**
   * Respond to a double click event on the tree
   * @param event the double click event
   */
  public void doubleClick(DoubleClickEvent event) {
      // Show the result for this selection.
      IStructuredSelection selection = (IStructuredSelection)event.getSelection();
      if (selection != null) {
         Object obj = selection.getFirstElement();
         if (obj != null) {
            if (obj instanceof MethodElement) {
               MethodElement element = (MethodElement)obj;
               // The method branch needs the element to carry a result, since getOwner is called
               // on it with no check.
               MetricsResult node = element.getResult();
               // The owner must be an AbstractAnalysisRule, or the cast throws ClassCastException.
               AbstractAnalysisRule rule = (AbstractAnalysisRule)node.getOwner();            
               rule.getViewer().showView(node);
            }
            else if (obj instanceof ClassElement) {
               ClassElement element = (ClassElement)obj;
               MetricsResult node = element.getResult();
               // A class element with no result does nothing on double-click.
               if (node != null) {
                  AbstractAnalysisRule rule = (AbstractAnalysisRule)node.getOwner();            
                  rule.getViewer().showView(node);                  
               }
            }
         }
      }
   }
}
