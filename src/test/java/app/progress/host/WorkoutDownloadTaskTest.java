/*
 * Runs the workout download path end to end against a local HTTP server. HttpDownloadTask writes
 * the response body into the file made by WorkoutUtils.createZipFile, and
 * WorkoutDownloadTask.extractZip unpacks that file into the workout path for the same pair of
 * numbers. After a good unpack the zip is deleted and the version is recorded both in
 * WorkoutConfig and in the service_workout_update_config string. A failing download throws before
 * anything is recorded. Each test opens its own server in serve, and stopServer closes it after
 * the test.
 */
package app.progress.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import alrotor.util.WorkoutUtils;
import app.workout.cache.WorkoutConfig;
import app.workout.download.HttpDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDownloadTaskTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    // Serves one answer on a loopback port that this test opens.
    private String serve(int code, byte[] body) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, which getAddress reads back for the URL. The
        // "/" context answers every path with the same code and body.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 tells HttpServer there is no body, which the empty 404 answer needs;
            // any other body is sent with its exact length.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/day.zip";
    }

    /**
     * Each entry's content is its own name as bytes, which is enough for the unpacked files to
     * exist.
     */
    private static byte[] zipOf(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void downloadedDayIsUnpackedCheckedAndItsVersionRecorded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = serve(200, zipOf("workout", "language/en", "mimages/1/0.png"));
        // 12 and 3 reappear below as the key and value of the recorded config.
        File zipFile = WorkoutUtils.createZipFile(context, 12, 3);

        new HttpDownloadTask().download(url, zipFile);
        // extractZip is called directly on the file downloaded above, with the same 12 and 3; the
        // null last argument is passed as it stands.
        new WorkoutDownloadTask(context, new WorkoutDownloadTask.DownloadConfig(12, 3, true), null)
                .extractZip(context, 12, 3, zipFile);

        assertFalse(zipFile.exists());
        assertTrue(new File(WorkoutUtils.getWorkoutPath(context, 12, 3), "language/en").exists());
        assertEquals(Integer.valueOf(3), WorkoutConfig.getConfig(context).get(12));
        // Both the key and the value are stored as JSON strings.
        assertEquals("{\"12\":\"3\"}", WorkoutUtils.getStringValue(context, "service_workout_update_config", ""));
    }

    @Test
    public void failedDownloadRecordsNoVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = serve(404, new byte[0]);
        File zipFile = WorkoutUtils.createZipFile(context, 13, 1);

        // The 404 answer makes download throw, so no extract runs and key 13 must stay absent.
        assertThrows(Exception.class, () -> new HttpDownloadTask().download(url, zipFile));
        assertFalse(WorkoutConfig.getConfig(context).containsKey(13));
    }
}
