// Stand-in for the host's chart data definition contract: only the members the plug-in calls.
package com.fr.chartx.data;

import com.fr.base.chart.cross.FormulaProcessor;
import com.fr.chart.ChartWebParaProvider;
import com.fr.stable.FCloneable;
import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.xml.XMLable;

import java.util.Set;

/**
 * A chart's data definition: it is kept in the template as XML, computes its data from the table
 * data it names, and takes part in formula processing and table data renaming.
 */
public interface ChartDataDefinitionProvider extends XMLable, FCloneable {

    /**
     * Reads the table data and fills the definition's fields with the results.
     */
    void execute(CalculatorProvider calculator, ChartWebParaProvider provider);

    void dealFormula(FormulaProcessor processor);

    /**
     * Adds the names of the table data the definition reads to the set.
     */
    void addDataSetNames(Set<String> nameSet);

    void renameTableData(String oldName, String newName);
}
