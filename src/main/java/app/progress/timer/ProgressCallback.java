/*
 * Implementations receive a failure as an Exception object, not as a code.
 */
package app.progress.timer;

/**
 * Steps of one unpack run, reported by WorkoutDownloadTask.extractZip.
 */
public interface ProgressCallback {

    void onStart();

    void onComplete();

    void onError(Exception exception);
}
