/*
 * Holds the catalog chart's settings: a theme name plus two field bindings, node names and node
 * contents, which CatalogChart reads row by row. readAttr and writeAttr store them as XML
 * attributes under matching keys. clone, equals and hashCode each cover all three fields on top of
 * the parent's state.
 */
package com.fr.plugin.chart.catalog;

import com.fr.extended.chart.ExtendedField;
import com.fr.plugin.chart.dataconfig.DataConfigWithIntervalTime;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * This class is catalog gear data configuration.
 */
public class CatalogDataConfig extends DataConfigWithIntervalTime {
	private String themeName;
	private ExtendedField nodeName = new ExtendedField();
	private ExtendedField nodeContent = new ExtendedField();

	public CatalogDataConfig(){

	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public ExtendedField getNodeName() {
		return nodeName;
	}

	public void setNodeName(ExtendedField nodeName) {
		this.nodeName = nodeName;
	}

	public ExtendedField getNodeContent() {
		return nodeContent;
	}

	public void setNodeContent(ExtendedField nodeContent) {
		this.nodeContent = nodeContent;
	}

	/**
	 * Obtain the field of dataSet in data configuration
	 *
	 * @return The field of dataSet in the data configuration
	 */
	public ExtendedField[] dataSetFields() {
		// Node names come first, then node contents.
		return new ExtendedField[]{nodeName, nodeContent};
	}

	@Override
	protected void readAttr(XMLableReader reader) {
		super.readAttr(reader);
		// A missing themeName attribute reads as the empty string. The node fields use the keys
		// nodeNames and nodeContents, which must stay the same as the keys in writeAttr.
		this.setThemeName(reader.getAttrAsString("themeName", ""));
		readExtendedField(this.getNodeName(), "nodeNames", reader);
		readExtendedField(this.getNodeContent(), "nodeContents", reader);
	}

	@Override
	protected void writeAttr(XMLPrintWriter writer) {
		super.writeAttr(writer);
		writer.attr("themeName", this.getThemeName());
		writeExtendedField(this.getNodeName(), "nodeNames", writer);
		writeExtendedField(this.getNodeContent(), "nodeContents", writer);
	}

	@Override
	public CatalogDataConfig clone() throws CloneNotSupportedException {
		// The field bindings are cloned, so editing the copy's fields leaves this config's fields
		// untouched; the theme name string is shared.
		CatalogDataConfig cloned = (CatalogDataConfig) super.clone();
		cloned.setThemeName(this.getThemeName());
		cloned.setNodeName(this.getNodeName().clone());
		cloned.setNodeContent(this.getNodeContent().clone());
		return cloned;
	}

	public int hashCode() {
		return super.hashCode() + AssistUtils.hashCode(new Object[]{this.getThemeName(),
				this.getNodeName(), this.getNodeContent()});
	}

	@Override
	public boolean equals(Object o) {
		// The parent's equality is checked first, then the theme name and both fields.
		if (!super.equals(o)) {
			return false;
		}

		if (o instanceof CatalogDataConfig) {
			CatalogDataConfig config = (CatalogDataConfig) o;
			return AssistUtils.equals(this.getThemeName(), config.getThemeName())
					&& AssistUtils.equals(this.getNodeName(), config.getNodeName())
					&& AssistUtils.equals(this.getNodeContent(), config.getNodeContent());
		}

		return false;

	}

}
