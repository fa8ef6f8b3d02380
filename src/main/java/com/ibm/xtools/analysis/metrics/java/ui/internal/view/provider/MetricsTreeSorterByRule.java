package com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider;

import com.ibm.rsaz.analysis.core.category.DefaultAnalysisCategory;
import com.ibm.xtools.analysis.metrics.java.MetricsRule;
import com.ibm.xtools.analysis.metrics.java.model.ClassElement;
import com.ibm.xtools.analysis.metrics.java.model.MethodElement;
import com.ibm.xtools.analysis.metrics.java.model.PackageElement;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Instances of this class determine result order in an analysis result view.
 */
public class MetricsTreeSorterByRule extends ViewerComparator
{
  /**
   * Compare results for order in an analysis result view.
   * @param viewer
   * @param e1 left element
   * @param e2 - right element
   * @return int value of comparison
   */
  public int compare(Viewer viewer, Object e1, Object e2)
  {
    if (e1 instanceof MetricsRule)
    {
      // Rules sort by their label with parameters, so parameter text takes part in the order.
      MetricsRule r1 = (MetricsRule)e1;
      MetricsRule r2 = (MetricsRule)e2; 
      return compareColumnValue(r1, r2);
    }      
    else if (e1 instanceof PackageElement)
    {
        // e2 is cast to e1's type, so both must be siblings of the same kind.
        PackageElement r1 = (PackageElement)e1;
        PackageElement r2 = (PackageElement)e2;
        return compareColumnValue(r1, r2);
    }
    else if (e1 instanceof ClassElement)
    {
        ClassElement r1 = (ClassElement)e1;
        ClassElement r2 = (ClassElement)e2;
        return compareColumnValue(r1, r2);
    }
    else if (e1 instanceof MethodElement)
    {
        MethodElement r1 = (MethodElement)e1;
        MethodElement r2 = (MethodElement)e2;
        return compareColumnValue(r1, r2);
    }
    // Sort by label for category
    else if (e1 instanceof DefaultAnalysisCategory)
    {
      DefaultAnalysisCategory r1 = (DefaultAnalysisCategory)e1;
      DefaultAnalysisCategory r2 = (DefaultAnalysisCategory)e2; 
      return compareColumnValue(r1, r2);
    }
    else
    {
      // Unrecognised types count as equal, which leaves their relative order to the viewer's sort.
      return 0;
    }
  }
  
  /**
   * Compare categories by label.
   * @param e1 Left category
   * @param e2 Right category
   * @return negative if e1 should come before e2, 0 if equal, positive if e2 should come first
   */
  private int compareColumnValue(DefaultAnalysisCategory e1,DefaultAnalysisCategory e2)
  {
    return compare(e1.getLabel(), e2.getLabel());
  }
  
  /**
   * Compare methods by name.
   * @param e1 left method
   * @param e2 right method
   * @return negative if e1 should come before e2, 0 if equal, positive if e2 should come first
   */
  private int compareColumnValue(MethodElement e1,MethodElement e2)
  {
    return compare(e1.getMethodData().getName(), e2.getMethodData().getName());
  }

  private int compareColumnValue(ClassElement e1,ClassElement e2)
  {
    return compare(e1.getClassData().getName(), e2.getClassData().getName());
  }

  private int compareColumnValue(PackageElement e1,PackageElement e2)
  {
    return compare(e1.getPackageData().getName(), e2.getPackageData().getName());
  }

  private int compareColumnValue(MetricsRule rule1, MetricsRule rule2)
  {
    return compare(rule1.getLabelWithParameters(), rule2.getLabelWithParameters());
  }
  
  /**
   * Compare two strings
   * @param a left string
   * @param b right string
   * @return negative if the string a should come first, 0 if they are equal, positive if b should come first
   */
  private int compare(String a, String b)
  {
    // Every ordering in this class goes through this one string comparator, so categories, rules
    // and code elements all sort the same way.
    return getComparator().compare(a, b);
  }
}
