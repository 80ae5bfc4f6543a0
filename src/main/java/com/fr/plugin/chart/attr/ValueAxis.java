/*
 * Holds two optional value-axis settings, a custom maximum and a custom logarithm base, each a
 * formula paired with a flag that says whether it is in use. The state is saved as a ValueAxis
 * element with one Attr child carrying all four values, and readXML restores them from that child.
 * addJSON sends a formula's result to the chart options only when its flag is on; equals, hashCode
 * and clone all cover the same four values.
 */
package com.fr.plugin.chart.attr;

import com.fr.extended.chart.StringFormula;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSON;
import com.fr.json.JSONException;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.stable.AssistUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

public class ValueAxis implements XMLable{
    
    // 使用自定义的最大刻度
    private boolean useCustomMax = false;

    // 自定义最大刻度
    private StringFormula max = new StringFormula();

    // 使用自定义的对数轴底数
    private boolean useCustomLogBase = false;

    // 自定义对数轴底数
    private StringFormula logBase = new StringFormula("=10");

    public boolean isUseCustomMax() {
        return useCustomMax;
    }
    
    public void setUseCustomMax(boolean useCustomMax){
        this.useCustomMax = useCustomMax;
    }
    
    public boolean isUseCustomLogBase() {
        return useCustomLogBase;
    }
    
    public void setUseCustomLogBase(boolean useCustomLogBase) {
        this.useCustomLogBase = useCustomLogBase;
    }
    
    public StringFormula getMax(){
        return this.max;
    }
    
    public void setMax(StringFormula max){
        this.max = max;
    }
    
    public StringFormula getLogBase() {
        return this.logBase;
    }
    
    public void setLogBase(StringFormula logBase){
        this.logBase = logBase;
    }
    
    /**
     * Returns both formulas, max first and log base second, whatever their flags say; a new list
     * is built on each call.
     */
    public List<StringFormula> formulas(){
        List<StringFormula> list = new ArrayList<>();
        
        list.add(getMax());
        list.add(getLogBase());
        
        return list;
    }
    
    public static final String XML = "ValueAxis";
    /**
     * Only an Attr child node is handled and any other tag is skipped. The formulas are updated in
     * place through setContent rather than replaced, and absent attributes fall back to false, an
     * empty max and a log base of =10, matching the field defaults.
     */
    public void readXML(XMLableReader reader) {
        if(reader.isChildNode() && ComparatorUtils.equals("Attr", reader.getTagName())){
            setUseCustomMax(reader.getAttrAsBoolean("useCustomMax", false));
            getMax().setContent(reader.getAttrAsString("customMax",""));
            
            setUseCustomLogBase(reader.getAttrAsBoolean("useCustomLogBase", false));
            getLogBase().setContent(reader.getAttrAsString("customLogBase", "=10"));
        }
    }
    
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML);

        // All four values go on a single Attr element nested in the ValueAxis tag, which is the
        // shape readXML looks for.
        writer.startTAG("Attr")
              .attr("useCustomMax", isUseCustomMax())
              .attr("customMax", getMax().getContent())
              .attr("useCustomLogBase", isUseCustomLogBase())
              .attr("customLogBase", getLogBase().getContent());

        // The first end closes Attr and the second closes ValueAxis, so both are needed to keep
        // the elements balanced.
        writer.end();
        
        writer.end();
    }
    
    public boolean equals(Object obj){
        return obj instanceof ValueAxis
            && ComparatorUtils.equals(this.isUseCustomMax(), ((ValueAxis) obj).isUseCustomMax())
            && ComparatorUtils.equals(this.getMax(), ((ValueAxis) obj).getMax())
            && ComparatorUtils.equals(this.isUseCustomLogBase(), ((ValueAxis) obj).isUseCustomLogBase())
            && ComparatorUtils.equals(this.getLogBase(), ((ValueAxis) obj).getLogBase());
    }
    
    public int hashCode() {
        return AssistUtils.hashCode(
            this.isUseCustomMax(),
            this.getMax(),
            this.isUseCustomLogBase(),
            this.getLogBase()
        );
    }
    
    /**
     * Each formula is replaced with its own clone so that editing the copy leaves the original
     * untouched; a null formula is skipped and keeps what the shallow copy holds.
     */
    public ValueAxis clone() throws CloneNotSupportedException{
        ValueAxis valueAxis = (ValueAxis) super.clone();
        valueAxis.setUseCustomMax(this.isUseCustomMax());
        if(this.getMax() != null) {
            valueAxis.setMax(this.getMax().clone());
        }
        valueAxis.setUseCustomLogBase(this.isUseCustomLogBase());
        if(this.getLogBase() != null) {
            valueAxis.setLogBase(this.getLogBase().clone());
        }
        
        return valueAxis;
    }
    
    /**
     * An object is always stored under valueAxis, even when both flags are off and it stays empty;
     * with only useCustomLogBase on, for example, it holds just customizeLog set to the log base
     * formula's getResult value.
     */
    public void addJSON(JSONObject json) throws JSONException {
        JSONObject valueAxis = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
        if(this.isUseCustomMax()) {
            valueAxis.put("customizeMax", this.getMax().getResult());
        }
        if(this.isUseCustomLogBase()) {
            valueAxis.put("customizeLog", this.getLogBase().getResult());
        }
        
        json.put("valueAxis", valueAxis);
    }
}
