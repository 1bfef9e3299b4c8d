/*
 * Fallback HTTP download of the remote config, run on its own thread when the Firebase value is
 * empty. It takes the context and listener from the RemoteConfigTask that started it and requests
 * the config for this package. It always ends by handing the listener a string: the response body
 * on HTTP 200, otherwise an empty string. That listener therefore runs off the main thread.
 */
package app.workout.cache;

import android.content.Context;

import app.workout.config.WorkoutConstants;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class RemoteConfigFetcher implements Runnable {

    public final RemoteConfigTask task;

    public RemoteConfigFetcher(RemoteConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String conf = "";
        Context context = task.context;
        HttpURLConnection httpURLConnection = null;
        InputStreamReader reader = null;

        try {
            // The build's debug flag picks the host, and the connection class below is chosen from
            // the resulting scheme.
            String urlStr = WorkoutConstants.debugEnabled
                    ? "http://staging-host.example/api/dis/remoteconfig"
                    : "https://config-host.example/api/workout/remoteconfig";
            // The query carries this app's package name and a fixed file type of 2.
            urlStr += "?pkg=" + context.getPackageName() + "&filetype=2";

            URL url = new URL(urlStr);
            if (urlStr.startsWith("https")) {
                httpURLConnection = (HttpsURLConnection) url.openConnection();
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }

            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            // Only a 200 body is kept; any other status, a timeout or a thrown error leaves conf
            // empty.
            if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
                reader = new InputStreamReader(httpURLConnection.getInputStream());
                char[] buff = new char[8 * 1024];
                int len;
                StringBuffer stringBuffer = new StringBuffer();
                while ((len = reader.read(buff)) != -1) {
                    stringBuffer.append(buff, 0, len);
                }
                conf = stringBuffer.toString();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (conf == null) {
            conf = "";
        }
        // Reached after every failure too, so the listener is called once per run; with
        // RemoteConfigCallback an empty string makes it use the saved config.
        task.callback.onSuccess(conf);
    }
}
