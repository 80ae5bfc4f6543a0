// Stand-in for the host's table data based chart data definition: only the members the plug-in calls.
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.BaseTableDefinition;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.data.impl.NameTableData;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.log.FineLoggerFactory;
import com.fr.script.Calculator;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chart data read from the table data it names. {@link #calcu4ChartData} reads the rows and hands
 * them to {@link #createChartData}.
 * <p>
 * XML: {@code <TableData name="ds1"/>} when a table data is named.
 */
public abstract class TableDataDefinition implements BaseTableDefinition {

    private NameTableData tableData;
    private transient List<DataModel> dataModelList = new ArrayList<DataModel>();

    /**
     * The table data read, or null.
     */
    public NameTableData getTableData() {
        return tableData;
    }

    public void setTableData(NameTableData tableData) {
        this.tableData = tableData;
    }

    /**
     * Reads the named table data with the calculator (see {@link NameTableData#createDataModel}); a
     * table data that cannot be read is logged and gives no rows.
     */
    @Override
    public ChartData calcu4ChartData(Calculator calculator, DataProcessor dataProcessor) {
        DataModel dataModel = DataModel.EMPTY_DATAMODEL;
        if (tableData != null) {
            try {
                dataModel = tableData.createDataModel(calculator);
            } catch (TableDataException e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
        dataModelList = new ArrayList<DataModel>(Collections.singletonList(dataModel));
        return createChartData(dataModel, dataProcessor);
    }

    @Override
    public List<DataModel> getDataModelList() {
        return dataModelList == null ? new ArrayList<DataModel>() : dataModelList;
    }

    /**
     * A table data name holds no formula.
     */
    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "TableData".equals(reader.getTagName())) {
            tableData = new NameTableData(reader.getAttrAsString("name", null));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (tableData != null) {
            writer.startTAG("TableData").attr("name", tableData.getName()).end();
        }
    }

    /**
     * The copy has its own table data reference and no computed rows.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TableDataDefinition clone = (TableDataDefinition) super.clone();
        if (tableData != null) {
            clone.tableData = tableData.clone();
        }
        clone.dataModelList = new ArrayList<DataModel>();
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && ComparatorUtils.equals(tableData, ((TableDataDefinition) o).tableData);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(tableData);
    }
}
