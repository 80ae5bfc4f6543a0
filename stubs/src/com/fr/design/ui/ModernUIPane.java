// Stand-in for the host's designer ModernUIPane (a pane around the embedded browser): only the members the plug-in calls.
package com.fr.design.ui;

import com.teamdev.jxbrowser.chromium.events.ScriptContextAdapter;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The host shows a web page here in an embedded browser and passes a model object to and from
 * the page. The stand-in has no browser: it shows the page's address, keeps the model given to
 * populate, and update gives that model back unchanged (no page fills it in).
 *
 * @param <T> type of the model
 */
public class ModernUIPane<T> extends JPanel {

    private T model;

    private ModernUIPane(String url) {
        super(new BorderLayout());
        add(new JLabel(url == null ? "" : url, SwingConstants.CENTER), BorderLayout.CENTER);
    }

    public void populate(T model) {
        this.model = model;
    }

    public T update() {
        return model;
    }

    /**
     * Describes the page: its address, the script namespace the model is bound to and the
     * expression whose value update reads. The stand-in keeps only the address.
     */
    public static class Builder<T> {

        private String url;

        public Builder<T> prepare(ScriptContextAdapter adapter) {
            return this;
        }

        public Builder<T> withURL(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> namespace(String namespace) {
            return this;
        }

        public Builder<T> expression(String expression) {
            return this;
        }

        public ModernUIPane<T> build() {
            return new ModernUIPane<T>(url);
        }
    }
}
