// Stand-in for the host's formula value: only the members the plug-in calls.
package com.fr.base;

/**
 * A formula kept as its text, such as "=SERIES".
 */
public class BaseFormula {

    private final String content;

    protected BaseFormula(String content) {
        this.content = content;
    }

    public static Builder createFormulaBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BaseFormula && (content == null ? ((BaseFormula) obj).content == null
                : content.equals(((BaseFormula) obj).content));
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }

    @Override
    public String toString() {
        return content;
    }

    public static class Builder {

        public BaseFormula build(String content) {
            return new BaseFormula(content);
        }
    }
}
