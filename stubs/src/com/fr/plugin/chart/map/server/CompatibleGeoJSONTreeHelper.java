// Stand-in for the host's map file tree: only the members the plug-in calls.
package com.fr.plugin.chart.map.server;

import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONUtils;

import javax.swing.tree.DefaultMutableTreeNode;
import java.io.File;
import java.util.Arrays;

public class CompatibleGeoJSONTreeHelper {

    private static final String JSON_SUFFIX = ".json";
    /**
     * A map's 3D variant sits beside it with this ending; it is not a sub-map.
     */
    private static final String JSON_3D_SUFFIX = "-3d.json";

    /**
     * The tree node of a map file: its user object is the resource path, its children the maps
     * in the folder of the same name beside it (by file name; 3D variants left out), each with
     * its own sub-maps in turn; so the node's depth is the number of drill levels below the map. Null when the file
     * does not exist.
     */
    public static DefaultMutableTreeNode getNodeByJSONPath(String jsonPath) {
        File file = GEOJSONUtils.getLocalFile(jsonPath);
        if (file == null || !file.isFile()) {
            return null;
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(jsonPath);
        String dirPath = GEOJSONUtils.getDirURLWithJSONURL(jsonPath);
        File dir = GEOJSONUtils.getLocalFile(dirPath);
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                String name = child.getName();
                if (child.isFile() && name.endsWith(JSON_SUFFIX) && !name.endsWith(JSON_3D_SUFFIX)) {
                    DefaultMutableTreeNode childNode = getNodeByJSONPath(dirPath + "/" + name);
                    if (childNode != null) {
                        node.add(childNode);
                    }
                }
            }
        }
        return node;
    }
}
