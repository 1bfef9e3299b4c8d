/*
 * Downloads a URL over HTTP or HTTPS into the target file and reports progress through the base
 * class's main-thread handler. Bytes go to a temporary sibling file named after the expected
 * length, which replaces the target only after the stream ends. If the existing target already
 * matches the server's reported length, the transfer is skipped and success is posted at once.
 * Non-2xx responses throw, and DownloadTask turns that into an error callback.
 */
package app.workout.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpDownloadTask extends DownloadTask {

    public HttpURLConnection connection;
    public File targetFile2;
    public File tempFile;
    public long totalLength;

    @Override
    public void download(String url, File targetFile) throws Exception {
        this.targetFile2 = targetFile;
        final URL downloadUrl = new URL(url);
        // Both branches open the same connection; for https URLs the result is additionally cast
        // to HttpsURLConnection.
        if (url.startsWith("https")) {
            connection = (HttpsURLConnection) downloadUrl.openConnection();
        } else {
            connection = (HttpURLConnection) downloadUrl.openConnection();
        }
        connection.setRequestProperty("Content-Type", "application/zip");
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
        connection.connect();
        final int responseCode = connection.getResponseCode();
        // Any status outside 200–299 disconnects and throws with the code and message joined, e.g.
        // 404 with "Not Found" gives "404Not Found".
        if (responseCode >= 200 && responseCode < 300) {
        } else {
            connection.disconnect();
            throw new Exception(responseCode + connection.getResponseMessage());
        }
        // getContentLength returns -1 when the length is unknown, which keeps the skip check below
        // from matching.
        totalLength = connection.getContentLength();
        // The target file already has the full length: treat it as downloaded
        if (targetFile2.length() == totalLength && totalLength > 0) {
            connection.disconnect();
            connection = null;
            if (listener != null) {
                handler.post(new DownloadSuccessRunnable(this, targetFile2));
            }
            return;
        }
        // Example: target /data/w/day3.zip with length 52000 is written first to
        // /data/w/day3.zip_52000.
        tempFile = new File(String.format("%s_%s", targetFile2.getAbsolutePath(), totalLength));
        final FileOutputStream output = new FileOutputStream(tempFile);
        final InputStream input = connection.getInputStream();
        final byte[] buf = new byte[8 * 1024];
        long download = 0;
        long lastCallbackTime = System.currentTimeMillis();
        int count;
        while ((count = input.read(buf)) != -1) {
            output.write(buf, 0, count);
            download += count;
            // Progress is posted only when more than 200 ms have passed since the last post, so a
            // fast transfer yields about five updates per second rather than one per 8 KB chunk.
            if (System.currentTimeMillis() - lastCallbackTime > CALLBACK_THRESHOLD) {
                if (listener != null) {
                    handler.post(new DownloadProgressRunnable(this, download, totalLength));
                }
                lastCallbackTime = System.currentTimeMillis();
            }
        }
        connection.disconnect();
        output.close();
        connection = null;
        // The old target is deleted before the temp file is renamed onto it, and success is then
        // posted with the final file.
        targetFile2.delete();
        tempFile.renameTo(targetFile2);
        if (listener != null) {
            handler.post(new DownloadSuccessRunnable(this, targetFile2));
        }
    }

}
