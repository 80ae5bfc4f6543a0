/*
 * Holds the string keys that the geoland attribute classes share when they build scene JSON, such
 * as the camera state, position, rotation and marker style keys.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

public class KeyCst {
    public static final String ENVIRONMENT = "environment";
    public static final String METEOR = "Meteor";
    public static final String PARTICLES = "Particles";
    public static final String FLOW_EFFECT = "FlowEffect";
    public static final String CAMERA_TRANSFORM = "cameraState";
    public static final String POSITION = "Position";
    public static final String ROTATION = "Rotation";
    public static final String MARKER_STYLE = "markerStyles";
    public static final String CYLINDER = "cylinder";
}
