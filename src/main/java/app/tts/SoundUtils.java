/*
 * A process-wide singleton that owns a SoundPool and tracks pending cancellable tasks and playing
 * stream ids, so all of them can be stopped together. stopAll cancels and forgets every pending
 * task, then stops and forgets every recorded stream; clearIds only forgets ids without stopping
 * anything. streamIds is a plain list and is cleared only inside synchronized(lock), while the two
 * maps are concurrent.
 */
package app.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SoundUtils
  implements AudioManager.OnAudioFocusChangeListener
{
  /**
   * Created lazily by getInstance, which is synchronized so two threads cannot both build an
   * instance.
   */
  public static SoundUtils instance;
  public Object lock;
  public SoundPool soundPool;
  public ConcurrentHashMap<String, Integer> soundIds = new ConcurrentHashMap<>();
  /**
   * An ArrayList, which is not thread-safe, so it is guarded by lock.
   */
  public List<Integer> streamIds = new ArrayList<>();
  /**
   * Maps each task to its Future so stopAll can both tell the task to stop and cancel the Future.
   */
  public ConcurrentHashMap<CancellableTask, Future<?>> pendingTasks;
  
  public SoundUtils(Context context)
  {
    new MediaPlayer();
    Executors.newSingleThreadExecutor();
    this.lock = new Object();
    this.pendingTasks = new ConcurrentHashMap<>();
    Context applicationContext = context.getApplicationContext();
    try
    {
      // Arguments are at most one stream at a time, stream type 3 (AudioManager.STREAM_MUSIC) and
      // quality 0. On any failure the error is printed and soundPool stays null, which stopAll
      // checks.
      this.soundPool = new SoundPool(1, 3, 0);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    catch (Error error)
    {
      error.printStackTrace();
    }
  }
  
  public static synchronized SoundUtils getInstance(Context context)
  {
    if (instance == null) {
      instance = new SoundUtils(context);
    }
    return instance;
  }
  
  public void clearIds()
  {
    if (this.soundIds != null) {
      this.soundIds.clear();
    }
    synchronized (this.lock)
    {
      if (this.streamIds != null) {
        this.streamIds.clear();
      }
      return;
    }
  }
  
  @Override
  public void onAudioFocusChange(int focusChange)
  {
    Log.e("audiofocus", "SoundUtils focusChange=" + focusChange);
  }
  
  public void stopAll()
  {
    if (this.pendingTasks != null)
    {
      for (Map.Entry<CancellableTask, Future<?>> entry : this.pendingTasks.entrySet())
      {
        // Both calls are made: cancel() lets the task stop itself, and cancel(true) also
        // interrupts its thread if it is already running.
        entry.getKey().cancel();
        entry.getValue().cancel(true);
      }
      // Cleared only after the loop; iterating a ConcurrentHashMap while it changes does not
      // throw.
      this.pendingTasks.clear();
    }
    synchronized (this.lock)
    {
      if ((this.soundPool != null) && (this.streamIds != null) && (this.streamIds.size() > 0))
      {
        for (Integer streamId : this.streamIds) {
          this.soundPool.stop(streamId);
        }
        this.streamIds.clear();
      }
    }
  }
  
  static abstract interface CancellableTask
    extends Runnable
  {
    public abstract void cancel();
  }
}
