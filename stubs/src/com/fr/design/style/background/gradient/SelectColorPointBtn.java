// Stand-in for the host's designer SelectColorPointBtn: one colour point of a gradient bar.
package com.fr.design.style.background.gradient;

import java.awt.Color;

public class SelectColorPointBtn {

    private Color colorInner;

    SelectColorPointBtn(Color colorInner) {
        this.colorInner = colorInner;
    }

    public Color getColorInner() {
        return colorInner;
    }

    public void setColorInner(Color colorInner) {
        this.colorInner = colorInner;
    }
}
