/*
 * Builds the by-rule tree through MetricsViewExample.createViewer and checks the rows' texts,
 * icons and colours, the two sorters' ordering and the two double-click handlers. Only the lines
 * rule gets a project element; complexity has none. JUnit creates a new instance per test, so each
 * test gets a fresh history, model, provider and shell, and the shell is disposed afterwards.
 * Every result is also recorded in the history, which the rule-level icon and colour checks depend
 * on.
 */
package com.ibm.xtools.analysis.metrics.java.ui.internal.view.provider;

import static com.ibm.xtools.analysis.metrics.java.MetricsResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;
import com.ibm.rsaz.analysis.core.history.AnalysisHistory;
import com.ibm.rsaz.analysis.core.ui.AnalysisUIPlugin;
import com.ibm.xtools.analysis.metrics.java.MetricsCategory;
import com.ibm.xtools.analysis.metrics.java.MetricsResult;
import com.ibm.xtools.analysis.metrics.java.MetricsRule;
import com.ibm.xtools.analysis.metrics.java.data.ClassData;
import com.ibm.xtools.analysis.metrics.java.data.MethodData;
import com.ibm.xtools.analysis.metrics.java.data.PackageData;
import com.ibm.xtools.analysis.metrics.java.data.util.MethodInfo;
import com.ibm.xtools.analysis.metrics.java.example.MetricsViewExample;
import com.ibm.xtools.analysis.metrics.java.internal.model.MetricsResultByResourceModel;
import com.ibm.xtools.analysis.metrics.java.internal.model.MetricsResultByRuleModel;
import com.ibm.xtools.analysis.metrics.java.model.ClassElement;
import com.ibm.xtools.analysis.metrics.java.model.MethodElement;
import com.ibm.xtools.analysis.metrics.java.model.PackageElement;
import com.ibm.xtools.analysis.metrics.java.model.ProjectElement;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MetricsProvidersTest {
   /**
    * One private method only, following the constructor order: public, protected, private methods,
    * then public, protected, private constructors.
    */
   private static final MethodInfo PRIVATE = new MethodInfo(0, 0, 1, 0, 0, 0);
   private static final MethodInfo PUBLIC = new MethodInfo(1, 0, 0, 0, 0, 0);
   // The label provider reads its colours from the current display when its class loads.
   private static final Display display = Display.getDefault();

   private AnalysisHistory history = new AnalysisHistory();
   private MetricsResultByRuleModel model = new MetricsResultByRuleModel();
   /**
    * A separate provider from the one inside the viewer, but built on the same history and model,
    * so direct calls see the same data as the tree.
    */
   private MetricsByRuleTreeLabelProvider provider = new MetricsByRuleTreeLabelProvider(history, model);
   private MetricsCategory category = new MetricsCategory("Metrics", "metrics.plugin", "icons/metrics.gif");
   private MetricsRule lines = new MetricsRule("Lines (limit 20)");
   /**
    * No project element is ever registered for this rule, so its row has no children.
    */
   private MetricsRule complexity = new MetricsRule("Complexity (limit 10)");
   private MethodElement checkout;
   private ClassElement cart;
   private Shell shell;
   private TreeViewer viewer;

   @BeforeEach
   void showTree() {
      // Value "412" with units "lines" is what the lines rule row shows as "412 lines".
      ProjectElement project = new ProjectElement(result(lines, "412", "lines", NONE));
      PackageElement pkg = new PackageElement(new PackageData("org.shop"), null);
      cart = new ClassElement(new ClassData("Cart"), null);
      // checkout is HIGH and private. It sorts after addItem, so its row path is 0, 1, 0, 0, 1.
      checkout = method(lines, "checkout", HIGH, PRIVATE);
      cart.getOwnedElements().addAll(List.of(checkout, method(lines, "addItem", NONE, PUBLIC)));
      pkg.getOwnedElements().add(cart);
      project.getOwnedElements().add(pkg);
      model.addProjectElement(lines, project);
      shell = new Shell(display);
      // Resulting row paths: 0 is the category, 0,0 complexity, 0,1 lines, 0,1,0 the package,
      // 0,1,0,0 Cart, and 0,1,0,0,0 and 0,1,0,0,1 addItem and checkout.
      viewer = MetricsViewExample.createViewer(shell, history, model, Map.of(category, List.of(lines, complexity)));
      viewer.expandAll();
   }

   @AfterEach
   void closeTree() {
      shell.dispose();
   }

   /**
    * The label is the rule label, " = " and the value, for example "Lines (limit 20) = 1". The
    * result is recorded in the history under the rule.
    */
   private MetricsResult result(MetricsRule rule, String value, String units, int severity) {
      MetricsResult result = new MetricsResult(rule, rule.getLabelWithParameters() + " = " + value, value, units, severity);
      history.addResult(rule, result);
      return result;
   }

   private MethodElement method(MetricsRule rule, String name, int severity, MethodInfo info) {
      // Every method result has value "1" and null units, whatever its severity.
      return new MethodElement(new MethodData(name, info), result(rule, "1", null, severity));
   }

   /**
    * Follows a path of child indexes from the tree root, for example item(0, 1) is the second rule
    * under the first category.
    */
   private TreeItem item(int... path) {
      TreeItem item = viewer.getTree().getItem(path[0]);
      for (int i = 1; i < path.length; i++) {
         item = item.getItem(path[i]);
      }
      return item;
   }

   private static Color color(int id) {
      return display.getSystemColor(id);
   }

   private static Image ruleIcon(String name) {
      // Rule icons come from the core plug-in under "icons/<name>_obj.gif".
      return AnalysisUIPlugin.getImage(AnalysisCorePlugin.getPluginId(), "icons/" + name + "_obj.gif");
   }

   /**
    * A fresh rule with one recorded result per given severity and no project element. Its icon and
    * colour can then come only from the history.
    */
   private MetricsRule ruleWith(int... severities) {
      MetricsRule rule = new MetricsRule("rule");
      for (int severity : severities) {
         result(rule, "1", null, severity);
      }
      return rule;
   }

   private void doubleClick(IDoubleClickListener handler, Object element) {
      // Calls the handler directly with a one-element selection on this viewer.
      handler.doubleClick(new DoubleClickEvent(viewer, new StructuredSelection(element)));
   }

   /**
    * Rows with no result of their own, category, complexity and Cart, show an empty value. Method
    * rows show the metric value, while getText on the result itself gives the full label.
    */
   @Test
   void ruleTreeShowsNamesAndValues() {
      assertEquals("Metrics", item(0).getText(0));
      assertEquals("", item(0).getText(1));
      assertEquals("Complexity (limit 10)", item(0, 0).getText(0));
      assertEquals("", item(0, 0).getText(1));
      assertEquals("412 lines", item(0, 1).getText(1));
      assertEquals("org.shop", item(0, 1, 0).getText(0));
      assertEquals("Cart", item(0, 1, 0, 0).getText(0));
      assertEquals("", item(0, 1, 0, 0).getText(1));
      assertEquals("checkout", item(0, 1, 0, 0, 1).getText(0));
      assertEquals("1", item(0, 1, 0, 0, 1).getText(1));
      assertEquals("Lines (limit 20) = 1", provider.getText(checkout.getResult()));
   }

   @Test
   void ruleTreeShowsIconsInNameColumn() {
      // The category icon comes from its own plug-in id and icon path. complexity, with no
      // results, gets the recommendation icon; lines, holding a HIGH result, gets the severe icon;
      // the value column has no image.
      assertSame(AnalysisUIPlugin.getImage("metrics.plugin", "icons/metrics.gif"), item(0).getImage(0));
      assertSame(ruleIcon("rulercmdation"), item(0, 0).getImage(0));
      assertSame(ruleIcon("rulesevere"), item(0, 1).getImage(0));
      assertNull(item(0, 1).getImage(1));
      // addItem sorts first and has the PUBLIC counts, so this row gets the public method icon.
      assertSame(MetricsByRuleTreeLabelProvider.PACKAGE_ICON, item(0, 1, 0).getImage(0));
      assertSame(MetricsByRuleTreeLabelProvider.CLASS_ICON, item(0, 1, 0, 0).getImage(0));
      assertSame(MetricsByRuleTreeLabelProvider.PUBLIC_METHOD_ICON, item(0, 1, 0, 0, 0).getImage(0));
   }

   @Test
   void ruleTreeColoursValuesBySeverity() {
      // The name column keeps the list foreground and only the value column is coloured. Lines and
      // its package show dark red from checkout's HIGH; complexity and addItem show dark green.
      assertEquals(color(SWT.COLOR_LIST_FOREGROUND), item(0, 1).getForeground(0));
      assertEquals(color(SWT.COLOR_DARK_RED), item(0, 1).getForeground(1));
      assertEquals(color(SWT.COLOR_DARK_GREEN), item(0, 0).getForeground(1));
      assertEquals(color(SWT.COLOR_DARK_RED), item(0, 1, 0).getForeground(1));
      assertEquals(color(SWT.COLOR_DARK_GREEN), item(0, 1, 0, 0, 0).getForeground(1));
      assertNull(provider.getBackground(lines, 1));
   }

   @Test
   void ruleTreeSortsByLabelAndName() {
      // complexity sorts before lines by label, and addItem before checkout by name. Objects the
      // sorter has no rule for, such as two strings, compare as equal.
      assertSame(complexity, item(0, 0).getData());
      assertEquals("addItem", item(0, 1, 0, 0, 0).getText(0));
      ViewerComparator sorter = new MetricsTreeSorterByRule();
      assertTrue(sorter.compare(null, new MetricsCategory("A", null, null), category) < 0);
      assertTrue(sorter.compare(null, new PackageElement(new PackageData("b"), null),
            new PackageElement(new PackageData("a"), null)) > 0);
      assertTrue(sorter.compare(null, new ClassElement(new ClassData("Apple"), null), cart) < 0);
      assertEquals(0, sorter.compare(null, "b", "a"));
   }

   @Test
   void resourceTreeSortsByName() {
      // Each pair is given in descending order, so after sorting the first element must end up
      // second.
      Object[] packages = { new PackageData("b"), new PackageData("a") };
      Object[] classes = { new ClassData("b"), new ClassData("a") };
      Object[] methods = { new MethodData("b", PUBLIC), new MethodData("a", PUBLIC) };
      for (Object[] data : List.of(packages, classes, methods)) {
         Object second = data[0];
         new MetricsTreeSorterByResource().sort(null, data);
         assertSame(second, data[1]);
      }
   }

   @Test
   void ruleTreeDoubleClickShowsResult() {
      Event event = new Event();
      event.item = item(0, 1, 0, 0, 1);
      // SWT.DefaultSelection on the tree is how JFace raises a double-click, so this goes through
      // the listener that createViewer added.
      viewer.getTree().notifyListeners(SWT.DefaultSelection, event);
      assertSame(checkout.getResult(), lines.getViewer().getShown());
      // A class with a result of its own, unlike Cart, is shown through its result's rule,
      // complexity.
      ClassElement withResult = new ClassElement(new ClassData("Order"), result(complexity, "9", null, NONE));
      doubleClick(new MetricsTreeViewSelectionByRule(), withResult);
      assertSame(withResult.getResult(), complexity.getViewer().getShown());
   }

   @Test
   void resourceTreeDoubleClickShowsRecordedResult() {
      MetricsResultByResourceModel resources = new MetricsResultByResourceModel();
      MethodData data = checkout.getMethodData();
      ClassData classData = new ClassData("Order");
      resources.addResult(data, checkout.getResult());
      resources.addResult(classData, result(complexity, "9", null, NONE));
      // This handler finds results by the data object, so the lookup must use the same MethodData
      // and ClassData instances that were recorded.
      MetricsTreeViewSelectionByResource handler = new MetricsTreeViewSelectionByResource(resources);
      doubleClick(handler, data);
      assertSame(checkout.getResult(), lines.getViewer().getShown());
      doubleClick(handler, classData);
      assertSame(resources.getResult(classData), complexity.getViewer().getShown());
   }

   @Test
   void doubleClickWithoutResultShowsNothing() {
      MetricsResultByResourceModel resources = new MetricsResultByResourceModel();
      resources.addResult(new PackageData("org.shop"), checkout.getResult());
      // Cart has no result, its ClassData was never recorded, and the new PackageData is a
      // different key from the one recorded, since PackageData does not override equals. So
      // nothing is shown.
      doubleClick(new MetricsTreeViewSelectionByRule(), cart);
      doubleClick(new MetricsTreeViewSelectionByResource(resources), cart.getClassData());
      doubleClick(new MetricsTreeViewSelectionByResource(resources), new PackageData("org.shop"));
      assertNull(lines.getViewer().getShown());
   }

   @Test
   void coloursRollUpFromChildren() {
      // Expected: class M, whose children are NONE and MEDIUM, is dark yellow; the package holding
      // M and R (R at MEDIUM_HIGH) is yellow. Adding a HIGH method under R makes the package dark
      // red, so the colour is worked out on each call.
      PackageElement pkg = new PackageElement(new PackageData("p"), result(lines, "1", null, MEDIUM_LOW));
      ClassElement medium = new ClassElement(new ClassData("M"), null);
      medium.getOwnedElements().addAll(List.of(method(lines, "a", NONE, PUBLIC), method(lines, "b", MEDIUM, PUBLIC)));
      ClassElement red = new ClassElement(new ClassData("R"), result(lines, "1", null, MEDIUM_HIGH));
      pkg.getOwnedElements().addAll(List.of(medium, red));
      assertEquals(color(SWT.COLOR_DARK_YELLOW), provider.getForeground(medium));
      assertEquals(color(SWT.COLOR_YELLOW), provider.getForeground(pkg));
      red.getOwnedElements().add(method(lines, "c", HIGH, PUBLIC));
      assertEquals(color(SWT.COLOR_DARK_RED), provider.getForeground(pkg));

      // For rules, the worst result counts whatever the recording order: worst MEDIUM_HIGH gives
      // red, and worst HIGH gives dark red.
      assertEquals(color(SWT.COLOR_RED), provider.getForeground(ruleWith(MEDIUM_HIGH, NONE, MEDIUM, MEDIUM_LOW)));
      assertEquals(color(SWT.COLOR_DARK_RED), provider.getForeground(ruleWith(HIGH, MEDIUM_LOW)));
   }

   @Test
   void ruleIconsFollowSeverityLevelsPreference() {
      // With the preference off, MEDIUM maps to the severe icon and MEDIUM_LOW to the warning
      // icon.
      assertSame(ruleIcon("rulesevere"), provider.getImage(ruleWith(MEDIUM)));
      assertSame(ruleIcon("rulewarn"), provider.getImage(ruleWith(MEDIUM_LOW)));
      IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode(AnalysisCorePlugin.getPluginId());
      // With the preference on, each of the five levels gets its own icon. The finally block
      // resets the flag because instance-scope preferences outlive the test.
      preferences.putBoolean("com.ibm.rsaz.analysis.core.analysisSeverityLevels", true);
      try {
         assertSame(ruleIcon("ruleblocker"), provider.getImage(ruleWith(HIGH)));
         assertSame(ruleIcon("rulecritical"), provider.getImage(ruleWith(MEDIUM_HIGH)));
         assertSame(ruleIcon("rulemajor"), provider.getImage(ruleWith(MEDIUM)));
         assertSame(ruleIcon("ruleminor"), provider.getImage(ruleWith(MEDIUM_LOW)));
         assertSame(ruleIcon("ruleinfo"), provider.getImage(ruleWith(NONE)));
      }
      finally {
         preferences.putBoolean("com.ibm.rsaz.analysis.core.analysisSeverityLevels", false);
      }
   }

   @Test
   void methodIconFollowsVisibilityCounts() {
      // Expected icons by counts: any private constructor gives the private icon even beside a
      // public method, a protected method with a public constructor gives public, a protected
      // constructor alone gives protected, and all zeros give public.
      assertSame(MetricsByRuleTreeLabelProvider.PRIVATE_METHOD_ICON,
            provider.getImage(method(lines, "m", NONE, new MethodInfo(1, 0, 0, 0, 0, 1))));
      assertSame(MetricsByRuleTreeLabelProvider.PUBLIC_METHOD_ICON,
            provider.getImage(method(lines, "m", NONE, new MethodInfo(0, 1, 0, 1, 0, 0))));
      assertSame(MetricsByRuleTreeLabelProvider.PROTECTED_METHOD_ICON,
            provider.getImage(method(lines, "m", NONE, new MethodInfo(0, 0, 0, 0, 1, 0))));
      assertSame(MetricsByRuleTreeLabelProvider.PUBLIC_METHOD_ICON,
            provider.getImage(method(lines, "m", NONE, new MethodInfo(0, 0, 0, 0, 0, 0))));
   }
}
