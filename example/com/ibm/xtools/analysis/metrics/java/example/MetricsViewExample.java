/*
 * Builds a small set of metric results for two rules in memory and shows them in an SWT window as
 * a two-column tree running from category to rule to package to class to method. main records each
 * result twice. It goes into an AnalysisHistory under its rule, and into an element tree of
 * project, package, class and method that is registered in a MetricsResultByRuleModel under that
 * rule. createViewer puts the content provider, label provider, sorter and double-click listener
 * on a TreeViewer, then sets as input a map from each category to its rules. The nested content
 * provider walks that map, and then the model, to produce each row's children.
 */
package com.ibm.xtools.analysis.metrics.java.example;

import static com.ibm.xtools.analysis.metrics.java.MetricsResult.*;

import com.ibm.rsaz.analysis.core.history.AnalysisHistory;
import com.ibm.xtools.analysis.metrics.java.MetricsCategory;
import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.MetricsRule;
import com.ibm.xtools.analysis.metrics.java.data.ClassData;
import com.ibm.xtools.analysis.metrics.java.data.MethodData;
import com.ibm.xtools.analysis.metrics.java.data.PackageData;
import com.ibm.xtools.analysis.metrics.java.data.util.MethodInfo;
import com.ibm.xtools.analysis.metrics.java.internal.model.MetricsResultByRuleModel;
import com.ibm.xtools.analysis.metrics.java.model.ClassElement;
import com.ibm.xtools.analysis.metrics.java.model.MethodElement;
import com.ibm.xtools.analysis.metrics.java.model.PackageElement;
import com.ibm.xtools.analysis.metrics.java.model.ProjectElement;
import com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider.MetricsByRuleTreeLabelProvider;
import com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider.MetricsTreeSorterByRule;
import com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider.MetricsTreeViewSelectionByRule;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Does the results view's part: a window with the by-rule tree, its providers put on a TreeViewer.
 */
public class MetricsViewExample {
   public static void main(String[] args) {
      // The Display must exist before any Shell or widget is created on it. It is disposed only
      // after the event loop below ends.
      Display display = new Display();
      Shell shell = new Shell(display);
      shell.setText("Metrics by rule");
      shell.setLayout(new FillLayout());
      shell.setSize(600, 360);

      // The label provider gets the same history and model instances, so every result must go into
      // both before the viewer is built.
      AnalysisHistory history = new AnalysisHistory();
      MetricsResultByRuleModel model = new MetricsResultByRuleModel();
      MetricsCategory category = new MetricsCategory("Java metrics", "metrics.plugin", "icons/metrics.gif");
      MetricsRule lines = new MetricsRule("Lines of code (limit 20)");
      MetricsRule complexity = new MetricsRule("Cyclomatic complexity (limit 10)");

      // One public method and nothing else, in the constructor's order of public, protected and
      // private methods, then public, protected and private constructors. Both Cart methods share
      // it.
      MethodInfo publicMethod = new MethodInfo(1, 0, 0, 0, 0, 0);
      // Project-level result for the lines rule, with value "412" and units "lines". record also
      // files it in the history under the same rule.
      ProjectElement linesProject = new ProjectElement(record(history, lines, "Lines of code in project", "412", "lines",
            NONE));
      // The package and class carry a null result of their own; only the project and the methods
      // have values here.
      PackageElement pkg = new PackageElement(new PackageData("org.example.shop"), null);
      ClassElement cart = new ClassElement(new ClassData("Cart"), null);
      // Severity is passed by hand and not derived from the value. HIGH for 48 against the limit
      // of 20 in the rule's label is a choice made here, not a computation.
      cart.getOwnedElements().add(method(history, lines, "checkout", "48", HIGH, publicMethod));
      cart.getOwnedElements().add(method(history, lines, "addItem", "12", NONE, publicMethod));
      pkg.getOwnedElements().add(cart);
      linesProject.getOwnedElements().add(pkg);
      // Keyed by rule. A second call with the same rule would replace this project element.
      model.addProjectElement(lines, linesProject);

      // Units are null because this value has no unit of measure.
      ProjectElement complexityProject = new ProjectElement(record(history, complexity, "Complexity of project", "3.1",
            null, NONE));
      // A fresh PackageElement with the same name is needed because each rule owns its own element
      // tree. The first pkg stays attached to linesProject.
      pkg = new PackageElement(new PackageData("org.example.shop"), null);
      ClassElement order = new ClassElement(new ClassData("Order"), null);
      // total is counted as one private method and validate as one protected method, so the two
      // rows differ by visibility.
      order.getOwnedElements().add(method(history, complexity, "total", "11", MEDIUM_LOW, new MethodInfo(0, 0, 1, 0, 0, 0)));
      order.getOwnedElements().add(method(history, complexity, "validate", "7", NONE, new MethodInfo(0, 1, 0, 0, 0, 0)));
      pkg.getOwnedElements().add(order);
      complexityProject.getOwnedElements().add(pkg);
      model.addProjectElement(complexity, complexityProject);

      // The input map holds one category with both rules. Row order on screen comes from the
      // sorter and not from this list's order.
      TreeViewer viewer = createViewer(shell, history, model, Map.of(category, List.of(lines, complexity)));
      // Expanding everything walks every level through hasChildren and getChildren, so the content
      // provider must be set before this call.
      viewer.expandAll();
      shell.open();
      // Standard SWT loop. It handles pending events and sleeps when readAndDispatch finds none,
      // until the window is closed.
      while (!shell.isDisposed()) {
         if (!display.readAndDispatch()) {
            display.sleep();
         }
      }
      display.dispose();
   }

   /**
    * Creates the result and appends it to the history list for its rule. It returns the result so
    * the caller can attach it to an element.
    */
   private static MetricsResult record(AnalysisHistory history, MetricsRule rule, String label, String value,
         String units, int severity) {
      MetricsResult result = new MetricsResult(rule, label, value, units, severity);
      history.addResult(rule, result);
      return result;
   }

   /**
    * Builds a method row whose result label is the rule label, a colon and the method name, for
    * example "Lines of code (limit 20): checkout". Method results carry no units.
    */
   private static MethodElement method(AnalysisHistory history, MetricsRule rule, String name, String value,
         int severity, MethodInfo info) {
      String label = rule.getLabelWithParameters() + ": " + name;
      return new MethodElement(new MethodData(name, info), record(history, rule, label, value, null, severity));
   }

   /**
    * Puts the by-rule providers on a two-column tree (name, value), as the view does.
    * @param rules the categories shown, each with its rules
    */
   public static TreeViewer createViewer(Composite parent, AnalysisHistory history, MetricsResultByRuleModel model,
         Map<MetricsCategory, List<MetricsRule>> rules) {
      // FULL_SELECTION highlights the whole row, both columns, when an item is selected.
      TreeViewer viewer = new TreeViewer(parent, SWT.BORDER | SWT.FULL_SELECTION);
      viewer.getTree().setHeaderVisible(true);
      // Two columns are created: index 0 is the name and index 1 is the value. The label provider
      // is asked per column index.
      for (String name : new String[] { "Name", "Value" }) {
         TreeColumn column = new TreeColumn(viewer.getTree(), SWT.LEFT);
         column.setText(name);
         column.setWidth(280);
      }
      // The providers are set before setInput, which comes last. setInput calls inputChanged
      // first, which stores the map that getElements then reads.
      viewer.setContentProvider(new ByRuleContentProvider(model));
      viewer.setLabelProvider(new MetricsByRuleTreeLabelProvider(history, model));
      viewer.setComparator(new MetricsTreeSorterByRule());
      viewer.addDoubleClickListener(new MetricsTreeViewSelectionByRule());
      viewer.setInput(rules);
      return viewer;
   }

   /**
    * Category to rules, rule to its project element's packages, package and class to their
    * owned elements.
    */
   private static class ByRuleContentProvider implements ITreeContentProvider {
      /**
       * Consulted only when a rule's children are requested.
       */
      private MetricsResultByRuleModel model;
      /**
       * Null until setInput runs. Any call to getElements or getChildren before then fails.
       */
      private Map<?, ?> rules;

      ByRuleContentProvider(MetricsResultByRuleModel model) {
         this.model = model;
      }

      public void inputChanged(org.eclipse.jface.viewers.Viewer viewer, Object oldInput, Object newInput) {
         // The input must be a Map from category to a List of rules; any other type fails this
         // cast.
         rules = (Map<?, ?>)newInput;
      }

      /**
       * The categories are the top-level rows. The HashMap-backed keys come in no fixed order,
       * which is why a sorter is set.
       */
      public Object[] getElements(Object input) {
         return rules.keySet().toArray();
      }

      public Object[] getChildren(Object parent) {
         if (parent instanceof MetricsCategory) {
            // The category must be a key of the input map, because a missing key gives null and
            // the toArray call would fail.
            return ((List<?>)rules.get(parent)).toArray();
         }
         if (parent instanceof MetricsRule) {
            // The project element itself gets no row: its packages become the rule's children
            // directly.
            ProjectElement project = model.getProjectElement((MetricsRule)parent);
            // A rule with no registered project element, such as the complexity rule in the test,
            // shows as a leaf.
            return project == null ? new Object[0] : project.getOwnedElements().toArray();
         }
         if (parent instanceof PackageElement) {
            return ((PackageElement)parent).getOwnedElements().toArray();
         }
         if (parent instanceof ClassElement) {
            return ((ClassElement)parent).getOwnedElements().toArray();
         }
         // Method elements and any other objects are leaves.
         return new Object[0];
      }

      public Object getParent(Object element) {
         // The element classes keep no link to their owner, so no parent is reported.
         return null;
      }

      public boolean hasChildren(Object element) {
         // This builds the full child array just to test whether it is empty. A category with an
         // empty rule list therefore shows no expand arrow.
         return getChildren(element).length > 0;
      }
   }
}
