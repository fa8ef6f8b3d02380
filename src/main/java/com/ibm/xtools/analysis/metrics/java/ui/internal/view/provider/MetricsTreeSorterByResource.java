/*
 * Orders sibling packages, classes and methods in the by-resource tree by name, using the string
 * comparator that ViewerComparator holds. The second element is cast to the first one's type, so
 * siblings must share a type, or the cast throws ClassCastException. Elements of any other type
 * compare as equal.
 */
package com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider;

import com.ibm.xtools.analysis.metrics.java.data.ClassData;
import com.ibm.xtools.analysis.metrics.java.data.MethodData;
import com.ibm.xtools.analysis.metrics.java.data.PackageData;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Orders packages, classes and methods by name.
 */
public class MetricsTreeSorterByResource extends ViewerComparator
{
  public int compare (Viewer viewer, Object e1, Object e2)
  {
      if (e1 instanceof PackageData)
     {
         PackageData r1 = (PackageData)e1;
         PackageData r2 = (PackageData)e2;
         return compareColumnValue (r1, r2,0);
      }
      else if (e1 instanceof ClassData)
      {
         ClassData r1 = (ClassData)e1;
         ClassData r2 = (ClassData)e2;
         return compareColumnValue (r1, r2,0);
      }
      else if (e1 instanceof MethodData) 
      {
         MethodData r1 = (MethodData)e1; 
         MethodData r2 = (MethodData)e2; 
         return compareColumnValue (r1, r2,0); 
      }
      else return 0;
  }

  private int compareColumnValue(MethodData e1,MethodData e2, int depth)
  {
      // Names go through the inherited comparator, not through String.compareTo, so the order
      // follows whatever comparator the ViewerComparator was built with.
      return getComparator().compare(e1.getName(),e2.getName());
  }

  private int compareColumnValue(ClassData e1,ClassData e2, int depth)
  {
      return getComparator().compare(e1.getName(),e2.getName());
  }
  
  private int compareColumnValue(PackageData e1,PackageData e2, int depth)
  {
    return getComparator().compare(e1.getName(),e2.getName());
  }
}
