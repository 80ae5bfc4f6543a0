/*
 * Holds a 3D cartesian grid's box sizes and viewing angles on top of the camera and light state
 * inherited from Abstract3D. Each box dimension is an auto-or-custom number stored under its own
 * child tag, while alpha, beta and the inherited attributes share one "attr" tag; readXML and
 * writeXML use the same tag names. addJSON emits a "grid3D" object with view-control angles,
 * light, split line and split area colors, and only the box sizes set to custom.
 */
package com.fr.plugin.chart.attr;

import com.fr.chart.ChartWebPara;
import com.fr.extended.chart.ExtendedHelper;
import com.fr.general.Background;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

public class Grid3D extends Abstract3D implements XMLable {

	public static final String XML = "Grid3D";

	/**
	 * The constructor presets each dimension to 100; addJSON sends a dimension only when it is not
	 * auto.
	 */
	private AutoCustomNumber boxWidth = new AutoCustomNumber();
	private AutoCustomNumber boxDepth = new AutoCustomNumber();
	private AutoCustomNumber boxHeight = new AutoCustomNumber();
	/**
	 * Viewing angles that addJSON writes into viewControl, with defaults of 20 and 40.
	 */
	private double alpha = 20;
	private double beta = 40;

	public Grid3D(){
		boxWidth.setNumber(100);
		boxDepth.setNumber(100);
		boxHeight.setNumber(100);
	}

	public AutoCustomNumber getBoxWidth() {
		return boxWidth;
	}

	public void setBoxWidth(AutoCustomNumber boxWidth) {
		this.boxWidth = boxWidth;
	}

	public AutoCustomNumber getBoxHeight() {
		return boxHeight;
	}

	public void setBoxHeight(AutoCustomNumber boxHeight) {
		this.boxHeight = boxHeight;
	}

	public AutoCustomNumber getBoxDepth() {
		return boxDepth;
	}

	public void setBoxDepth(AutoCustomNumber boxDepth) {
		this.boxDepth = boxDepth;
	}

	public double getAlpha() {
		return alpha;
	}

	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	public double getBeta() {
		return beta;
	}

	public void setBeta(double beta) {
		this.beta = beta;
	}

	@Override
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tagName = reader.getTagName();
			// Each dimension reads into its existing AutoCustomNumber, so the object made by the
			// constructor is updated in place rather than replaced.
			if (ComparatorUtils.equals(tagName , "width")) {
				getBoxWidth().readXML(reader);
			} else if (ComparatorUtils.equals(tagName , "height")) {
				getBoxHeight().readXML(reader);
			} else if (ComparatorUtils.equals(tagName , "depth")) {
				getBoxDepth().readXML(reader);
			} else if (ComparatorUtils.equals(tagName , "attr")) {
				// Missing angles read as 30, not the field defaults of 20 and 40.
				this.setAlpha(reader.getAttrAsDouble("alpha", 30));
				this.setBeta(reader.getAttrAsDouble("beta", 30));
				readAttr(reader);
			}
		}
	}

	@Override
	public void writeXML(XMLPrintWriter writer) {
		writer.startTAG(XML);
		// A null dimension is skipped instead of being written as an empty tag.
		if (getBoxWidth() != null) {
			writer.startTAG("width");
			getBoxWidth().writeXML(writer);
			writer.end();
		}
		if (getBoxHeight() != null) {
			writer.startTAG("height");
			getBoxHeight().writeXML(writer);
			writer.end();
		}
		if (getBoxDepth() != null) {
			writer.startTAG("depth");
			getBoxDepth().writeXML(writer);
			writer.end();
		}
		writer.startTAG("attr");
		// The inherited attributes and both angles share the single attr tag, which readXML
		// handles in one branch.
		writeAttr(writer);
		writer.attr("alpha", this.getAlpha());
		writer.attr("beta", this.getBeta());
		writer.end();
		writer.end();
	}

	@Override
	public Grid3D clone() throws CloneNotSupportedException {
		Grid3D coordinate3D = (Grid3D) super.clone();
		coordinate3D.setBoxWidth(this.getBoxWidth().clone());
		coordinate3D.setBoxHeight(this.getBoxHeight().clone());
		coordinate3D.setBoxDepth(this.getBoxDepth().clone());
		coordinate3D.setAlpha(this.getAlpha());
		coordinate3D.setBeta(this.getBeta());
		return coordinate3D;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Grid3D
				&& super.equals(obj)
				&& ComparatorUtils.equals(getBoxWidth(), ((Grid3D) obj).getBoxWidth())
				&& ComparatorUtils.equals(getBoxHeight(), ((Grid3D) obj).getBoxHeight())
				&& ComparatorUtils.equals(getBoxDepth(), ((Grid3D) obj).getBoxDepth())
				&& ComparatorUtils.equals(this.getAlpha(), ((Grid3D) obj).getAlpha())
				&& ComparatorUtils.equals(this.getBeta(), ((Grid3D) obj).getBeta())
				;
	}

    public void addJSON(JSONObject jo, Background background, Color splitLineColor, Color splitAreaColor, ChartWebPara para) throws JSONException {
        JSONObject grid3D = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        addEnvironment(grid3D, background, para);
		// The split line and split area colors are turned into strings and nested under the listed
		// keys by addDeepJSON; split areas are always shown.
		grid3D.put("viewControl", createViewControl()
				.put("alpha", this.getAlpha())
				.put("beta", this.getBeta()))
				.put("light", createLight())
				.put("splitLine", ExtendedHelper.addDeepJSON(ToJSONUtils.getStringColor(splitLineColor), new String[]{"color", "lineStyle"}))
				.put("splitArea", ExtendedHelper.addDeepJSON(ToJSONUtils.getStringColor(splitAreaColor), new String[]{"color", "areaStyle"}).put("show", true));

        // An auto dimension leaves its key out. Example: width custom 100 and height auto give
        // boxWidth 100 and no boxHeight.
        if (!getBoxWidth().isAuto()) {
            grid3D.put("boxWidth", getBoxWidth().getNumber());
        }

        if (!getBoxHeight().isAuto()) {
            grid3D.put("boxHeight", getBoxHeight().getNumber());
        }

        if (!getBoxDepth().isAuto()) {
            grid3D.put("boxDepth", getBoxDepth().getNumber());
        }

        jo.put("grid3D", grid3D);
    }
}
