// Stand-in for the host's chart type registry: only the members the plug-in calls.
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.impl.AbstractChartType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chart type providers the host loaded from plug-ins, by chart ID, with the name the plug-in
 * gives each, in the order they were added.
 */
public class ChartTypeManager {

    private static final ChartTypeManager INSTANCE = new ChartTypeManager();

    private final Map<String, AbstractChartType> providers = new LinkedHashMap<String, AbstractChartType>();
    private final Map<String, String> names = new LinkedHashMap<String, String>();

    private ChartTypeManager() {
    }

    public static ChartTypeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers (or replaces) the provider of that chart ID.
     */
    public synchronized void addChartType(String chartID, String pluginName, AbstractChartType provider) {
        providers.put(chartID, provider);
        names.put(chartID, pluginName);
    }

    /**
     * The registered chart IDs in the order they were added.
     */
    public synchronized List<String> getChartIDs() {
        return new ArrayList<String>(providers.keySet());
    }

    /**
     * The provider of that chart ID, or null.
     */
    public synchronized AbstractChartType getProvider(String chartID) {
        return providers.get(chartID);
    }

    /**
     * The sub type charts of that chart ID (the provider's own array); empty when none is
     * registered.
     */
    public Chart[] getChartTypes(String chartID) {
        AbstractChartType provider = getProvider(chartID);
        return provider == null ? new Chart[0] : provider.getChartTypes();
    }

    /**
     * The name registered with that chart ID, or "" when none is.
     */
    public synchronized String getPluginName(String chartID) {
        String name = names.get(chartID);
        return name == null ? "" : name;
    }
}
