/*
 * Receives download callbacks: onStart is optional, while progress and error must be handled.
 */
package app.workout.download;

public abstract class DownloadListener {

    public void onStart() {
    };

    public abstract void onProgress(long progress, long max);

    public abstract void onError(Throwable exception);

}
