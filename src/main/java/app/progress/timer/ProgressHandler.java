/*
 * Runs ProgressTimer's two timed animations on the looper it was built with. Message 0 steps a
 * startup ramp once a second and, when that ends with the timer not idle, calls finish; message 1
 * steps up to six smoothing increments every half second while smoothing is on. Each step posts
 * its successor with arg1 one higher, so removing a kind's messages ends that chain; other what
 * values are ignored.
 */
package app.progress.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ProgressHandler extends Handler {
  public final ProgressTimer timer;
  
  public ProgressHandler(ProgressTimer progressTimer, Looper looper) {
    super(looper);
    this.timer = progressTimer;
  }
  
  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    int i = message.what;
    if (i != 0) {
      if (i == 1 && message.arg1 <= 6 && this.timer.smoothing) {
        ProgressTimer progressTimer = this.timer;
        if (message.arg1 <= 0) {
          if (progressTimer.warmingUp) {
            i = 20;
          } else {
            i = 0;
          } 
          progressTimer.setProgress(i);
        } else {
          float f = message.arg1;
          if (progressTimer.warmingUp) {
            i = 20;
          } else {
            i = 0;
          } 
          // Example: arg1 3 gives (int)(3/6*20) = 10, plus 20 while warming up, so 30; step 6
          // reaches 40.
          progressTimer.setProgress((int)(f / 6.0F * 20.0F) + i);
        } 
        Message next = new Message();
        next.what = 1;
        next.arg1 = message.arg1 + 1;
        if (this.timer.handler != null)
          this.timer.handler.sendMessageDelayed(next, 500L); 
      } 
    } else {
      // Ramp steps 1 to 3 give 6, 13 and 20 after truncation. After step 3, finish() pins progress
      // at 20; once the timer is idle the ramp stops without touching progress.
      if (message.arg1 <= 3 && !this.timer.idle) {
        if (message.arg1 <= 0) {
          this.timer.setProgress(0);
        } else {
          this.timer.setProgress((int)((message.arg1 / 3.0F) * 20.0F));
        } 
        Message next = new Message();
        next.what = 0;
        next.arg1 = message.arg1 + 1;
        if (this.timer.handler != null)
          this.timer.handler.sendMessageDelayed(next, 1000L); 
        return;
      } 
      if (this.timer.idle)
        return;
      this.timer.finish();
    } 
  }
}
