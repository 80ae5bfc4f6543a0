// Stand-in for the host's report data set of a plug-in chart: only the members the plug-in calls.
package com.fr.extended.chart;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.chartdata.ReportDataDefinition;
import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.script.Calculator;
import com.fr.stable.AssistUtils;
import com.fr.stable.Primitive;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A data config whose fields hold formulas or plain text instead of column names.
 * {@link #createChartData} gives each field ({@link AbstractDataConfig#allFields()}) the value of
 * its text: plain text is one value; a formula ("=...") is worked out by the calculator and a list
 * or array result gives one value per element; a formula without value and an empty field give
 * none.
 * <p>
 * XML: {@code <DataConfig class="...">} holding the config.
 */
public class ExtendedReportDataSet extends ReportDataDefinition implements DataSet {

    private static final String CONFIG_TAG = "DataConfig";

    private AbstractDataConfig dataConfig;

    @Override
    public AbstractDataConfig getDataConfig() {
        return dataConfig;
    }

    @Override
    public void setDataConfig(AbstractDataConfig dataConfig) {
        this.dataConfig = dataConfig;
    }

    /**
     * Fills the config's fields; the results live in the fields, so none is returned.
     */
    @Override
    public ChartData createChartData(Calculator calculator) {
        if (dataConfig == null) {
            return null;
        }
        for (ExtendedField field : dataConfig.allFields()) {
            List<Object> values = new ArrayList<Object>();
            String text = field.getFieldName();
            if (text != null && text.startsWith("=")) {
                Object result = calculator.eval(text);
                if (result instanceof Collection) {
                    values.addAll((Collection<?>) result);
                } else if (result instanceof Object[]) {
                    values.addAll(Arrays.asList((Object[]) result));
                } else if (result != null && result != Primitive.NULL) {
                    values.add(result);
                }
            } else if (text != null && !text.isEmpty()) {
                values.add(text);
            }
            field.setValues(values);
        }
        return null;
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && CONFIG_TAG.equals(reader.getTagName())) {
            dataConfig = (AbstractDataConfig) GeneralXMLTools.readXMLable(reader);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        GeneralXMLTools.writeXMLable(writer, dataConfig, CONFIG_TAG);
    }

    @Override
    public ExtendedReportDataSet clone() throws CloneNotSupportedException {
        ExtendedReportDataSet clone = (ExtendedReportDataSet) super.clone();
        if (dataConfig != null) {
            clone.dataConfig = dataConfig.clone();
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExtendedReportDataSet && ComparatorUtils.equals(dataConfig, ((ExtendedReportDataSet) o).dataConfig);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(dataConfig);
    }
}
