// Stand-in for the host's XML helpers for objects of any class: only the members the plug-in calls.
package com.fr.general.xml;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.lang.reflect.Constructor;

/**
 * Keeps the class name with the object, so that it reads back as its own class.
 */
public class GeneralXMLTools {

    /**
     * Writes {@code <tagName class="fully.qualified.ClassName">}, then the object's own XML inside.
     * A null object writes nothing.
     */
    public static void writeXMLable(XMLPrintWriter writer, XMLable xmlable, String tagName) {
        if (xmlable == null) {
            return;
        }
        writer.startTAG(tagName).attr("class", xmlable.getClass().getName());
        xmlable.writeXML(writer);
        writer.end();
    }

    /**
     * On an element written by {@link #writeXMLable}: creates the named class with its no-argument
     * constructor and fills it from the element. Null when the element names no class.
     */
    public static XMLable readXMLable(XMLableReader reader) {
        String className = reader.getAttrAsString("class", null);
        if (className == null || className.length() == 0) {
            return null;
        }
        XMLable xmlable;
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            xmlable = (XMLable) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + className + " from XML", e);
        }
        return reader.readXMLObject(xmlable);
    }
}
