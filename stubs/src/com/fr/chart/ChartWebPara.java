// Stand-in for the host's web context of a chart: only the members the plug-in calls.
package com.fr.chart;

import com.fr.stable.script.CalculatorProvider;
import com.fr.stable.web.Repository;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * The request a chart is shown for and its calculator.
 */
public class ChartWebPara implements ChartWebParaProvider {

    /**
     * Kept under this name: the plug-in reads it by reflection.
     */
    private Repository repo;
    private CalculatorProvider calculator;

    public ChartWebPara(Repository repo, CalculatorProvider calculator) {
        this.repo = repo;
        this.calculator = calculator;
    }

    @Override
    public CalculatorProvider getCalculator() {
        return calculator;
    }

    /**
     * How the browser gets the image: the host keeps it in the session under a name made from the
     * prefix and answers its URL; the stand-in has no image service, so it answers the image itself
     * as a PNG data URL. Null for no image.
     */
    public String getImageSourceCorrelateSession(Image image, String prefix) {
        if (image == null) {
            return null;
        }
        BufferedImage buffered;
        if (image instanceof BufferedImage) {
            buffered = (BufferedImage) image;
        } else {
            buffered = new BufferedImage(Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = buffered.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(buffered, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot encode the image " + prefix, e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
