/*
 * Supplies the text, icons and colours for a metrics tree grouped by rule, where categories and
 * rules sit above package, class and method elements. Column 0 shows each element's name or label,
 * its icon and the plain list colour. Column 1 shows the metric value with its units, and a rule
 * takes its value from the model's project element. Every column after the first gets a severity
 * colour: for a rule it comes from the analysis history, and for other elements from their own
 * result, with packages and classes also drawing on their children. Rule icons are chosen from
 * that same colour, so getImage depends on getForeground, and a core preference picks a five-level
 * or a three-level icon set.
 */
package com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider;

import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;
import com.ibm.rsaz.analysis.core.history.AnalysisHistory;
import com.ibm.rsaz.analysis.core.result.AbstractAnalysisResult;
import com.ibm.rsaz.analysis.core.ui.AnalysisUIPlugin;
import com.ibm.xtools.analysis.metrics.java.Messages;
import com.ibm.xtools.analysis.metrics.java.MetricsCategory;
import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.MetricsRule;
import com.ibm.xtools.analysis.metrics.java.data.util.MethodInfo;
import com.ibm.xtools.analysis.metrics.java.internal.model.MetricsResultByRuleModel;
import com.ibm.xtools.analysis.metrics.java.model.ClassElement;
import com.ibm.xtools.analysis.metrics.java.model.MethodElement;
import com.ibm.xtools.analysis.metrics.java.model.PackageElement;
import com.ibm.xtools.analysis.metrics.java.model.ProjectElement;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Label provider for metrics analysis results in a tree.
 */
public class MetricsByRuleTreeLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider,
      IColorProvider {
   /**
    * Icon paths in the analysis core plugin for the three-level severity set, which getImage uses
    * when the five-level preference is off.
    */
   private static final String IMAGE_PROBLEM = "icons/rulesevere_obj.gif"; //$NON-NLS-1$
   private static final String IMAGE_WARNING = "icons/rulewarn_obj.gif"; //$NON-NLS-1$
   private static final String IMAGE_RECOMMENDATION = "icons/rulercmdation_obj.gif"; //$NON-NLS-1$
   
   /**
    * Icons of the five-level set, one for each colour from DARK_RED down to YELLOW, plus info for
    * everything else.
    */
   private static final String IMAGE_BLOCKER = "icons/ruleblocker_obj.gif"; //$NON-NLS-1$
   private static final String IMAGE_CRITICAL = "icons/rulecritical_obj.gif"; //$NON-NLS-1$
   private static final String IMAGE_MAJOR = "icons/rulemajor_obj.gif"; //$NON-NLS-1$
   private static final String IMAGE_MINOR = "icons/ruleminor_obj.gif"; //$NON-NLS-1$
   private static final String IMAGE_INFO = "icons/ruleinfo_obj.gif"; //$NON-NLS-1$
   
   /**
    * Shared JDT images are read once, when the class is loaded; getImage picks among the method
    * icons using the counts in a method's MethodInfo.
    */
   public static final Image PACKAGE_ICON =  JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_PACKAGE);
   public static final Image CLASS_ICON =  JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_CLASS);
   public static final Image INTERFACE_ICON =  JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_INTERFACE);
   public static final Image PUBLIC_METHOD_ICON =  JavaUI.getSharedImages().getImage(ISharedImages.IMG_MISC_PUBLIC);
   public static final Image PRIVATE_METHOD_ICON =  JavaUI.getSharedImages().getImage(ISharedImages.IMG_MISC_PRIVATE);
   public static final Image PROTECTED_METHOD_ICON =  JavaUI.getSharedImages().getImage(ISharedImages.IMG_MISC_PROTECTED);

   /**
    * Holds all results for each rule; only rule colouring reads it.
    */
   private AnalysisHistory history;
   /**
    * Display.getCurrent() returns null off the UI thread, so this class must first be loaded on
    * the UI thread or these initialisers fail. The colours form a severity scale: DARK_RED
    * (highest), RED, DARK_YELLOW, YELLOW, then GREEN for no finding. BLACK is the plain list text
    * colour.
    */
   private static final Color DARK_RED = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_RED);
   private static final Color RED = Display.getCurrent().getSystemColor(SWT.COLOR_RED);
   private static final Color YELLOW = Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW);
   private static final Color DARK_YELLOW = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_YELLOW);
   private static final Color GREEN = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GREEN);
   private static final Color BLACK = Display.getCurrent().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
   /**
    * Supplies the project-level element whose result fills a rule's value column.
    */
   private MetricsResultByRuleModel model;

   /**
    * Constructor for MetricsByRuleTreeLabelProvider
    * @param historyValue a reference to an analysis history instance
    * @param modelValue the by-rule result model
    */
   public MetricsByRuleTreeLabelProvider(AnalysisHistory historyValue, MetricsResultByRuleModel modelValue) {
      history = historyValue;
      model = modelValue;
   }

   /**
    * Returns the display name for each node type; any other element falls back to LabelProvider,
    * which gives toString(), or an empty string for null.
    */
   public String getText(Object element) {
      if (element instanceof MetricsCategory) {
         MetricsCategory category = (MetricsCategory)element;
         return category.getLabel();
      }
      if (element instanceof MetricsRule) {
         MetricsRule rule = (MetricsRule)element;
         return rule.getLabelWithParameters();
      }
      if (element instanceof PackageElement) {
         PackageElement e = (PackageElement)element;
         return e.getPackageData().getName();
      }
      if (element instanceof ClassElement) {
         ClassElement e = (ClassElement)element;
         return e.getClassData().getName();
      }
      if (element instanceof MethodElement) {
         MethodElement e = (MethodElement)element;
         return e.getMethodData().getName();
      }
      if (element instanceof MetricsResult) {
         MetricsResult result = (MetricsResult)element;
         return result.getLabelWithVariables();
      }
      return super.getText(element);
   }

   /**
    * Column 0 repeats getText, column 1 holds the metric value, and columns past 1 fall back to
    * LabelProvider text.
    */
   public String getColumnText(Object element, int columnIndex) {
      if (columnIndex == 0) {
         return getText(element);
      }
      else if (columnIndex == 1) {
         if (element instanceof MetricsRule) {
            MetricsRule rule = (MetricsRule)element;
            // A rule row shows the value of its project-wide result, which it finds through the
            // model; a missing project element or result gives null.
            ProjectElement e = model.getProjectElement(rule);
            if (e != null) {
               MetricsResult result = e.getResult();
               if (result != null) {
                  return getMetricsValue(result);
               }
            }
         }
         else if (element instanceof PackageElement) {
            PackageElement e = (PackageElement)element;
            MetricsResult result = e.getResult();
            if (result != null) {
               return getMetricsValue(result);
            }
         }
         else if (element instanceof ClassElement) {
            ClassElement e = (ClassElement)element;
            MetricsResult result = e.getResult();
            if (result != null) {
               return getMetricsValue(result);
            }
         }
         else if (element instanceof MethodElement) {
            MethodElement e = (MethodElement)element;
            MetricsResult result = e.getResult();
            if (result != null) {
               return getMetricsValue(result);
            }
         }
         // Categories, results and elements with no result return null for the value column.
         return null;
      }
      return super.getText(element);
   }

   /**
    * Joins value and units through the unit label message when units are present; null or empty
    * units give the bare value, so value "12" with units "" returns "12".
    */
   private String getMetricsValue(MetricsResult result) {
      String units = result.getUnitsOfMeasure();
      String metricsValue = result.getMetricValue();
      if (units == null || units.length() == 0) {
         return metricsValue;
      }
      else {
         return Messages.bind(Messages.analysisResultView_unitlabel, new Object[] { metricsValue, units });
      }
   }
   
   /**
    * Get an image for an element represented in the table
    * @param element element in the table viewer
    * @return Image
    */
   public Image getImage(Object element) {
      if (element instanceof MetricsCategory) {
         MetricsCategory category = (MetricsCategory)element;
         return AnalysisUIPlugin.getImage(category.getPluginId(), category.getIconName());
      }
      // The rule icon follows the foreground colour worked out from the history, so each icon
      // request scans all of the rule's results again.
      if (element instanceof MetricsRule) {
         Color c = getForeground(element);
         IEclipsePreferences preferences = InstanceScope.INSTANCE
         .getNode(AnalysisCorePlugin.getPluginId());
         // This boolean preference of the core plugin selects the five-level icon set; when it is
         // unset it defaults to false, which gives the three-level set.
         boolean severity5 = preferences
               .getBoolean(
                     "com.ibm.rsaz.analysis.core.analysisSeverityLevels", //$NON-NLS-1$
                     false);
         if(severity5)
         {
        	// Each of the four flagged colours maps to its own icon; GREEN falls through to the
        	// info icon.
        	if (DARK_RED.equals(c)) {
               return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_BLOCKER);
            }
            if (RED.equals(c)) {
               return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_CRITICAL);
            }
            if (DARK_YELLOW.equals(c)) {
               return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_MAJOR);
            }
            if (YELLOW.equals(c)) {
               return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_MINOR);
            }
            return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_INFO);
         }
         else
         {
            // In the three-level set, the top three colours share the problem icon, YELLOW gets
            // the warning icon and GREEN the recommendation icon. For example, a DARK_YELLOW rule
            // shows IMAGE_MAJOR with five levels but IMAGE_PROBLEM with three.
            if (DARK_RED.equals(c) || RED.equals(c) || DARK_YELLOW.equals(c)) {
               return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_PROBLEM);
            }
            if (YELLOW.equals(c)) {
               return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_WARNING);
            }
            return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), IMAGE_RECOMMENDATION);
         }
      }
      if (element instanceof PackageElement) {
         return PACKAGE_ICON;
      }
      if (element instanceof ClassElement) {
         return CLASS_ICON;
      }
      if (element instanceof MethodElement) {
         MethodElement methodElement = (MethodElement)element;
         MethodInfo mi = methodElement.getMethodData().getMethodInfo();
         // Private counts are checked first, then public, then protected, so any private count
         // gives the private icon even if public members exist. For example, private 0, public 0
         // and protected 2 give the protected icon, and all six counts at zero give the public
         // icon.
         if (mi.getPrivateMethodCount() == 0 && mi.getPrivateConstructorCount() == 0) {
            if (mi.getPublicMethodCount() == 0 && mi.getPublicConstructorCount() == 0) {
               if (mi.getProtectedMethodCount() == 0 && mi.getProtectedConstructorCount() == 0) {
                  return PUBLIC_METHOD_ICON;
               } 
               else {
                  return PROTECTED_METHOD_ICON;
               }
            }
            else {
               return PUBLIC_METHOD_ICON;
            }
         }
         else {
            return PRIVATE_METHOD_ICON;
         }
      }
      return super.getImage(element);
   }

   /**
    * Only the name column has an icon.
    */
   public Image getColumnImage(Object element, int columnIndex) {
      if (columnIndex == 0) {
         return getImage(element);
      }
      return null;
   }

   public Color getBackground(Object element, int columnIndex) {
      return getBackground(element);
   }

   /**
    * Null keeps the viewer's default background for every row.
    */
   public Color getBackground(Object element) {
      return null;
   }

   public Color getForeground(Object element, int columnIndex) {
      // The name column always uses the plain list colour, so severity shows only through the icon
      // and the colour of the later columns.
      if (columnIndex == 0) {
         return BLACK;
      }
      return getForeground(element);
   }

   /**
    * Categories stay plain, and any element type not handled here, such as a MetricsResult,
    * defaults to GREEN.
    */
   public Color getForeground(Object element) {
      if (element instanceof MetricsCategory) {
         return BLACK;
      }
      else if (element instanceof MetricsRule) {
         MetricsRule rule = (MetricsRule) element;
         // Every result in the history for a metrics rule must be a MetricsResult, or the cast
         // below fails. A high-severity result returns at once. Otherwise a flagged result only
         // raises the colour, so the most severe result wins. For example, RED then YELLOW gives
         // RED.
         Collection<AbstractAnalysisResult> results = history.getResults(rule);
         // Starting at GREEN means a rule with no results in the history shows as having no
         // findings.
         Color color = GREEN;
         for (AbstractAnalysisResult resultElement : results) {
            MetricsResult result = (MetricsResult)resultElement;
            if (result.isHighSeverity()) {
               return DARK_RED;
            } else if (result.isMediumHighSeverity()) {
               color = RED;
            } else if (result.isMediumSeverity() && !RED.equals(color)) {
               color = DARK_YELLOW;
            } else if (result.isMediumLowSeverity() && GREEN.equals(color)) {
               color = YELLOW;
            }
         }
         return color;
      }
      else if (element instanceof PackageElement) {
         PackageElement item = (PackageElement)element;
         return findPackageColor(item);
      }
      else if (element instanceof ClassElement) {
         ClassElement item = (ClassElement)element;
         return findClassColor(item);
      }
      else if (element instanceof MethodElement) {
         MethodElement item = (MethodElement)element;
         return findMethodColor(item);
      }
      return GREEN;
   }

   /**
    * The checks run from highest severity down and the first true one wins, so a result flagged at
    * several levels takes the highest colour; a result with no flag gives GREEN.
    */
   private Color findResultColor(MetricsResult result) {
      if (result.isHighSeverity()) {
         return DARK_RED;
      } else if (result.isMediumHighSeverity()) {
         return RED;
      } else if (result.isMediumSeverity()) {
         return DARK_YELLOW;
      } else if (result.isMediumLowSeverity()) {
         return YELLOW;
      }
      return GREEN;
   }

   /**
    * Combines a package's own result with the colours of its classes. DARK_RED from the package or
    * from any class returns at once. Any other class colour only replaces GREEN, so the first
    * non-green colour found is kept. For example, an own YELLOW with a RED class stays YELLOW, and
    * an own GREEN with classes YELLOW then RED gives YELLOW.
    */
   private Color findPackageColor(PackageElement element) {
      MetricsResult result = element.getResult();
      Color color = GREEN;
      if (result != null) {
         color = findResultColor(result);
         if (DARK_RED.equals(color)) {
            return DARK_RED;
         }
      }
      for (Iterator<?> it = element.getOwnedElements().iterator(); it.hasNext();) {
         // Every owned element must be a ClassElement, or the cast throws ClassCastException.
         ClassElement classElement = (ClassElement)it.next();
         Color c = findClassColor(classElement);
         if (DARK_RED.equals(c)) {
            return DARK_RED;
         }
         else if (RED.equals(c) && GREEN.equals(color)) {
            color = RED;
         }
         else if (DARK_YELLOW.equals(c) && GREEN.equals(color)) {
            color = DARK_YELLOW;
         }
         else if (YELLOW.equals(c) && GREEN.equals(color)) {
            color = YELLOW;
         }
      }
      return color;
   }

   /**
    * Same rule as for packages, one level down: the class's own result comes first, then each
    * method. DARK_RED returns at once, and other colours only replace GREEN.
    */
   private Color findClassColor(ClassElement element) {
      MetricsResult result = element.getResult();
      Color color = GREEN;
      if (result != null) {
         color = findResultColor(result);
         if (DARK_RED.equals(color)) {
            return DARK_RED;
         }
      }
      for (Iterator<?> it = element.getOwnedElements().iterator(); it.hasNext();) {
         // Every owned element must be a MethodElement, or the cast throws ClassCastException.
         MethodElement methodElement = (MethodElement)it.next();
         Color c = findMethodColor(methodElement);
         if (DARK_RED.equals(c)) {
            return DARK_RED;
         }
         else if (RED.equals(c) && GREEN.equals(color)) {
            color = RED;
         }
         else if (DARK_YELLOW.equals(c) && GREEN.equals(color)) {
            color = DARK_YELLOW;
         }
         else if (YELLOW.equals(c) && GREEN.equals(color)) {
            color = YELLOW;
         }
      }
      return color;
   }

   /**
    * A method has no children, so its colour comes from its own result alone; that result must be
    * non-null, because findResultColor calls it directly.
    */
   private Color findMethodColor(MethodElement element) {
      return findResultColor(element.getResult());
   }
}
