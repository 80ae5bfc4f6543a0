// Stand-in for the host's XML read/write contract: only the members the plug-in calls.
package com.fr.stable.xml;

/**
 * Something that reads itself from and writes itself to XML.
 */
public interface XMLable extends XMLReadable, Cloneable {

    void writeXML(XMLPrintWriter writer);
}
