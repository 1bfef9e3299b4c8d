/*
 * Holds a 0 to 100 progress value and, when a sink is set, pushes each accepted change to the task
 * behind it. start and startSmoothing schedule ProgressHandler chains; updateTarget, setTarget and
 * finish set values directly and mark the timer idle, which ends the ramp chain.
 */
package app.progress.timer;

import android.os.Handler;
import android.os.Message;

import app.progress.host.DownloadCallbackAdapter;

public class ProgressTimer {
  public Handler handler;
  
  public ProgressSink sink;
  
  public boolean warmingUp;
  
  public boolean idle;
  
  public boolean smoothing;
  
  public int progress;
  
  public ProgressTimer(Handler looperHandler, ProgressSink progressSink) {
    this.warmingUp = false;
    this.idle = true;
    this.smoothing = false;
    this.progress = 0;
    this.sink = progressSink;
    this.handler = new ProgressHandler(this, looperHandler.getLooper());
  }
  
  /**
   * Example: warming up, fraction 0.5 gives 40*0.5+20+20 = 60; otherwise 60*0.5+20 = 50. A zero or
   * negative fraction only sets idle.
   */
  public synchronized void updateTarget(float fraction) {
    this.idle = true;
    if (fraction <= 0.0F)
      return; 
    if (this.smoothing) {
      this.smoothing = false;
      if (this.handler != null)
        this.handler.removeMessages(1); 
    } 
    setProgress((int)((this.warmingUp ? 40 : 60) * fraction + (this.warmingUp ? 20 : 0) + 20.0F));
  }
  
  public synchronized void finish() {
    this.idle = true;
    setProgress(20);
    if (this.handler != null)
      this.handler.removeMessages(0); 
  }
  
  public synchronized void start() {
    this.idle = false;
    this.warmingUp = true;
    Message message = new Message();
    message.what = 0;
    message.arg1 = 1;
    if (this.handler != null)
      this.handler.sendMessageDelayed(message, 1000L); 
  }
  
  public synchronized void startSmoothing() {
    this.smoothing = true;
    Message message = new Message();
    message.what = 1;
    message.arg1 = 1;
    if (this.handler != null)
      this.handler.sendMessageDelayed(message, 1000L); 
  }
  
  /**
   * Maps fraction 0 to 80 and 1 to 100; clearing smoothing makes a pending smoothing message do
   * nothing.
   */
  public synchronized void setTarget(float fraction) {
    this.idle = true;
    this.smoothing = false;
    if (fraction < 0.0F)
      return; 
    setProgress((int)(fraction * 20.0F + 100.0F - 20.0F));
  }
  
  /**
   * Drops every pending message of both chains but leaves idle and smoothing as they were.
   */
  public synchronized void cancel() {
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null); 
    setProgress(100);
  }
  
  // Clamps to at most 100 and ignores negative values.
  public final void setProgress(int value) {
    if (value < 0)
      return; 
    if (value > 100)
      value = 100; 
    this.progress = value;
    // A sink that isn't a DownloadCallbackAdapter makes this cast throw ClassCastException.
    if (this.sink != null)
      ((DownloadCallbackAdapter)this.sink).task.postProgress(value); 
  }
  
  /**
   * Declares no methods; setProgress reaches the task through the concrete adapter class.
   */
  public static interface ProgressSink {}
}
