/*
 * Starts an embedded Jetty server over a temporary map folder and requests the get_3d_json_data
 * operation for three resource paths: one that has a "-3d" sibling file, one that has only a plain
 * file, and one with no file. The checks expect the 3D sibling to be served without its image
 * field, the plain file to be served as it is, and the missing file to give 404. The server is
 * stopped in a finally block, so a failed assertion still releases the port.
 */
package com.fr.plugin.chart.u3d;

import com.fr.extended.chart.ChartTests;
import com.fr.start.Example;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MapGet3dJSONServiceTest {

    private static final String AREA = "{\"type\":\"Feature\",\"properties\":{\"name\":\"North\"},"
            + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[0,10],[10,10],[10,20],[0,10]]]}}";

    /**
     * The method returns the body, so the HTTP status goes back through status[0]. For any status
     * other than 200 it returns "" without reading the body, because
     * HttpURLConnection.getInputStream throws on error statuses.
     */
    private static String get(int port, String resourcePath, int[] status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                + "/decision/view?op=get_3d_json_data&resourcepath=" + resourcePath).openConnection();
        status[0] = connection.getResponseCode();
        if (status[0] != 200) {
            return "";
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter (start of input) makes next() return the whole body as one
            // token; on an empty body next() throws NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    @Test
    public void answersThe3DFileWithoutImagesAndFallsBackToThePlainService() throws Exception {
        // Called only for its side effects; the returned registry is not used.
        ChartTests.registry();
        File dir = Files.createTempDirectory("maps").toFile();
        Files.write(new File(dir, "a.json").toPath(), ("{\"type\":\"FeatureCollection\",\"features\":[" + AREA + "]}").getBytes(StandardCharsets.UTF_8));
        // a-3d.json is the 3D sibling of a.json. It alone carries depth 3 and an image field, so
        // the response shows which file answered and whether the image was removed.
        Files.write(new File(dir, "a-3d.json").toPath(), ("{\"type\":\"FeatureCollection\",\"image\":\"data:image/png;base64,AA\",\"depth\":3,\"features\":[" + AREA + "]}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "b.json").toPath(), "{\"type\":\"FeatureCollection\",\"flat\":true,\"features\":[]}".getBytes(StandardCharsets.UTF_8));
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed again before the
        // server binds that port, so another process could take it in the gap.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Server server = Example.serve(port, dir);
        try {
            int[] status = new int[1];
            String threeD = get(port, "/a.json", status);
            assertEquals(200, status[0]);
            assertTrue(threeD.contains("\"depth\":3"));
            assertFalse(threeD.contains("image"));

            // b.json has no "-3d" sibling, so the plain file's own content is expected back.
            assertTrue(get(port, "/b.json", status).contains("\"flat\":true"));
            assertEquals(200, status[0]);

            get(port, "/c.json", status);
            assertEquals(404, status[0]);
        } finally {
            server.stop();
        }
    }
}
