// Stand-in for the host's resource reading helpers: only the members the plug-in calls.
package com.fr.general;

import com.fr.log.FineLoggerFactory;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads images from the class path; a path may start with "/" or not. A missing or unreadable
 * image is logged and gives null.
 */
public class IOUtils {

    private static final Map<String, BufferedImage> CACHE = new ConcurrentHashMap<String, BufferedImage>();

    public static BufferedImage readImage(String path) {
        URL url = resource(path);
        if (url == null) {
            FineLoggerFactory.getLogger().error("Image not found on the class path: " + path);
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            FineLoggerFactory.getLogger().error("Cannot read image " + path, e);
            return null;
        }
    }

    /**
     * Like {@link #readImage}, reading each path once.
     */
    public static BufferedImage readImageWithCache(String path) {
        BufferedImage image = CACHE.get(path);
        if (image == null) {
            image = readImage(path);
            if (image != null) {
                CACHE.put(path, image);
            }
        }
        return image;
    }

    public static Icon readIcon(String path) {
        BufferedImage image = readImageWithCache(path);
        return image == null ? null : new ImageIcon(image);
    }

    private static URL resource(String path) {
        String name = path.startsWith("/") ? path.substring(1) : path;
        return IOUtils.class.getClassLoader().getResource(name);
    }
}
