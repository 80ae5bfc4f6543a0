/*
 * Static helpers for the chart plugin: a 3D variant of a GeoJSON URL, a trial-license watermark
 * entry, checks that decide legacy preview behaviour, and access to per-type data sets stored in a
 * chart's filter definition. The preview checks combine two tests. One asks whether the web
 * request is a first chart HTML output, using a repository read out of the parameter provider by
 * reflection. The other asks whether the running build predates a fixed cutoff. The data-set
 * helpers all go through the chart's filter definition and use it only when it is an
 * ExtendedMultiDataSet.
 */
package com.fr.plugin.chart;

import com.fr.base.Utils;
import com.fr.base.chart.chartdata.TopDefinitionProvider;
import com.fr.chart.ChartWebParaProvider;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.charttypes.ChartTypeManager;
import com.fr.common.annotations.Compatible;
import com.fr.decision.webservice.v10.map.geojson.helper.GEOJSONUtils;
import com.fr.extended.chart.AbstractChart;
import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.DataSet;
import com.fr.general.DateUtils;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.chart.multidata.AbstractDataType;
import com.fr.plugin.chart.multidata.ExtendedMultiDataSet;
import com.fr.regist.FRCoreContext;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Repository;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class BigScreenUtils {
    /**
     * The cutoffs use the legacy Date(year, month, day) constructor, where the year counts from
     * 1900 and the month from zero. They are compared with the parsed build number, not with the
     * wall clock.
     */
    private static final Date DATE_0608 = new Date(120, 5, 7);
    private static final Date DATE_0830 = new Date(120, 7, 19);
    public static final Date DATE_0424 = new Date(120, 3, 24);

    /**
     * Appends the fixed "-3d.json" suffix to whatever directory URL the GeoJSON helper derives
     * from jsonURL.
     */
    public static String getJSONURLWith3D(String jsonURL) {
        return GEOJSONUtils.getDirURLWithJSONURL(jsonURL) + "-3d.json";
    }

    public static void checkLicense(JSONObject jo, String chartType) throws JSONException {
        // The watermark is added only under a trial license; otherwise jo is left untouched. Its
        // text is the localized trial prefix followed by the plugin name registered for chartType.
        if (FRCoreContext.getLicense().isOnTrial()) {
            jo.put("trialLicenseWater",
                    InterProviderFactory.getProvider().getLocText("Fine-Engine_Chart_Trial_Function")
                            + ChartTypeManager.getInstance().getPluginName(chartType));
        }
    }

    /**
     * 是否是6月8日之前预览的情况
     *
     * @param repo
     * @return 是否是6月8日之前预览的情况
     */
    @Compatible
    public static boolean previewStateBefore0608(Repository repo) {
        // True only when the repository shows a first chart preview and the build also predates
        // DATE_0608.
        return previewStateBeforeTime(repo, DATE_0608);
    }

    @Compatible
    private static Repository getRepo(ChartWebParaProvider webParaProvider) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses, so a
            // provider subclass that merely inherits "repo" fails the lookup. Every failure,
            // including a null provider, ends in null, and a null repository makes all the preview
            // checks here return false.
            Field field = webParaProvider.getClass().getDeclaredField("repo");
            field.setAccessible(true);
            return (Repository) field.get(webParaProvider);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否是8月30日之前预览的情况
     *
     * @return 是否8月30日之前预览的情况
     */
    @Compatible
    public static boolean previewStateBefore0830(ChartWebParaProvider webParaProvider) {
        return previewStateBeforeTime(getRepo(webParaProvider), DATE_0830);
    }

    @Compatible
    private static boolean previewStateBeforeTime(Repository repo, Date date) {
        // The && short-circuits, so the build number is parsed only when the request test passes.
        return firstPreview(repo) && currentBeforeDate(date);
    }

    /**
     * 是否是第一次预览
     *
     * @param webParaProvider 数据提供者
     * @return 是否是第一次预览
     */
    @Compatible
    public static boolean firstPreview(ChartWebParaProvider webParaProvider) {
        return firstPreview(getRepo(webParaProvider));
    }

    @Compatible
    private static boolean firstPreview(Repository repo) {
        // Both request parameters must match, op=chart and cmd=writer_out_html. A null repository
        // returns false before any parameter is read.
        return repo != null &&
                StringUtils.equals(repo.getHTTPRequestParameter("op"), "chart") &&
                StringUtils.equals(repo.getHTTPRequestParameter("cmd"), "writer_out_html");
    }

    /**
     * 当前的build构建号小于给定日期的构建号码。
     *
     * @param date 指定的日期
     * @return 如果当前的build构建号小于给定日期的构建号码，返回true，否则返回false
     */
    @Compatible
    public static boolean currentBeforeDate(Date date) {
        // The build number string is parsed as a date, and its difference from the cutoff is taken
        // in seconds. Any positive difference, even one second, counts as before the cutoff, so a
        // build exactly at the cutoff gives false.
        Date buildNo = DateUtils.string2Date(GeneralUtils.readBuildNO(), false);
        long diff = DateUtils.subtractDate(date, buildNo, "s");
        return diff > 0;
    }

    @Compatible
    public static boolean currentHasMapMatch() {
        // Negating the cutoff test means a build exactly at DATE_0424 already counts as having map
        // matching.
        return !currentBeforeDate(BigScreenUtils.DATE_0424);
    }

    public static AbstractChart getSelectSubChart(ChartCollection chartCollection) {
        AbstractMainTypeChart mainTypeChart = getSelectedChart(AbstractMainTypeChart.class, chartCollection);
        // Returns null both for a null collection and when no chart of the main type is selected.
        return mainTypeChart == null ? null : mainTypeChart.getSubChart();
    }

    public static <T extends Chart> T getSelectedChart(Class<T> clazz, ChartCollection chartCollection) {
        // A null collection yields null instead of an exception, so getSelectSubChart can chain
        // through without its own check.
        if (chartCollection == null) {
            return null;
        }
        return chartCollection.getSelectedChart(clazz);
    }

    public static DataSet getSingleDataSet(AbstractDataType dataType, AbstractChart abstractChart) {
        ExtendedMultiDataSet multiDefinition = getMultiDataSet(abstractChart);
        if (multiDefinition != null) {
            return multiDefinition.getSingleDataSet(dataType);
        }
        return null;
    }

    public static void putSingleDataSet(AbstractDataType dataType, DataSet dataSet, AbstractChart abstractChart) {
        ExtendedMultiDataSet multiDefinition = getMultiDataSet(abstractChart);
        if (multiDefinition != null) {
            multiDefinition.putSingleDataSet(dataType, dataSet);
        } else {
            // A filter definition that is not an ExtendedMultiDataSet is replaced, not wrapped, so
            // its old content is dropped when the first typed data set is stored.
            ExtendedMultiDataSet newDefinition = new ExtendedMultiDataSet();
            newDefinition.putSingleDataSet(dataType, dataSet);
            abstractChart.setFilterDefinition(newDefinition);
        }
    }

    private static ExtendedMultiDataSet getMultiDataSet(AbstractChart abstractChart) {
        TopDefinitionProvider definition = abstractChart.getFilterDefinition();
        if (definition instanceof ExtendedMultiDataSet) {
            return (ExtendedMultiDataSet) definition;
        }
        return null;
    }

    public static <T extends AbstractDataConfig> T getDataConfig(AbstractDataType dataType, AbstractChart chart) {
        DataSet dataSet = getSingleDataSet(dataType, chart);
        if (dataSet == null) {
            return null;
        }
        AbstractDataConfig config = dataSet.getDataConfig();
        if (config == null) {
            return null;
        }
        // isAssignableFrom accepts the declared config class or any subclass of it; a config of
        // another class yields null. The cast is unchecked, so T must fit what dataType declares,
        // or the caller gets a ClassCastException on assignment.
        if (dataType.getDataConfigClass().isAssignableFrom(config.getClass())) {
            return (T) config;
        }
        return null;
    }

    public static boolean isReportDataFieldNotSet(List<Object> fieldList) {
        // Only a list with exactly one entry whose string form is empty counts as unset. An empty
        // list gives false, and so do two blank entries.
        return fieldList.size() == 1
                && StringUtils.isEmpty(Utils.objectToString(fieldList.get(0)));
    }
}
