/*
 * Relays each listener event it receives, unchanged, to every non-null entry of its dispatcher's
 * observers list, reading that list afresh on each call.
 */
package app.progress.dispatch;

import app.workout.WorkoutManager;

import java.util.Iterator;

public class ProgressObserverForwarder implements WorkoutManager.WorkoutListener {
  /**
   * Because the list is read through this reference at each event, observers added after
   * construction are reached too.
   */
  public final ProgressDispatcher dispatcher;
  
  public ProgressObserverForwarder(ProgressDispatcher progressDispatcher) {
    this.dispatcher = progressDispatcher;
  }
  
  // Registered observers are called through the workout listener interface.
  public void notifyComplete() {
    for (WorkoutManager.WorkoutListener workoutListener : this.dispatcher.observers) {
      // A listener that throws stops delivery to those after it, since nothing here catches.
      if (workoutListener != null)
        workoutListener.notifyComplete();
    } 
  }
  
  public void notifyProgress(int progress) {
    Iterator<WorkoutManager.WorkoutListener> iterator = this.dispatcher.observers.iterator();
    while (iterator.hasNext()) {
      WorkoutManager.WorkoutListener workoutListener = iterator.next();
      // Null entries are skipped.
      if (workoutListener != null)
        workoutListener.notifyProgress(progress); 
    } 
  }
  
  /**
   * The message, null included, is passed on as received.
   */
  public void notifyMessage(String message) {
    Iterator<WorkoutManager.WorkoutListener> iterator = this.dispatcher.observers.iterator();
    while (iterator.hasNext()) {
      WorkoutManager.WorkoutListener workoutListener = iterator.next();
      if (workoutListener != null)
        workoutListener.notifyMessage(message); 
    } 
  }
}
