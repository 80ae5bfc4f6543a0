// Stand-in for the host's NameAndObject: only the members the plug-in calls.
package com.fr.chartx.attr;

import com.fr.stable.AssistUtils;
import com.fr.stable.StableUtils;

import java.io.Serializable;

/**
 * A display name paired with one object; clone copies the object too.
 */
public class NameAndObject<T> implements Cloneable, Serializable {

    private String name;
    private T chart;

    public NameAndObject(String name, T chart) {
        this.name = name;
        this.chart = chart;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getChart() {
        return chart;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object clone() throws CloneNotSupportedException {
        NameAndObject<T> clone = (NameAndObject<T>) super.clone();
        clone.chart = (T) StableUtils.cloneObject(chart);
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NameAndObject
                && AssistUtils.equals(name, ((NameAndObject) obj).name)
                && AssistUtils.equals(chart, ((NameAndObject) obj).chart);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(name, chart);
    }
}
