// Stand-in for the host's XML reading contract: only the members the plug-in calls.
package com.fr.stable.xml;

/**
 * Something that fills itself from XML. See {@link XMLableReader#readXMLObject} for the order of
 * the calls.
 */
public interface XMLReadable {

    void readXML(XMLableReader reader);
}
