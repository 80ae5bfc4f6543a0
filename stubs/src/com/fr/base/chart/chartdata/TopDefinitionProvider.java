// Stand-in for the host's chart data definition: only the members the plug-in calls.
package com.fr.base.chart.chartdata;

import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.script.Calculator;
import com.fr.stable.FCloneable;
import com.fr.stable.xml.XMLable;

/**
 * Where a chart's data comes from (its "filter definition"), kept in the template as XML.
 */
public interface TopDefinitionProvider extends XMLable, FCloneable {

    /**
     * Computes the data with the calculator's context (its table data source under
     * {@link com.fr.data.TableDataSource#KEY}).
     */
    ChartData calcu4ChartData(Calculator calculator, DataProcessor dataProcessor);

    void dealFormula(FormulaProcessor formulaProcessor);
}
