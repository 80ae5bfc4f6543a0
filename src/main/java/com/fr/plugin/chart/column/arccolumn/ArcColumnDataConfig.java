/*
 * Holds the arc column chart's data settings: a category field, a value field and a sort type,
 * which ArcColumnChart reads in addJSON. readAttr and writeAttr store them under the keys
 * category, value and sort. clone, equals and hashCode cover all three.
 */
package com.fr.plugin.chart.column.arccolumn;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.type.SortType;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * data configuration for arc column chart
 */
public class ArcColumnDataConfig extends AbstractDataConfig {
	private ExtendedField category;
	private ExtendedField value;
	private SortType sort;

	/**
	 * A new config starts with new fields and sort set to ORDER.
	 */
	public ArcColumnDataConfig(){
		super();
		category = new ExtendedField();
		value = new ExtendedField();
		sort = SortType.ORDER;
	}

	public ExtendedField getCategory() {
		return category;
	}

	public void setCategory(ExtendedField category) {
		this.category = category;
	}

	public ExtendedField getValue() {
		return value;
	}

	public void setValue(ExtendedField value) {
		this.value = value;
	}

	public SortType getSort() {
		return sort;
	}

	public void setSort(SortType sort) {
		this.sort = sort;
	}

	@Override
	protected void readAttr(XMLableReader reader) {
		readExtendedField(category, "category", reader);
		readExtendedField(value, "value", reader);
		// A missing sort attribute falls back to the current sort's string, so it keeps ORDER or
		// whatever sort was set before reading.
		this.setSort(SortType.parse(reader.getAttrAsString("sort", sort.getSortType())));
	}

	@Override
	protected void writeAttr(XMLPrintWriter writer) {
		writeExtendedField(category, "category", writer);
		writeExtendedField(value, "value", writer);
		writer.attr("sort", this.getSort().getSortType());
	}

	@Override
	public ExtendedField[] dataSetFields() {
		// Categories come first, then values.
		return new ExtendedField[]{category, value};
	}

	@Override
	public ArcColumnDataConfig clone() throws CloneNotSupportedException {
		// Both fields are cloned so the copy can be edited on its own; the sort object is reused.
		ArcColumnDataConfig cloned = (ArcColumnDataConfig) super.clone();
		cloned.setCategory(this.getCategory().clone());
		cloned.setValue(this.getValue().clone());
		cloned.setSort(this.getSort());
		return cloned;
	}

	@Override
	public int hashCode() {
		return super.hashCode() + AssistUtils.hashCode(new Object[]{this.getCategory(), this.getValue(), this.getSort()});
	}

	@Override
	public boolean equals(Object o) {
		// Two configs are equal when the other object is an ArcColumnDataConfig with an equal
		// category, value and sort.
		if (o instanceof ArcColumnDataConfig) {
			ArcColumnDataConfig dataConfig = (ArcColumnDataConfig) o;

			return AssistUtils.equals(this.getCategory(), dataConfig.getCategory())
					&& AssistUtils.equals(this.getValue(), dataConfig.getValue())
					&& AssistUtils.equals(this.getSort(), dataConfig.getSort());

		}

		return false;
	}
}
