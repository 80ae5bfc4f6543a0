/*
 * Drives the UGeoLand designer panes on the Swing event thread and checks what they write into the
 * chart. The first test opens the modal scene dialog from the chart edit pane. It then edits data,
 * style and scenes, and checks both the written XML and the chart read back from it. The second
 * test checks that the data pane keeps a half-filled series/value row through update and
 * repopulate. The helpers split the work: onEdt runs each step on the event thread and rethrows
 * its failure on the test thread, waitFor polls from the test thread for a modal window, and
 * button and last pick components out of the found trees.
 */
package com.fr.plugin.chart.u3d.designer.geoland.preview;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chartx.data.field.SeriesValueField;
import com.fr.design.ChartTypeInterfaceManager;
import com.fr.design.DesignerTests;
import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.design.gui.frpane.UINumberDragPane;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.chart.ChartEditPane;
import com.fr.design.ui.ModernUIPane;
import com.fr.extended.chart.ChartTests;
import com.fr.plugin.chart.designer.comps.UIHeadGroupPane;
import com.fr.plugin.chart.u3d.designer.geoland.UGeoLandChartTypeUI;
import com.fr.plugin.chart.u3d.designer.geoland.UGeoLandOtherPane;
import com.fr.plugin.chart.u3d.designer.geoland.UGeoLandScenePaneDialog;
import com.fr.plugin.chart.u3d.designer.geoland.UGeoLandStatePane;
import com.fr.plugin.chart.u3d.designer.geoland.data.AreaGeoLandDataPane;
import com.fr.plugin.chart.u3d.designer.geoland.data.UGeoLandDataPane;
import com.fr.plugin.chart.u3d.designer.geoland.data.compatible.AreaMapDataSetFieldsPane;
import com.fr.plugin.chart.u3d.designer.geoland.sceneswitch.EditSceneButtonPane;
import com.fr.plugin.chart.u3d.designer.geoland.style.PointGraphicPane;
import com.fr.plugin.chart.u3d.designer.geoland.style.UGeoLandStylePane;
import com.fr.plugin.chart.u3d.geoland.UGeoLandChart;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.plugin.chart.u3d.geoland.data.DataSetDefinitionWithMapMatch;
import com.fr.plugin.chart.u3d.geoland.data.compatible.AreaMapColumnFieldCollection;
import com.fr.plugin.chart.u3d.geoland.data.compatible.PointMapColumnFieldCollection;
import org.junit.Test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The UGeoLand designer as the host joins it: the type pane's button opens the (modal) scene
 * dialog, where a user edits the selected scene, adds and renames one; the chart editor's update
 * then holds it all in the template XML.
 */
public class UGeoLandChartTypeUITest {

    /**
     * Gives two data rows under the columns "area" and "value"; the area name is bound to "area"
     * below, and the data set is later expected to be named ds1.
     */
    private static final String CSV = "area,value\nBeijing,10\nShanghai,20\n";

    @Test
    public void sceneDialogEditsLandInTheTemplate() throws Exception {
        Chart type = ChartTests.registry().getChartTypes("UGeoLandChart")[0];
        // Confirms the designer resolves the type id to UGeoLandChartTypeUI before any pane is
        // built.
        assertTrue(ChartTypeInterfaceManager.getInstance().getChartTypeUIProvider("UGeoLandChart") instanceof UGeoLandChartTypeUI);
        DesignerTests.editTemplateWith(CSV);
        final ChartCollection collection = new ChartCollection();
        // Cloning keeps the registry's prototype out of the edits.
        collection.addChart((Chart) type.clone());
        final ChartEditPane editPane = onEdt(() -> {
            ChartEditPane pane = new ChartEditPane();
            pane.populate(collection);
            return pane;
        });

        JButton edit = onEdt(() -> button(editPane, Toolkit.i18nText("Fine-Plugin_Edit_Scene")));
        // The click is queued rather than run through onEdt because it opens a modal dialog;
        // invokeAndWait would not return until the dialog closed.
        SwingUtilities.invokeLater(edit::doClick);
        // The dialog is recognised only once it is showing and already holds a UGeoLandDataPane,
        // so the search does not return it half-built.
        final UGeoLandScenePaneDialog dialog = waitFor(UGeoLandScenePaneDialog.class, UGeoLandDataPane.class);
        onEdt(() -> {
            for (Class<?> pane : new Class<?>[]{UGeoLandStatePane.class, UGeoLandDataPane.class, UGeoLandStylePane.class, UGeoLandOtherPane.class}) {
                DesignerTests.find(dialog, pane);
            }
            // The head group's toggle buttons switch the tabs. Index 1 leads to the data tab and
            // index 2 to the style tab, as the panes searched after each click show.
            List<JToggleButton> tabs = DesignerTests.all(DesignerTests.find(DesignerTests.find(dialog, UIHeadGroupPane.class), UIButtonGroup.class), JToggleButton.class);
            tabs.get(1).doClick();
            AreaMapDataSetFieldsPane normal = DesignerTests.find(DesignerTests.find(dialog, AreaGeoLandDataPane.class), AreaMapDataSetFieldsPane.class);
            // Binds the area name to the "area" column through the combo box that sits beside the
            // localized area-name label in the normal area data pane.
            DesignerTests.select(DesignerTests.beside(normal, Toolkit.i18nText("Fine-Design_Chart_Area_Name"), UIComboBox.class), "area");
            tabs.get(2).doClick();
            // Sets the point graphic radius to 2.5; the written XML is later expected to hold
            // radiusScale="2.5" on the first scene.
            DesignerTests.find(DesignerTests.find(DesignerTests.find(dialog, PointGraphicPane.class), UINumberDragPane.class), JSpinner.class).setValue(2.5);
            // The "+" button adds a scene, and its toggle button becomes the last one in
            // EditSceneButtonPane.
            button(DesignerTests.find(dialog, EditSceneButtonPane.class), "+").doClick();
            return null;
        });

        // a double click on the new scene asks for its name
        final JToggleButton added = onEdt(() -> last(DesignerTests.all(DesignerTests.find(dialog, EditSceneButtonPane.class), JToggleButton.class)));
        // The MouseEvent arguments give x and y of 1 and a click count of 2 with button 1, which
        // is a double click. It is queued because the name prompt it opens is modal.
        SwingUtilities.invokeLater(() -> added.dispatchEvent(new MouseEvent(added, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 2, false, MouseEvent.BUTTON1)));
        // The name prompt is a JDialog wrapping a JOptionPane.
        final JDialog ask = waitFor(JDialog.class, JOptionPane.class);
        onEdt(() -> {
            DesignerTests.find(DesignerTests.find(ask, JOptionPane.class), JTextField.class).setText("Harbour");
            // The OK button is found by the look and feel's own text for it, so the search matches
            // in any locale.
            button(ask, UIManager.getString("OptionPane.okButtonText")).doClick();
            return null;
        });
        onEdt(() -> {
            // The dialog is closed first. update then writes the edit pane's state into the
            // collection that is serialised below.
            dialog.dispose();
            editPane.update(collection);
            return null;
        });

        // the preview pane, on its stand-in browser (the dialog shows it where preview is supported)
        assertEquals(1, onEdt(() -> DesignerTests.all(ChartPreviewPane.getInstance().getPane(), ModernUIPane.class).size()).intValue());

        String xml = ChartTests.writeXML(collection);
        // The XML is passed as the failure message, so a failing check shows what was written.
        assertTrue(xml, xml.contains("radiusScale=\"2.5\"") && xml.contains("<SingleScene name=\"Harbour\">"));
        UGeoLandChart chart = (UGeoLandChart) ChartTests.readTemplate(xml).getSelectedChart();
        // Two scenes are expected: the original at index 0 and Harbour, added by "+", at index 1.
        assertEquals(2, chart.getNameAndSceneList().size());
        assertEquals("Harbour", chart.getNameAndSceneList().get(1).getName());
        UGeoLandScene first = chart.getNameAndSceneList().get(0).getChart();
        // The radius and the area binding were edited before "+", so they are checked on the first
        // scene.
        assertEquals(2.5, first.getStyle().getPointGraphic().getRadiusScale(), 0);
        DataSetDefinitionWithMapMatch area = first.getDataDefinition().getAreaData().getNormalData();
        assertEquals("ds1", area.getDataSetDefinition().getNameTableData().getName());
        assertEquals("area", ((AreaMapColumnFieldCollection) area.getDataSetDefinition().getColumnFieldCollection()).getAreaName().getFieldName());
    }

    /**
     * The scene pane applies each change and populates its data pane again at once: a series chosen
     * before its value stays in the row until the value makes the pair.
     */
    @Test
    public void seriesChosenBeforeValueStays() throws Exception {
        DesignerTests.editTemplateWith("area,kind,value\nBeijing,a,10\n");
        UGeoLandChart chart = (UGeoLandChart) ChartTests.registry().getChartTypes("UGeoLandChart")[0].clone();
        final UGeoLandScene scene = chart.getNameAndSceneList().get(0).getChart();
        onEdt(() -> {
            UGeoLandDataPane pane = new UGeoLandDataPane();
            // After the first update the row holds only a series. If repopulating dropped it, the
            // value chosen next would have no series to pair with, and the list would not end with
            // the single full pair checked below.
            pane.populateBean(scene);
            DesignerTests.select(pairBoxes(pane).get(0), "kind");
            pane.updateBean(scene);
            pane.populateBean(scene);
            DesignerTests.select(pairBoxes(pane).get(1), "value");
            pane.updateBean(scene);
            return null;
        });
        List<SeriesValueField> pairs = ((PointMapColumnFieldCollection) scene.getDataDefinition().getPointData()
                .getDataSetDefinition().getColumnFieldCollection()).getSeriesValueCorrelationDefinition().getSeriesValueFieldList();
        assertEquals(1, pairs.size());
        assertEquals("kind", pairs.get(0).getSeries().getFieldName());
        assertEquals("value", pairs.get(0).getValue().getFieldName());
    }

    /**
     * The boxes of the point tab's series/value rows: series, value, then summary method.
     */
    private static List<UIComboBox> pairBoxes(UGeoLandDataPane pane) {
        return DesignerTests.all(DesignerTests.find(pane, AreaMapDataSetFieldsPane.SeriesValueFieldComboBoxPane.class), UIComboBox.class);
    }

    /**
     * invokeAndWait runs the task on the event thread and blocks. Any Throwable is caught there
     * and stored in the result slot, then rethrown on the test thread as an AssertionError so
     * JUnit reports it. A task that returns a Throwable as its value is rethrown the same way.
     */
    private static <T> T onEdt(Callable<T> task) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Throwable e) {
                result.set(e);
            }
        });
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

    /**
     * The window of the type holding a component of the other type that shows first (within 10 s).
     */
    private static <T extends Window> T waitFor(Class<T> type, Class<?> holding) throws InterruptedException {
        // Window.getWindows is read from the test thread on each of 200 polls, 50 ms apart. The
        // first window in that array that has the type, is showing and holds at least one
        // component of the holding class is returned.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && !DesignerTests.all(window, holding).isEmpty()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /**
     * Returns the first JButton in the tree whose text equals the given text exactly. If none
     * matches it throws an AssertionError naming the text, so a missing button fails the test
     * clearly.
     */
    private static JButton button(Container root, String text) {
        for (JButton button : DesignerTests.all(root, JButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static <T extends Component> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }
}
