/*
 * Configures how a geoland chart switches between scenes: either a button or a timed carousel,
 * plus an optional hyperlink group under the switchScene key. addAttributeConfig writes the switch
 * settings, with the caller's scene names, into the scene JSON, and addLink adds the hyperlink
 * with a scene name parameter. State is kept through readXML and writeXML, which must agree on the
 * buttonOrCarouselInterval and NameJavaScriptGroup tag names.
 */
package com.fr.plugin.chart.u3d.geoland.attr;

import com.fr.extended.chart.HyperLinkPara;
import com.fr.extended.chart.ToHyperlinkJSONHelper;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.attr.AutoCustomNumber;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

public class SceneSwitchAttr implements XMLable{
    public static final String XML_TAG = "SwitchSceneAttr";
    public static final String SWITCH_SCENE_LINK_KEY = "switchScene";
    /**
     * The only hyperlink parameter offered: a localized name, the formula name SCENE_NAME and the
     * sceneName property.
     */
    private static final HyperLinkPara  SCENE_NAME = new HyperLinkPara(){
        @Override
        public String getName() {
            return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Scene_Name");
        }

        @Override
        public String getFormulaContent() {
            return "SCENE_NAME";
        }

        @Override
        public String[] getProps() {
            return new String[]{"sceneName"};
        }
    };
    public static final HyperLinkPara[] SCENE_SWITCH_PARA = new HyperLinkPara[]{SCENE_NAME};
    /**
     * Auto means button switching; otherwise the carousel is used, and the number is multiplied by
     * 1000 for intervalTime.
     */
    private AutoCustomNumber buttonOrCarouselInterval;
    /**
     * Null when no hyperlink is set; writeXML, clone and addLink each check for this.
     */
    private NameJavaScriptGroup nameJavaScriptGroup;

    public AutoCustomNumber getButtonOrCarouselInterval() {
        return buttonOrCarouselInterval;
    }

    public void setButtonOrCarouselInterval(AutoCustomNumber buttonOrCarouselInterval) {
        this.buttonOrCarouselInterval = buttonOrCarouselInterval;
    }

    public NameJavaScriptGroup getNameJavaScriptGroup() {
        return nameJavaScriptGroup;
    }

    public void setNameJavaScriptGroup(NameJavaScriptGroup nameJavaScriptGroup) {
        this.nameJavaScriptGroup = nameJavaScriptGroup;
    }

    /**
     * Defaults to button mode, with 30 kept as the interval for when the carousel is chosen.
     */
    public SceneSwitchAttr(){
        this.buttonOrCarouselInterval = new AutoCustomNumber();
        this.buttonOrCarouselInterval.setAuto(true);
        this.buttonOrCarouselInterval.setNumber(30);
    }

    public void addAttributeConfig(JSONObject sceneCfg, JSONArray names) {
        JSONObject switchConfig = new JSONObject();
        // The auto flag picks the mode: auto gives "button", custom gives "carousel".
        switchConfig.put("type", this.buttonOrCarouselInterval.isAuto() ? "button" : "carousel");
        // Multiplies by 1000, e.g. the default 30 gives 30000; this is written even in button
        // mode.
        switchConfig.put("intervalTime", this.buttonOrCarouselInterval.getNumber() * 1000);
        // The caller supplies the scene names, which go in unchanged as nameList.
        switchConfig.put("nameList", names);
        sceneCfg.put("switch", switchConfig);
    }

    public void addLink(JSONObject sceneLinks){
        // Nothing is added without a hyperlink group.
        if (this.getNameJavaScriptGroup() == null){
            return;
        }
        ToHyperlinkJSONHelper.addJSON(null,
                SWITCH_SCENE_LINK_KEY, sceneLinks, getNameJavaScriptGroup(), SCENE_SWITCH_PARA);
    }


    public void readXML(XMLableReader reader) {
        // Only child tags carry state; other tags are ignored.
        if (reader.isChildNode()){
            String name = reader.getTagName();
            if(name.equals("buttonOrCarouselInterval")){
                this.getButtonOrCarouselInterval().readXML(reader);
            } else if (name.equals("NameJavaScriptGroup")){
                this.setNameJavaScriptGroup((NameJavaScriptGroup)reader.readXMLObject(
                        new NameJavaScriptGroup()));
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.startTAG("buttonOrCarouselInterval");
        this.getButtonOrCarouselInterval().writeXML(writer);
        writer.end();
        if (this.getNameJavaScriptGroup() != null){
            this.getNameJavaScriptGroup().writeXML(writer);
        }
        writer.end();
    }

    public SceneSwitchAttr clone() throws CloneNotSupportedException {
        SceneSwitchAttr clone = (SceneSwitchAttr)super.clone();
        clone.setButtonOrCarouselInterval(this.getButtonOrCarouselInterval().clone());
        // The group is cloned only when present; otherwise the copy keeps the null from
        // super.clone.
        if (this.getNameJavaScriptGroup() != null){
            clone.setNameJavaScriptGroup((NameJavaScriptGroup) this.getNameJavaScriptGroup().clone());
        }
        return clone;
    }

    public int hashCode() {
        return AssistUtils.hashCode(new Object[]{this.getNameJavaScriptGroup(), this.getButtonOrCarouselInterval()});
    }

    public boolean equals(Object obj) {
        return obj instanceof SceneSwitchAttr &&
                AssistUtils.equals(this.getNameJavaScriptGroup(), ((SceneSwitchAttr) obj).getNameJavaScriptGroup()) &&
                AssistUtils.equals(this.getButtonOrCarouselInterval(), ((SceneSwitchAttr) obj).getButtonOrCarouselInterval());
    }
}
