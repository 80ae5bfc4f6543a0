// Stand-in for the host's report cell based chart data definition: only the members the plug-in calls.
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.base.chart.chartdata.model.DataProcessor;
import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.script.Calculator;

/**
 * Chart data given by formulas (report cells and constants), worked out with a calculator.
 */
public abstract class ReportDataDefinition implements TopDefinitionProvider {

    /**
     * Works out the data with the calculator.
     */
    public abstract ChartData createChartData(Calculator calculator);

    @Override
    public ChartData calcu4ChartData(Calculator calculator, DataProcessor dataProcessor) {
        return createChartData(calculator);
    }

    /**
     * The formulas are worked out in {@link #createChartData}.
     */
    @Override
    public void dealFormula(FormulaProcessor formulaProcessor) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
