/*
 * When given a download task, installs `forwarder` as its callback so task events fan out to every
 * non-null listener in `observers`; the list is public and this class adds nothing to it.
 */
package app.progress.dispatch;

import app.progress.host.WorkoutDownloadTask;
import app.progress.timer.ProgressTimer;
import app.workout.WorkoutManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProgressDispatcher implements ProgressSource {
  /**
   * Copy-on-write, so listeners added or removed during delivery don't disturb the pass in
   * progress.
   */
  public List<WorkoutManager.WorkoutListener> observers = new CopyOnWriteArrayList<WorkoutManager.WorkoutListener>();
  
  public final WorkoutManager.WorkoutListener forwarder = new ProgressObserverForwarder(this);
  
  public ProgressDispatcher(WorkoutDownloadTask downloadTask) {
    if (downloadTask != null) {
      try {
        ProgressTimer progressTimer = downloadTask.progressListener;
        if (progressTimer != null) {
          int progress = progressTimer.progress;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }  
      downloadTask.callback = this.forwarder;
    }
    new WeakReference<WorkoutDownloadTask>(downloadTask);
  }
}
