package progress;

/**
 * Listener type taken by ProgressLayout.setProgressLayoutListener.
 */
public interface ProgressLayoutListener {
}
