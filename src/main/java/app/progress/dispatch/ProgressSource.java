package app.progress.dispatch;

/**
 * Marks a source of download progress: the tasks and the dispatcher that relays them.
 */
public interface ProgressSource {
}
