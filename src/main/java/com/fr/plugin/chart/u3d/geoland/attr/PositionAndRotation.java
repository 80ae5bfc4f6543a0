/*
 * Holds the camera's position and rotation for the geoland scene, kept as XML and written into
 * scene JSON under the camera state key. Each part is an XYZBean that produces its own JSON and
 * XML, so this class only picks the keys and tag names.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.json.JSONObject;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class PositionAndRotation implements PreviewAttrProvider, XMLable {
    public static final String XML_TAG = "PositionAndRotation";

    private XYZBean position;
    private XYZBean rotation;

    public XYZBean getPosition() {
        return position;
    }

    public void setPosition(XYZBean position) {
        this.position = position;
    }

    public XYZBean getRotation() {
        return rotation;
    }

    public void setRotation(XYZBean rotation) {
        this.rotation = rotation;
    }

    /**
     * Default camera: position (123, 29, -7) and rotation (33, 351, 0).
     */
    public PositionAndRotation() {
        position = new XYZBean(123,29,-7);
        rotation = new XYZBean(33,351,0);
    }

    /**
     * Adds a cameraState object holding Position and Rotation to the given config and returns that
     * same config.
     */
    public JSONObject addAttributeConfig(JSONObject sceneConfig) {
        sceneConfig.put(KeyCst.CAMERA_TRANSFORM,
                new JSONObject().put(KeyCst.POSITION, getPosition().addAttributeConfig())
                .put(KeyCst.ROTATION, getRotation().addAttributeConfig()));
        return sceneConfig;
    }

    /**
     * Ignores both arguments and builds the camera config on an empty object.
     */
    public JSONObject completeAttributeConfig(UGeoLandScene u3DScene, Object entry) {
        JSONObject cameraConfig = new JSONObject();
        return this.addAttributeConfig(cameraConfig);
    }

    public void readXML(XMLableReader reader) {
        // Only the position and rotation child tags are read, into the existing beans; their names
        // must match those used in writeXML.
        if (reader.isChildNode()){
            String tagName = reader.getTagName();
            if ("position".equals(tagName)){
                getPosition().readXML(reader);
            } else if ("rotation".equals(tagName)){
                getRotation().readXML(reader);
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        getPosition().writeXML("position", writer);
        getRotation().writeXML("rotation", writer);
        writer.end();
    }

    public boolean equals(Object obj) {
        return obj instanceof PositionAndRotation &&
                AssistUtils.equals(this.getPosition(), ((PositionAndRotation) obj).getPosition()) &&
                AssistUtils.equals(this.getRotation(), ((PositionAndRotation) obj).getRotation());
    }

    public int hashCode() {
        return AssistUtils.hashCode(new Object[]{this.getPosition(), this.getRotation()});
    }

    /**
     * Both beans are cloned, so the copy can be edited without changing this camera.
     */
    public PositionAndRotation clone() throws CloneNotSupportedException {
        PositionAndRotation clone = (PositionAndRotation)super.clone();
        clone.setPosition(this.getPosition().clone());
        clone.setRotation(this.getRotation().clone());
        return clone;
    }

}
