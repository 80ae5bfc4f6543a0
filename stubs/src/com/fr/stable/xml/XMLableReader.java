// Stand-in for the host's XML reader: only the members the plug-in calls. Parsing is the JDK's DOM.
package com.fr.stable.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.io.InputStream;
import java.io.StringReader;

/**
 * Walks a parsed XML document element by element.
 * <p>
 * {@link #readXMLObject} called while the reader is on an element E first calls
 * {@code readXML} once with {@link #isAttr()} true, where the getAttrAs* methods read E's
 * attributes; then, for each child element C of E in order, it moves onto C and calls
 * {@code readXML} again with {@link #isChildNode()} true and {@link #getTagName()} giving C's
 * name. A nested readXMLObject while on C reads C's subtree. Afterwards the reader is back where
 * it was.
 */
public class XMLableReader {

    private Element current;
    private boolean attr;

    private XMLableReader(Element root) {
        this.current = root;
        this.attr = true;
    }

    /**
     * A reader over the XML in the stream, on its root element.
     */
    public static XMLableReader createXMLableReader(InputStream in) {
        return create(new InputSource(in));
    }

    /**
     * A reader over the XML text, on its root element.
     */
    public static XMLableReader createXMLableReader(String xml) {
        return create(new InputSource(new StringReader(xml)));
    }

    private static XMLableReader create(InputSource source) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
            return new XMLableReader(doc.getDocumentElement());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read XML: " + e.getMessage(), e);
        }
    }

    public <T extends XMLReadable> T readXMLObject(T o) {
        Element element = current;
        boolean oldAttr = attr;
        try {
            current = element;
            attr = true;
            o.readXML(this);
            attr = false;
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    current = (Element) n;
                    o.readXML(this);
                }
            }
        } finally {
            current = element;
            attr = oldAttr;
        }
        return o;
    }

    public boolean isAttr() {
        return attr;
    }

    public boolean isChildNode() {
        return !attr;
    }

    public String getTagName() {
        return current.getTagName();
    }

    /**
     * The text directly inside the current element (its child elements' text left out), or null
     * when it has none.
     */
    public String getElementValue() {
        StringBuilder sb = null;
        NodeList children = current.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(n.getNodeValue());
            }
        }
        return sb == null ? null : sb.toString();
    }

    public String getAttrAsString(String name, String defaultValue) {
        return current.hasAttribute(name) ? current.getAttribute(name) : defaultValue;
    }

    public int getAttrAsInt(String name, int defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : (int) parseLong(value);
    }

    public double getAttrAsDouble(String name, double defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : Double.parseDouble(value.trim());
    }

    public float getAttrAsFloat(String name, float defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : Float.parseFloat(value.trim());
    }

    public boolean getAttrAsBoolean(String name, boolean defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /**
     * Colours are kept as the packed ARGB int of {@link Color#getRGB()}.
     */
    public Color getAttrAsColor(String name, Color defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : new Color((int) parseLong(value), true);
    }

    /**
     * Integers written by a double attribute ("12.0") read back as their whole part.
     */
    private static long parseLong(String value) {
        String s = value.trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }
}
