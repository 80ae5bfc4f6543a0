// Stand-in for the host's locale text lookup: only the members the plug-in calls, plus addBundle.
package com.fr.general;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Looks keys up in the bundles added with {@link #addBundle}, then in the host's own labels
 * ({@code com/fr/general/host.properties}); an unknown key comes back as itself.
 */
public class Inter {

    private static final List<Properties> BUNDLES = new CopyOnWriteArrayList<Properties>();
    private static final Properties HOST = new Properties();

    static {
        load(HOST, "com/fr/general/host");
    }

    /**
     * Adds the class path bundle {@code baseName}.properties (UTF-8), overlaid by
     * {@code baseName_<language>.properties} and {@code baseName_<language>_<COUNTRY>.properties}
     * for the default locale where those exist. Bundles added earlier win for a key both hold.
     */
    public static void addBundle(String baseName) {
        Locale locale = Locale.getDefault();
        Properties bundle = new Properties();
        boolean found = load(bundle, baseName);
        found |= load(bundle, baseName + "_" + locale.getLanguage());
        if (locale.getCountry().length() > 0) {
            found |= load(bundle, baseName + "_" + locale.getLanguage() + "_" + locale.getCountry());
        }
        if (!found) {
            throw new IllegalArgumentException("No locale bundle " + baseName);
        }
        BUNDLES.add(bundle);
    }

    private static boolean load(Properties bundle, String name) {
        InputStream in = Inter.class.getClassLoader().getResourceAsStream(name + ".properties");
        if (in == null) {
            return false;
        }
        try {
            try {
                bundle.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name + ".properties", e);
        }
    }

    public static String getLocText(String key) {
        for (Properties bundle : BUNDLES) {
            String value = bundle.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        return HOST.getProperty(key, key);
    }
}
