// Stand-in for the host's registry of chart designer UI providers: only the members the plug-in calls.
package com.fr.design;

import com.fr.design.chart.fun.ChartTypeUIProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chart designer UI providers, each under the ID of its chart type (the plug-in declares
 * them in plugin.xml; the start registers them).
 */
public class ChartTypeInterfaceManager {

    private static final ChartTypeInterfaceManager INSTANCE = new ChartTypeInterfaceManager();

    private final Map<String, ChartTypeUIProvider> providers = new LinkedHashMap<String, ChartTypeUIProvider>();

    private ChartTypeInterfaceManager() {
    }

    public static ChartTypeInterfaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the provider under the chart ID, replacing one registered there before.
     */
    public void addChartTypeUIProvider(String chartID, ChartTypeUIProvider provider) {
        providers.put(chartID, provider);
    }

    /**
     * The provider registered under the chart ID, or null.
     */
    public ChartTypeUIProvider getChartTypeUIProvider(String chartID) {
        return providers.get(chartID);
    }

    /**
     * The sub type names of the chart type, none when no provider is registered for it.
     */
    public String[] getSubName(String chartID) {
        ChartTypeUIProvider provider = getChartTypeUIProvider(chartID);
        return provider == null ? new String[0] : provider.getSubName();
    }

    /**
     * The chart type's name, "" when no provider is registered for it.
     */
    public String getTitle4PopupWindow(String chartID) {
        ChartTypeUIProvider provider = getChartTypeUIProvider(chartID);
        return provider == null ? "" : provider.getName();
    }
}
