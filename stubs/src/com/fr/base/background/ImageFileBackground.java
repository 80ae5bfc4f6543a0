// Stand-in for the host's image background made from an image file: only the members the plug-in calls.
package com.fr.base.background;

import java.awt.image.BufferedImage;

public class ImageFileBackground extends ImageBackground {

    public ImageFileBackground() {
    }

    public ImageFileBackground(BufferedImage image) {
        super(image);
    }
}
