/*
 * Builds the panel for choosing an area-name field in the 3D geo-land chart data settings. Each
 * public factory checks BigScreenUtils.currentHasMapMatch() when it is called. When that is true,
 * the factory returns an anonymous AreaNameAndMatchPane that wraps the given combo box, and its
 * overrides read the geo URL, the stored match result and the table name from the panes passed in.
 * Otherwise it returns the box alone in a plain panel. The point, cylinder and line variants look
 * up results through getDataDefinition(), while the area variants use getAreaData().
 */
package com.fr.plugin.chart.u3d.designer.geoland.data.compatible;

import com.fr.common.annotations.Compatible;
import com.fr.design.gui.icombobox.UIComboBox;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.designer.comps.AreaNameAndMatchPane;
import com.fr.plugin.chart.map.data.MapMatchResult;
import com.fr.plugin.chart.type.MapType;
import com.fr.plugin.chart.u3d.designer.geoland.data.AreaGeoLandDataPane;
import com.fr.plugin.chart.u3d.designer.geoland.data.UGeoLandDataPane;
import com.fr.plugin.chart.u3d.geoland.data.AreaGeoLandDataDefinition;
import com.fr.plugin.chart.u3d.geoland.data.UGeoLandDataDefinition;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 根据是否支持地图匹配，创建区域名匹配面板或仅含下拉框的兼容面板
 */
@Compatible
public class CompatibleMapMatchResultPaneHelper {

    /**
     * 仅包含下拉框的兼容面板
     */
    private static JPanel createCompatiblePane(UIComboBox box) {
        // Putting the box at CENTER of a BorderLayout makes it fill the panel. Because both
        // branches return a JPanel, callers can place the result the same way either way.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(box, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The support check runs once, at creation, so a pane already built is not swapped if support
     * changes later. The overrides capture the final arguments and call their getters on every
     * invocation, so they always read the panes' current state.
     */
    public static JPanel createPointMapMatchPane(final UIComboBox box,
                                                 final UGeoLandDataPane dataPane,
                                                 final PointMapDataSetFieldsPane pointMapDataSetFieldsPane) {
        return BigScreenUtils.currentHasMapMatch()
                ? new AreaNameAndMatchPane(box) {

            @Override
            protected MapType mapType() {
                return MapType.POINT;
            }

            @Override
            protected String geoUrl() {
                return dataPane.getGeoUrl();
            }

            @Override
            protected MapMatchResult mapMatchResult() {
                // The result is keyed by POINT_DATA. This lets the point and cylinder layers keep
                // separate match results while sharing one dataPane.
                return dataPane.getDataDefinition()
                        .getMapMatch(UGeoLandDataDefinition.POINT_DATA);
            }

            @Override
            protected String tableName() {
                // The table name is read from the point fields pane on each call, so the next
                // match uses whatever dataset is chosen there at that moment.
                return pointMapDataSetFieldsPane.getTableName();
            }
        }
                : createCompatiblePane(box);
    }


    /**
     * This matches the point variant, including MapType.POINT and the PointMapDataSetFieldsPane
     * source for the table name. The only difference is that it keys the match result by
     * CYLINDER_DATA.
     */
    public static JPanel createCylinderMapMatchPane(final UIComboBox box,
                                                    final UGeoLandDataPane dataPane,
                                                    final PointMapDataSetFieldsPane pointMapDataSetFieldsPane) {
        return BigScreenUtils.currentHasMapMatch()
                ? new AreaNameAndMatchPane(box) {

            @Override
            protected MapType mapType() {
                return MapType.POINT;
            }

            @Override
            protected String geoUrl() {
                return dataPane.getGeoUrl();
            }

            @Override
            protected MapMatchResult mapMatchResult() {
                return dataPane.getDataDefinition()
                        .getMapMatch(UGeoLandDataDefinition.CYLINDER_DATA);
            }

            @Override
            protected String tableName() {
                return pointMapDataSetFieldsPane.getTableName();
            }

        }
                : createCompatiblePane(box);
    }

    /**
     * This also reports MapType.POINT. It differs from the point variant by keying on LINE_DATA
     * and by taking the table name from the line fields pane.
     */
    public static JPanel createLineMapMatchPane(final UIComboBox box, final UGeoLandDataPane dataPane,
                                                final LineMapDataSetFieldsPane lineMapDataSetFieldsPane) {
        return BigScreenUtils.currentHasMapMatch()
                ? new AreaNameAndMatchPane(box) {

            @Override
            protected MapType mapType() {
                return MapType.POINT;
            }

            @Override
            protected String geoUrl() {
                return dataPane.getGeoUrl();
            }

            @Override
            protected MapMatchResult mapMatchResult() {
                return dataPane.getDataDefinition()
                        .getMapMatch(UGeoLandDataDefinition.LINE_DATA);
            }

            @Override
            protected String tableName() {
                return lineMapDataSetFieldsPane.getTableName();
            }
        }
                : createCompatiblePane(box);
    }


    /**
     * mapType and currentLevel are not overridden here, so the AreaNameAndMatchPane defaults
     * apply. The match result is keyed by NORMAL_DATA on the area definition.
     */
    public static JPanel createNormalAreaMapMatchPane(
            final UIComboBox box,
            final AreaGeoLandDataPane dataPane,
            final AreaMapDataSetFieldsPane areaMapDataSetFieldsPane) {
        return BigScreenUtils.currentHasMapMatch()
                ? new AreaNameAndMatchPane(box) {
            @Override
            protected String geoUrl() {
                return dataPane.getGeoUrl();
            }

            @Override
            protected MapMatchResult mapMatchResult() {
                return dataPane.getAreaData()
                        .getMapMatch(AreaGeoLandDataDefinition.NORMAL_DATA);
            }

            @Override
            protected String tableName() {
                return areaMapDataSetFieldsPane.getTableName();
            }

        }
                : createCompatiblePane(box);
    }

    public static JPanel createBottomAreaMapMatchPane(
            final UIComboBox box,
            final AreaGeoLandDataPane dataPane,
            final AreaMapDataSetFieldsPane areaMapDataSetFieldsPane) {
        return BigScreenUtils.currentHasMapMatch()
                ? new AreaNameAndMatchPane(box) {

            @Override
            protected int currentLevel() {
                // The bottom layer sets currentLevel to -2, whereas the normal area pane keeps the
                // base default. Its result is keyed separately by BOTTOM_DATA.
                return -2;
            }

            @Override
            protected String geoUrl() {
                return dataPane.getGeoUrl();
            }

            @Override
            protected MapMatchResult mapMatchResult() {
                return dataPane.getAreaData()
                        .getMapMatch(AreaGeoLandDataDefinition.BOTTOM_DATA);
            }

            @Override
            protected String tableName() {
                return areaMapDataSetFieldsPane.getTableName();
            }

        }
                : createCompatiblePane(box);
    }

    /**
     * The same level value serves as both currentLevel and the getMapMatch key. For example, level
     * 1 gives a pane that reports level 1 and reads the result stored under 1, so the two cannot
     * drift apart.
     */
    public static JPanel createEachLayerAreaMapMatchPane(
            final int level,
            final UIComboBox box,
            final AreaGeoLandDataPane dataPane,
            final AreaMapDataSetFieldsPane areaMapDataSetFieldsPane) {
        return BigScreenUtils.currentHasMapMatch()
                ? new AreaNameAndMatchPane(box) {
            @Override
            protected int currentLevel() {
                return level;
            }

            @Override
            protected String geoUrl() {
                return dataPane.getGeoUrl();
            }

            @Override
            protected MapMatchResult mapMatchResult() {
                return dataPane.getAreaData()
                        .getMapMatch(level);
            }

            @Override
            protected String tableName() {
                return areaMapDataSetFieldsPane.getTableName();
            }


        }
                : createCompatiblePane(box);
    }
}
