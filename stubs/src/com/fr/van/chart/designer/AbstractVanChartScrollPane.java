// Stand-in for the host's chart-designer scroll pane base: only the members the plug-in calls.
package com.fr.van.chart.designer;

import com.fr.design.beans.BasicBeanPane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A bean pane whose content comes from createContentPane. The content is built in the
 * constructor, so before the subclass's own fields are set; layoutContentPane builds it again
 * (after the old content was removed) when a subclass needs new content.
 */
public abstract class AbstractVanChartScrollPane<T> extends BasicBeanPane<T> {

    protected JPanel leftcontentPane;

    public AbstractVanChartScrollPane() {
        setLayout(new BorderLayout());
        layoutContentPane();
    }

    protected void layoutContentPane() {
        leftcontentPane = createContentPane();
        add(leftcontentPane, BorderLayout.CENTER);
        revalidate();
    }

    protected abstract JPanel createContentPane();
}
