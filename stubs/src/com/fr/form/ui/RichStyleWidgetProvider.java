// Stand-in for the host's styled widget contract: only the members the plug-in calls.
package com.fr.form.ui;

import com.fr.general.Background;

/**
 * A widget drawn with a border style, which carries the widget's background.
 */
public interface RichStyleWidgetProvider {

    /**
     * The border style, or null when the widget has none.
     */
    BorderStyle getBorderStyle();

    class BorderStyle {
        private Background background;

        public Background getBackground() {
            return background;
        }
    }
}
