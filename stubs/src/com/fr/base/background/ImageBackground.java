// Stand-in for the host's image background: only the members the plug-in calls.
package com.fr.base.background;

import com.fr.general.Background;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

/**
 * The image is kept in XML as the Base64 text of a PNG.
 */
public class ImageBackground extends Background {

    private BufferedImage image;

    public ImageBackground() {
    }

    public ImageBackground(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }

    @Override
    public String getBackgroundType() {
        return "ImageBackground";
    }

    @Override
    public void readXML(XMLableReader reader) {
        if (reader.isAttr()) {
            String text = reader.getElementValue();
            if (text == null || text.trim().length() == 0) {
                image = null;
                return;
            }
            try {
                image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(text.trim())));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read background image", e);
            }
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        if (image == null) {
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write background image", e);
        }
        writer.textNode(Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /**
     * Equal when both images have the same size and pixels.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageBackground)) {
            return false;
        }
        BufferedImage other = ((ImageBackground) obj).image;
        if (image == null || other == null) {
            return image == other;
        }
        return image.getWidth() == other.getWidth() && image.getHeight() == other.getHeight()
                && Arrays.equals(pixels(image), pixels(other));
    }

    @Override
    public int hashCode() {
        return image == null ? 0 : image.getWidth() * 31 + image.getHeight();
    }

    private static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }
}
