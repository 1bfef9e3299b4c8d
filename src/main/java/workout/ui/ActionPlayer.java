/*
 * Plays an ActionFrames sequence as a frame-by-frame animation in an ImageView. setPaused(false)
 * submits a FrameTask to a single-thread executor, and the task loads the bitmap at frameIndex off
 * the calling thread. It posts that bitmap to PlayerHandler, delayed by the previous frame's
 * duration. The handler runs on the looper of the constructing thread: it shows the bitmap and
 * submits the next task, so playback is a loop that alternates between the two threads. Pausing
 * removes queued messages and cancels the tasks held in pendingTasks. stop also shuts down the
 * executor and drops the context and view, after which startThread does nothing.
 */
package workout.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.zoe.io.ZoeDecryptingInputStream;
import app.workout.WorkoutManager;

import com.cylalor.alrotor.vo.ActionFrames;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActionPlayer {

    /**
     * The single worker keeps frame loads in order. stop sets this to null, which turns
     * startThread into a no-op.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler handler;
    /**
     * Volatile because loadBitmap reads it on the executor thread while stop clears it on the
     * caller's thread.
     */
    public volatile Context context;
    public ImageView imageView;
    public ActionFrames frames;



    //播放状态
    public volatile int frameIndex = 0;
    public boolean playing = false;
    public ConcurrentHashMap<FrameTask,Future<?>> pendingTasks;//持有pendingTasks，为了随时取消任务
    public String logSuffix = "";

    public ActionPlayer(Context context, ImageView imageView, ActionFrames actionFrames, int videoW, int videoH) {
        pendingTasks = new ConcurrentHashMap<>();
        this.context = context;
        this.imageView = imageView;
        this.frames = actionFrames;
        // Messages are handled on the looper of the constructing thread, so that thread must have
        // a looper when the player is built.
        this.handler = new PlayerHandler(Looper.myLooper());
        this.logSuffix="";
    }
    public ActionPlayer(Context context, ImageView imageView, int videoW, int videoH,String logSuffix) {
        pendingTasks = new ConcurrentHashMap<>();
        this.context = context;
        this.imageView = imageView;
        this.handler = new PlayerHandler(Looper.myLooper());
        this.logSuffix=logSuffix;
    }

    /**
     * Always clears queued frame messages and cancels running loads first, so resuming starts one
     * fresh task rather than adding a second loop beside the old one.
     */
    public void setPaused(boolean paused) {
        Log.v("ActionPlayer", "setPaused=" + paused);
        if(handler!=null) {
            handler.removeMessages(0);
        }
        cancelTasks();
        if (!paused) {
            this.playing = true;
            startThread();
        }else{
            this.playing = false;
        }
    }
    public void onPauseChanged(boolean rePaused){

    }


    /**
     * Order matters here. Pausing ends the loop before the handler and executor are dropped, and
     * showBitmap(null) recycles the displayed bitmap while imageView is still set.
     */
    public void stop(boolean clearView) {
        Log.v("ActionPlayer", "stop");
        playing = false;
        setPaused(true);
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (this) {
            context = null;
        }
        Log.v("ActionPlayer", "mContext = null");
        showBitmap(null);
        if (clearView) {
            // Removes every child of the image view's parent, not only the image view itself.
            if (imageView != null && imageView.getParent() != null) {
                try {
                    ((ViewGroup) imageView.getParent()).removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        imageView = null;
        cancelTasks();
    }

    /**
     * Shows frame 0 synchronously on the calling thread and leaves frameIndex at 1, so the next
     * FrameTask continues from the second frame. If the load fails, the error is printed and the
     * index still advances.
     */
    public void showFirstFrame() {
        frameIndex = 0;
        try {
            Bitmap bitmap = loadBitmap(frames.getFrame(frameIndex).getUrl());
            showBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameIndex++;
    }


    /**
     * Queues one FrameTask and records its Future so cancelTasks can reach it. Does nothing once
     * stop has shut the executor down.
     */
    public final void startThread() {
        if (executor != null && !executor.isShutdown()) {
            FrameTask task = new FrameTask();
            Future<?> future = executor.submit(task);
            pendingTasks.put(task, future);
        }

    }


    /**
     * Detaches the old bitmap from the view before recycling it, so the view never holds a
     * recycled bitmap. Passing null or a recycled bitmap just clears the view and frees the old
     * one. Expects the current drawable, if any, to be a BitmapDrawable.
     */
    public final void showBitmap(Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        Bitmap oldBitmap = null;
        if (imageView.getDrawable() != null
                && ((BitmapDrawable) imageView.getDrawable()).getBitmap() != null
                && !((BitmapDrawable) imageView.getDrawable()) .getBitmap().isRecycled()) {
            oldBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            imageView.setImageBitmap(null);
        }
        boolean bitmapOK = bitmap != null && !bitmap.isRecycled();
        if (bitmapOK) {
            imageView.setImageBitmap(bitmap);
        }
        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
    }

    /**
     * Returns null when context is null or when any load fails, including OutOfMemoryError; errors
     * are only printed. Example: "act/1.png.ext" becomes "act/1.png". It is read from
     * <external>/LoseWeight/data/act/1.png when write-storage permission is granted and that file
     * exists, otherwise from <cache>/LoseWeight/data/act/1.png. Paths without ".ext" are opened
     * through WorkoutManager.
     */
    public final Bitmap loadBitmap(String path) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            if (context != null) {
                if (path.contains(".ext")) {
                    path = path.replace(".ext", "");
                    File file;
                    if(ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        file = new File(getExternalDataDir()+"/data/"+path);
                        if(!file.exists()){
                            file = new File(getCacheDataDir(context)+"/data/"+path);
                        }
                    }else{
                        file = new File(getCacheDataDir(context)+"/data/"+path);
                    }
                    is = new FileInputStream(file);
                    // Both branches wrap the raw stream in ZoeDecryptingInputStream before
                    // BitmapFactory decodes it. The finally block closes the raw stream is.
                    ZoeDecryptingInputStream d = new ZoeDecryptingInputStream(is);
                    bitmap = BitmapFactory.decodeStream(d);
                } else {
                    is = WorkoutManager.getInstance().openStream(context, path);
                    ZoeDecryptingInputStream d = new ZoeDecryptingInputStream(is);
                    bitmap = BitmapFactory.decodeStream(d);
                }

            }
        } catch (OutOfMemoryError e) {
            String msg = "图片解密失败-OOM-" + e.getClass() + " " + e.getMessage();
            e.printStackTrace();
        } catch (IOException e) {
            String msg = "图片解密失败-IO-" + e.getClass() + " " + e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            String msg = "图片解密失败-ERROR-" + e.getClass() + " " + e.getMessage();
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    /**
     * Setting running to false lets a task already inside loadBitmap drop its bitmap instead of
     * posting it, since cancel(true) alone may not stop a load in progress.
     */
    public final void cancelTasks() {
        if (pendingTasks != null) {
            for (Map.Entry<FrameTask, Future<?>> entry : pendingTasks.entrySet()) {
                entry.getKey().running.set(false);
                Future<?> future = entry.getValue();
                future.cancel(true);
            }
            pendingTasks.clear();
        }
    }


    public static String getCacheDataDir(Context context) {
        return new File(context.getCacheDir().getAbsolutePath() + "/LoseWeight/").getAbsolutePath();
    }
    /**
     * Returns an empty string if the storage path cannot be built.
     */
    public static String getExternalDataDir(){
        String dir = "";
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/LoseWeight/");
            dir = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }


    /**
     * One step of the loop: it loads one frame and posts it, and the handler then schedules the
     * next step.
     */
    private class FrameTask implements Runnable {
        public AtomicBoolean running;

        public FrameTask() {
            running = new AtomicBoolean(true);
        }

        @Override
        public void run() {
            if (!running.get()) {
                return;
            }
            // Wraps to the first frame after the last one, which makes the animation repeat.
            if (frameIndex >= frames.size()) {
                frameIndex = 0;
            }
            // Only multi-frame sequences advance. For a single frame no message is posted, so the
            // loop ends after this task.
            if(frames.isMultiple()) {
                if (handler != null) {
                    Bitmap bitmap = loadBitmap(frames.getFrame(frameIndex).getUrl());
                    // Checked again after the slow load, so a task cancelled in the meantime posts
                    // nothing.
                    if (!running.get()) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = bitmap;
                    // Keeps at most one frame queued. Example with 4 frames: frame 0 waits for
                    // frame 3's duration, and frame 2 waits for frame 1's.
                    handler.removeMessages(0);
                    // the delay is the duration of the previously shown frame
                    handler.sendMessageDelayed(message, frames.getFrame((frameIndex == 0 ? frames.size() : frameIndex) - 1).getDuration());
                    frameIndex++;
                }
            }

            // A task that returns early skips this and stays in the map until cancelTasks clears
            // it.
            pendingTasks.remove(this);

        }

    }

    private class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d("--handler--","--message--"+logSuffix);
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                showBitmap(bitmap);
                // The next load is submitted only after this frame is shown, so at most one frame
                // is in flight.
                startThread();
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
