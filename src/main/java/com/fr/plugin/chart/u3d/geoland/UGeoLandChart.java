/*
 * Combines an ordered list of named UGeoLandScene entries and a SceneSwitchAttr into one chart.
 * Formula, data-set and rename work is passed to every scene. Preview work (beforeView, attribute
 * config and links) uses only the current scene, whose index comes from the __sceneIndex__ formula
 * variable. Hyperlink lookups go either to the switcher or to one scene picked by index. The scene
 * list and the switcher are saved as the SceneList and SwitchSceneAttr XML children, and both take
 * part in equality, hashing and cloning.
 */
package com.fr.plugin.chart.u3d.geoland;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.ChartWebParaProvider;
import com.fr.chart.impl.AbstractChartWithData;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.general.GeneralUtils;
import com.fr.general.IOUtils;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.js.NameJavaScriptGroup;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.BigScreenUtils;
import com.fr.plugin.chart.u3d.geoland.attr.SceneSwitchAttr;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.AssistUtils;
import com.fr.stable.Primitive;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@EnableMetrics
public class UGeoLandChart extends AbstractChartWithData {

    private static final String CHART_ID = "UGeoLandChart";

    /**
     * List positions are the scene indexes used by __sceneIndex__ and by hyperlink keys, so
     * reordering entries changes which scene those values select.
     */
    private List<NameAndScene> nameAndSceneList = new ArrayList<>();

    private SceneSwitchAttr sceneSwitchAttr = new SceneSwitchAttr();

    public List<NameAndScene> getNameAndSceneList() {
        return nameAndSceneList;
    }

    public void setNameAndSceneList(List<NameAndScene> nameAndSceneList) {
        this.nameAndSceneList = nameAndSceneList;
    }

    public SceneSwitchAttr getSceneSwitchAttr() {
        return sceneSwitchAttr;
    }

    public void setSceneSwitchAttr(SceneSwitchAttr sceneSwitchAttr) {
        this.sceneSwitchAttr = sceneSwitchAttr;
    }

    @Override
    public String getID() {
        return CHART_ID;
    }

    @Override
    protected Image designImage(int width, int height, int resolution, ChartWebParaProvider webParaProvider) {
        String urlPath = "com/fr/plugin/chart/designer/image/demo/ugeoland.png";
        return IOUtils.readImageWithCache(urlPath);
    }

    @Override
    protected HyperLinkPara[] hyperLinkParas() {
        return new HyperLinkPara[]{};
    }

    /**
     * The key is either "switchScene" or "index,subKey". For example, "2,area" asks scene 2 for
     * its "area" hyperlink. Any other key must contain a comma and start with a valid integer
     * index, or parsing and indexing throw.
     */
    @Override
    public NameJavaScriptGroup getHotHyperlink(String key) {
        if ("switchScene".equals(key)) {
            return getSceneSwitchAttr().getNameJavaScriptGroup();
        }
        String[] arr = key.split(",");
        int sceneIndex = Integer.parseInt(arr[0]);
        return getNameAndSceneList().get(sceneIndex).getChart().getHotHyperlink(arr[1]);
    }

    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
        // The base chart's formulas are handled first, then each scene's formulas in list order.
        super.dealFormula(formulaProcessor);
        for (NameAndScene nameAndScene : getNameAndSceneList()) {
            nameAndScene.getChart().dealFormula(formulaProcessor);
        }
    }

    @Override
    public void beforeView(ChartWebParaProvider webParaProvider) {
        // Only the scene selected for this request is prepared, not the other scenes.
        super.beforeView(webParaProvider);
        getCurrentScene(webParaProvider).beforeView(webParaProvider);
    }

    /**
     * Each scene adds its own data-set names to the shared set, so names used by several scenes
     * appear once.
     */
    public void addDataSetNames(Set<String> set) {
        for (NameAndScene nameAndScene : getNameAndSceneList()) {
            nameAndScene.getChart().addDataSetNames(set);
        }
    }

    /**
     * 重命名dataset
     *
     * @param oldName 旧名字
     * @param newName 新名字
     */
    public void renameTableData(String oldName, String newName) {
        for (NameAndScene nameAndScene : getNameAndSceneList()) {
            nameAndScene.getChart().renameTableData(oldName, newName);
        }
    }

    private UGeoLandScene getCurrentScene(ChartWebParaProvider webParaProvider) {
        int index = getCurrentSceneIndex(webParaProvider);
        // Throws if the list is empty, so at least one scene must exist.
        return getNameAndSceneList().get(index).getChart();
    }

    private int getCurrentSceneIndex(ChartWebParaProvider webParaProvider) {
        // First preview, a missing calculator, a null value, an evaluation or parse failure and an
        // index outside the scene list all fall back to scene 0.
        if (BigScreenUtils.firstPreview(webParaProvider)) {
            return 0;
        }
        CalculatorProvider calculator = webParaProvider.getCalculator();
        if (calculator == null) {
            return 0;
        }
        try {
            Object obj = calculator.eval("__sceneIndex__");
            // Primitive.NULL maps to 0. Any other value is turned into a string and parsed, so a
            // value of "1" gives 1 and "abc" throws into the catch below.
            int index = obj == Primitive.NULL ? 0 : Integer.parseInt(GeneralUtils.objectToString(obj));
            // With three scenes, a value of 3 or -1 falls back to 0, and 0 to 2 are kept.
            return index < 0 || index >= getNameAndSceneList().size() ? 0 : index;
        } catch (Exception e) {
            // 公式错误就显示初始场景
            return 0;
        }
    }

    @Override
    public JSONObject createAttributeConfig(ChartWebParaProvider webParaProvider) {
        // In preview states older than the one BigScreenUtils checks for, the empty
        // recordWebPreview method carrying the @Focus annotation is called.
        if (BigScreenUtils.previewStateBefore0830(webParaProvider)) {
            recordWebPreview();
        }
        JSONObject attributeConfig = new JSONObject();

        // Only the current scene fills in the attributes. The names of all scenes, in list order,
        // are passed to the switcher as its options.
        UGeoLandScene currentScene = getCurrentScene(webParaProvider);
        // set current scene
        currentScene.addAttributeConfig(attributeConfig);
        // options
        JSONArray dataArr = new JSONArray();
        for (NameAndScene nameAndScene : getNameAndSceneList()) {
            dataArr.add(nameAndScene.getName());
        }
        getSceneSwitchAttr().addAttributeConfig(attributeConfig, dataArr);

        // Links from the switcher go in first and the current scene's links follow, both into one
        // "links" object.
        JSONObject links = new JSONObject();
        getSceneSwitchAttr().addLink(links);
        currentScene.addLink(links);
        attributeConfig.put("links", links);
        BigScreenUtils.checkLicense(attributeConfig, this.getID());
        return attributeConfig;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Every child node goes to the base chart first, and then the SceneList and
        // SwitchSceneAttr tags are handled here.
        if (reader.isChildNode()) {
            super.readXML(reader);

            String tagName = reader.getTagName();
            if (tagName.equals("SceneList")) {
                // The list is replaced, not appended to, so a SceneList in the XML drops any
                // scenes already present, including defaults.
                setNameAndSceneList(new ArrayList<>());
                reader.readXMLObject(new XMLReadable() {
                    @Override
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode() && reader.getTagName().equals("SingleScene")) {
                            // A SingleScene with no name attribute gets an empty name. Only its
                            // UGeoLandScene child becomes an entry, and other children are
                            // ignored.
                            final String name = reader.getAttrAsString("name", "");
                            reader.readXMLObject(new XMLReadable() {
                                @Override
                                public void readXML(XMLableReader reader) {
                                    if (reader.getTagName().equals("UGeoLandScene")){
                                        getNameAndSceneList().add(new NameAndScene(name, (UGeoLandScene) reader.readXMLObject(new UGeoLandScene())));
                                    }
                                }
                            });
                        }
                    }
                });
            } else if (tagName.equals("SwitchSceneAttr")) {
                // Reading replaces the current switcher object rather than merging into it.
                final SceneSwitchAttr sceneSwitchAttr = (SceneSwitchAttr) reader.readXMLObject(new SceneSwitchAttr());
                setSceneSwitchAttr(sceneSwitchAttr);
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);

        // Each scene is wrapped in a SingleScene tag carrying its name, matching what readXML
        // expects. Entries with a null scene are skipped, so they are not restored on reading.
        writer.startTAG("SceneList");
        for (NameAndScene nameAndScene : getNameAndSceneList()) {
            UGeoLandScene scene = nameAndScene.getChart();
            if (scene != null) {
                writer.startTAG("SingleScene").attr("name", nameAndScene.getName());
                scene.writeXML(writer);
                writer.end();
            }
        }
        writer.end();

        // The switcher is written only when it is set, and readXML keeps the default
        // SceneSwitchAttr if no SwitchSceneAttr tag exists.
        if (getSceneSwitchAttr() != null){
            getSceneSwitchAttr().writeXML(writer);
        }
    }

    /**
     * Hashes the same fields that equals compares, so equal charts give equal hash codes.
     */
    public int hashCode() {
        return AssistUtils.hashCode(super.hashCode(), getNameAndSceneList(), getSceneSwitchAttr());
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof UGeoLandChart) {
            UGeoLandChart that = (UGeoLandChart) object;
            // The list comparison is order-sensitive, so the same scenes in a different order are
            // not equal.
            return AssistUtils.equals(getNameAndSceneList(), that.getNameAndSceneList()) &&
                    AssistUtils.equals(getSceneSwitchAttr(), that.getSceneSwitchAttr()) &&
                    super.equals(object);
        }
        return false;
    }

    public UGeoLandChart clone() throws CloneNotSupportedException {
        UGeoLandChart clone = (UGeoLandChart) super.clone();
        // The clone gets its own new list filled with clone() of each entry, and its own switcher
        // clone, so edits to the clone's list or switcher do not reach this chart's.
        List<NameAndScene> nameAndScenes = new ArrayList<>();
        for (NameAndScene scene : getNameAndSceneList()) {
            nameAndScenes.add((NameAndScene) scene.clone());
        }
        clone.setNameAndSceneList(nameAndScenes);
        clone.setSceneSwitchAttr(getSceneSwitchAttr().clone());
        return clone;
    }

    @Focus(id = "com.fr.plugin.chart.geoland.preview", text = "preview geoland chart", source = Original.PLUGIN)
    public void recordWebPreview() {
    }
}
