/*
 * Holds the three data fields of the 3D bar chart and hands them to the base config in the order
 * x, y, z. It reads and writes each field under its own XML tag, and it copies, hashes and
 * compares the three fields one by one on top of what the base class does.
 */
package com.fr.plugin.chart.bar3D;

import com.fr.extended.chart.AbstractDataConfig;
import com.fr.extended.chart.ExtendedField;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Data fields of the 3D bar chart: x and y place each bar on the grid, z is its height.
 */
public class Bar3DDataConfig extends AbstractDataConfig {

    private ExtendedField x = new ExtendedField();
    private ExtendedField y = new ExtendedField();
    private ExtendedField z = new ExtendedField();

    public ExtendedField getX() {
        return x;
    }

    public void setX(ExtendedField x) {
        this.x = x;
    }

    public ExtendedField getY() {
        return y;
    }

    public void setY(ExtendedField y) {
        this.y = y;
    }

    public ExtendedField getZ() {
        return z;
    }

    public void setZ(ExtendedField z) {
        this.z = z;
    }

    /**
     * The order x, y, z matches the chart's hyperlink parameters X, Y, Z.
     */
    @Override
    public ExtendedField[] dataSetFields() {
        return new ExtendedField[]{x, y, z};
    }

    @Override
    protected void readAttr(XMLableReader reader) {
        // The tags "x", "y" and "z" must match the ones used in writeAttr, or a field saved under
        // one tag is not read back into the same field.
        readExtendedField(x, "x", reader);
        readExtendedField(y, "y", reader);
        readExtendedField(z, "z", reader);
    }

    @Override
    protected void writeAttr(XMLPrintWriter writer) {
        writeExtendedField(x, "x", writer);
        writeExtendedField(y, "y", writer);
        writeExtendedField(z, "z", writer);
    }

    @Override
    public Bar3DDataConfig clone() throws CloneNotSupportedException {
        // Each field is replaced by a clone, so the copy does not share these field objects and
        // editing one config leaves the other unchanged.
        Bar3DDataConfig cloned = (Bar3DDataConfig) super.clone();
        cloned.setX(getX().clone());
        cloned.setY(getY().clone());
        cloned.setZ(getZ().clone());
        return cloned;
    }

    @Override
    public int hashCode() {
        // Equal configs hash alike, because equals compares these same three fields on top of
        // super.equals.
        return super.hashCode() + AssistUtils.hashCode(getX(), getY(), getZ());
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test runs before the casts below, so an object of another type returns
        // false instead of throwing.
        return super.equals(obj) && obj instanceof Bar3DDataConfig
                && AssistUtils.equals(getX(), ((Bar3DDataConfig) obj).getX())
                && AssistUtils.equals(getY(), ((Bar3DDataConfig) obj).getY())
                && AssistUtils.equals(getZ(), ((Bar3DDataConfig) obj).getZ());
    }
}
