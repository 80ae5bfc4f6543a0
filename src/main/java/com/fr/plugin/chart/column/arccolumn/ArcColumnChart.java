/*
 * Builds the arc column chart, which adds a value axis and arc-specific graphics to the shared
 * chart base. The constructor fills in defaults for the title, labels, background and tooltip.
 * readXML, writeXML, clone and equals extend the parent's handling with the two extra objects. At
 * render time addJSON copies the category column, value column and sort type from
 * ArcColumnDataConfig, lets each part add its own keys, and hands the result to arccolumnWrapper.
 */
package com.fr.plugin.chart.column.arccolumn;

import com.fr.base.background.ColorBackground;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.HyperLinkPara;
import com.fr.extended.chart.StringFormula;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRFont;
import com.fr.general.Inter;
import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.AbstractECharts;
import com.fr.plugin.chart.BigScreenDefaultConfigHelper;
import com.fr.plugin.chart.BigScreenJSONHelper;
import com.fr.plugin.chart.HyperlinkParaFactory;
import com.fr.plugin.chart.attr.ArcColumnGraphics;
import com.fr.plugin.chart.attr.ETitle;
import com.fr.plugin.chart.attr.ETooltip;
import com.fr.plugin.chart.attr.ValueAxis;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Arc column chart
 */
@EnableMetrics
public class ArcColumnChart extends AbstractECharts<ArcColumnDataConfig> {

	/**
	 * Also returned by getChartID as this chart's type ID.
	 */
	public static final String ID = "ARC_COLUMN_CHART";

	private ValueAxis valueAxis;
	private ArcColumnGraphics arcColumnGraphics;

	public ArcColumnChart() {
		super();
		valueAxis = new ValueAxis();
		arcColumnGraphics = new ArcColumnGraphics();

		Map switchStateMap = new HashMap();
		// A single entry, key 0 mapped to null, is passed together with the hyperlink parameter
		// count to build the default label items.
		switchStateMap.put(0, null);
		List eTooltipItemList = BigScreenDefaultConfigHelper.getETooltipItemList(this.hyperLinkParas().length, switchStateMap);

		ETitle eTitle = new ETitle();
		// The default title is localized text in 16-point white Microsoft YaHei.
		eTitle.setTitleFormula(new StringFormula(Inter.getLocText("FR-Plugin_Server_Chart_Title")));
		eTitle.setTextStyle(FRFont.getInstance("Microsoft YaHei", 0, 16.0F, Color.WHITE));
		this.setETitle(eTitle);

		this.getLabel().setItemList(eTooltipItemList);
		this.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));

		// The tooltip uses the chart's background colour at alpha 0.3, a white border at alpha
		// 180, and has follow turned off.
		ETooltip eTooltip = new ETooltip(tooltipParas().length, true);
		eTooltip.setBackground(ColorBackground.getInstance(new Color(22, 21, 56)));
		eTooltip.setAlpha(0.3f);
		eTooltip.setBorderColor(new Color(255, 255, 255, 180));
		eTooltip.setBorderStyle(1);
		eTooltip.setFollow(false);
		this.setTooltip(eTooltip);
	}

	@Override
	protected String getChartID() {
		return ID;
	}

	public ValueAxis getValueAxis() {
		return valueAxis;
	}

	public void setValueAxis(ValueAxis valueAxis) {
		this.valueAxis = valueAxis;
	}

	public ArcColumnGraphics getArcColumnGraphics() {
		return arcColumnGraphics;
	}

	public void setArcColumnGraphics(ArcColumnGraphics arcColumnGraphics) {
		this.arcColumnGraphics = arcColumnGraphics;
	}

	@Override
	public void readXML(XMLableReader reader) {
		super.readXML(reader);

		// Only child nodes are checked. The tags ValueAxis and ArcColumnGraphics are read into
		// fresh objects, and any other tag is left to the parent's readXML above.
		if (reader.isChildNode()) {
			String tempName = reader.getTagName();
			if (ComparatorUtils.equals(tempName, "ValueAxis")) {
				this.setValueAxis((ValueAxis)reader.readXMLObject(new ValueAxis()));
			} else if(ComparatorUtils.equals(tempName, "ArcColumnGraphics")) {
				this.setArcColumnGraphics((ArcColumnGraphics)reader.readXMLObject(new ArcColumnGraphics()));
			}
		}
	}

	@Override
	public void writeXML(XMLPrintWriter writer) {
		super.writeXML(writer);

		// Each extra object is written only when it is non-null.
		if (this.getValueAxis() != null) {
			this.getValueAxis().writeXML(writer);
		}
		if (this.getArcColumnGraphics() != null) {
			this.getArcColumnGraphics().writeXML(writer);
		}
	}

	@Override
	public ArcColumnChart clone() throws CloneNotSupportedException {
		// The axis and graphics are cloned, so the copy does not share them with this chart; a
		// null one is skipped.
		ArcColumnChart newChart = (ArcColumnChart) super.clone();

		if (this.getValueAxis() != null) {
			newChart.setValueAxis(this.getValueAxis().clone());
		}
		if (this.getArcColumnGraphics() != null) {
			newChart.setArcColumnGraphics(this.getArcColumnGraphics().clone());
		}
		return newChart;
	}

	@Override
	public boolean equals(Object o) {
		// Checks parent equality first, then the axis and the graphics.
		if (!super.equals(o)) {
			return false;
		}

		if (o instanceof ArcColumnChart) {
			ArcColumnChart chart = (ArcColumnChart)o;
			return AssistUtils.equals(this.getValueAxis(), chart.getValueAxis())
					&& AssistUtils.equals(this.getArcColumnGraphics(), chart.getArcColumnGraphics());
		}

		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode() + AssistUtils.hashCode(new Object[]{this.getValueAxis()});
	}

	@Override
	protected String demoImagePath() {
		return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Server_DEMO_Image_Path_ArcColumn");
	}

	@Override
	protected void addJSON(ArcColumnDataConfig confs, JSONObject jo, Repository repository, AbstractChart.JSONPara jsonPara) throws JSONException {
		// A null config falls back to a default one, whose sort is SortType.ORDER.
		if (confs == null) {
			confs = new ArcColumnDataConfig();
		}

		List categories = confs.getCategory().getValues();
		List values = confs.getValue().getValues();

		// The raw category and value lists go out as they are, for example categories [A, B] with
		// values [3, 5]. sortType carries the config's sort in its string form.
		jo.put("category", categories);
		jo.put("value", values);
		jo.put("sortType", confs.getSort().getSortType());

		// The title, labels, graphics, value axis, background and tooltip each add their own keys
		// to jo, and the parent's addJSON runs last.
		this.getETitle().addArcColumnTitleJSON(jo, repository, jsonPara.chartWebPara);
		this.getLabel().addJSON(jo, repository, tooltipParas());
		this.getArcColumnGraphics().addJSON(jo);
		this.getValueAxis().addJSON(jo);

		BigScreenJSONHelper.addBackgroundJSON(this.getBackground(), this.getAlpha(), jo, jsonPara.chartWebPara);

		this.getTooltip().addJSON(jo, repository, tooltipParas(), jsonPara.chartWebPara);

		super.addJSON(confs, jo, repository, jsonPara);
	}

	@Override
	protected List<StringFormula> formulas() {
		// Appends the value axis formulas to the list that the parent returns.
		List<StringFormula> formulas = super.formulas();
		formulas.addAll(this.getValueAxis().formulas());
		return formulas;
	}

	/**
	 * The body is empty; the method only carries the Focus annotation.
	 */
	@Override
	@Focus(id = "com.fr.plugin.chart.arcColumn.preview", text = "preview arc column chart", source = Original.PLUGIN)
	protected void recordPreview() {

	}

	@Override
	protected String[] requiredJS() {
		// The library script is listed before the wrapper script, whose name wrapperName returns.
		return new String[]{
				"/com/fr/plugin/chart/js/arccolumn.min.js",
				"/com/fr/plugin/chart/js/arccolumnWrapper.js"
		};
	}

	@Override
	protected String wrapperName() {
		return "arccolumnWrapper";
	}

	@Override
	protected HyperLinkPara[] hyperLinkParas() {
		return HyperlinkParaFactory.ARC_COLUMN;
	}
}
