// Stand-in for the host's list of named hyperlinks: only the members the plug-in and the stand-in use.
package com.fr.js;

import com.fr.general.ComparatorUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Named hyperlinks in order. Each link is an object such as {@link JavaScriptImpl},
 * {@link ParameterJavaScript} or {@link FormHyperlinkProvider}. In XML:
 * <pre>
 * &lt;NameJavaScriptGroup&gt;
 *   &lt;NameJavaScript name="..."&gt;&lt;JavaScript class="..." .../&gt;&lt;/NameJavaScript&gt;
 * &lt;/NameJavaScriptGroup&gt;
 * </pre>
 * A link's class is created with its no-argument constructor and filled by its readXML when it
 * has one.
 */
public class NameJavaScriptGroup implements XMLable, Cloneable {

    public static final String XML_TAG = "NameJavaScriptGroup";

    private List<String> names = new ArrayList<String>();
    private List<Object> links = new ArrayList<Object>();

    public NameJavaScriptGroup() {
    }

    public void addNameHyperlink(String name, Object javaScript) {
        names.add(name);
        links.add(javaScript);
    }

    public int size() {
        return names.size();
    }

    public String getName(int index) {
        return names.get(index);
    }

    public Object getJavaScript(int index) {
        return links.get(index);
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode() && "NameJavaScript".equals(reader.getTagName())) {
            final String name = reader.getAttrAsString("name", "");
            final Object[] link = new Object[1];
            reader.readXMLObject(new XMLReadable() {
                @Override
                public void readXML(XMLableReader reader) {
                    if (reader.isChildNode() && "JavaScript".equals(reader.getTagName())) {
                        link[0] = readLink(reader);
                    }
                }
            });
            addNameHyperlink(name, link[0]);
        }
    }

    private static Object readLink(XMLableReader reader) {
        String className = reader.getAttrAsString("class", null);
        if (className == null) {
            return null;
        }
        Object link;
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            link = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create hyperlink " + className, e);
        }
        if (link instanceof XMLReadable) {
            reader.readXMLObject((XMLReadable) link);
        }
        return link;
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        for (int i = 0; i < names.size(); i++) {
            writer.startTAG("NameJavaScript").attr("name", names.get(i));
            Object link = links.get(i);
            if (link != null) {
                writer.startTAG("JavaScript").attr("class", link.getClass().getName());
                if (link instanceof XMLable) {
                    ((XMLable) link).writeXML(writer);
                }
                writer.end();
            }
            writer.end();
        }
        writer.end();
    }

    /**
     * The names are copied and each link is cloned where it can be.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        NameJavaScriptGroup clone = (NameJavaScriptGroup) super.clone();
        clone.names = new ArrayList<String>(names);
        clone.links = new ArrayList<Object>();
        for (Object link : links) {
            clone.links.add(StableUtils.cloneObject(link));
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NameJavaScriptGroup && ComparatorUtils.equals(names, ((NameJavaScriptGroup) obj).names)
                && ComparatorUtils.equals(links, ((NameJavaScriptGroup) obj).links);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(names, links);
    }
}
