// Stand-in for the host's background base class: only the members the plug-in calls.
package com.fr.general;

import com.fr.stable.xml.XMLable;

/**
 * A fill behind a chart or one of its parts. Each kind writes its settings as attributes (and
 * text) of the element its owner opens for it; {@code BaseXMLUtils.writeBackground} opens a
 * {@code Background} element naming the class.
 */
public abstract class Background implements XMLable, Cloneable {

    /**
     * The kind's simple name, such as "ColorBackground".
     */
    public abstract String getBackgroundType();

    @Override
    public Background clone() throws CloneNotSupportedException {
        return (Background) super.clone();
    }
}
