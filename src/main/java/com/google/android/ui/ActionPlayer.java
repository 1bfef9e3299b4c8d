/*
 * Plays a frame animation in an ImageView through a loop between two threads. A single-thread
 * executor runs FrameLoadTask, which decodes the current frame's bitmap and posts it to
 * FrameHandler with a delay. The handler shows that bitmap on the constructing thread's Looper and
 * submits the next task, which keeps the loop going. `frameIndex` and `runningTasks` are shared by
 * both sides, so cancelAllTasks can stop the loop. resume/setPaused(false) starts the loop and
 * pause stops it. stop/destroy tears down the handler, executor, context and view, after which the
 * executor is null and the loop cannot restart.
 */
package com.google.android.ui;

import android.content.Context;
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

import androidx.fragment.app.FragmentActivity;

import com.google.gson.avo.ActionFrames;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import stream.ReusableInputStream;
import asset.AssetLoader;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class ActionPlayer {
    /**
     * Only `what == 0` carries a decoded frame. Each displayed frame submits exactly one next
     * load, so a single message keeps the whole animation running.
     */
    public final class FrameHandler extends Handler {
        public FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            ActionPlayer actionPlayer = com.google.android.ui.ActionPlayer.this;
            Log.d("--handler--", "--message--" + actionPlayer.name);
            int i = message.what;
            if (i == 0) {
                actionPlayer.setFrameBitmap((Bitmap) message.obj);
                // After stop the executor is null or shut down, so the loop ends here instead of
                // scheduling another load.
                if (actionPlayer.executor != null && !actionPlayer.executor.isShutdown()) {
                    FrameLoadTask frameLoadTask = actionPlayer.new FrameLoadTask();
                    Future submit = actionPlayer.executor.submit(frameLoadTask);
                    // The task is registered so cancelAllTasks can cancel it. The task removes
                    // itself once it has posted its frame.
                    actionPlayer.runningTasks.put(frameLoadTask, submit);
                    return;
                }
                return;
            }
            super.handleMessage(message);
        }
    }

    public final class FrameLoadTask implements Runnable {
        public final AtomicBoolean running;

        public FrameLoadTask() {
            this.running = new AtomicBoolean();
        }

        public final void run() {
            this.running.set(true);
            if (this.running.get()) {
                // Wraps the index to give a looping animation: with 4 frames, index 4 resets to 0
                // and frame 0 is loaded next.
                if (ActionPlayer.this.frameIndex >= ActionPlayer.this.frames.size()) {
                    ActionPlayer.this.frameIndex = 0;
                }
                // Non-animation frames post nothing, so the loop stops after this task. The
                // handler is null after stop, so a task still running then does not post.
                if (ActionPlayer.this.frames.isAnimation() && ActionPlayer.this.handler != null) {
                    Bitmap bitmap = ActionPlayer.this.loadFrameBitmap(ActionPlayer.this.frames.getFrame(ActionPlayer.this.frameIndex).getUrl());
                    Message obtain = Message.obtain();
                    obtain.what = 0;
                    obtain.obj = bitmap;
                    // Drops any frame already waiting, so at most one bitmap is queued at a time.
                    ActionPlayer.this.handler.removeMessages(0);
                    Handler frameHandler = ActionPlayer.this.handler;
                    // the delay is the rate of the frame shown before this one
                    frameHandler.sendMessageDelayed(obtain, ActionPlayer.this.frames.getFrame((ActionPlayer.this.frameIndex == 0 ? ActionPlayer.this.frames.size() : ActionPlayer.this.frameIndex) - 1).getRate());
                    // The index advances only after the delay has been computed from it. The next
                    // task then loads the following frame.
                    ActionPlayer.this.frameIndex = ActionPlayer.this.frameIndex + 1;
                }
                ActionPlayer.this.runningTasks.remove(this);
            }
        }
    }

    /**
     * Volatile because it is read on the executor thread and cleared by stop on another thread.
     */
    public volatile Context context;
    public ActionFrames frames;
    public FrameHandler handler;
    public ImageView imageView;
    public final String name;
    public boolean playing;
    /**
     * Written both by loadFirstFrame on the caller's thread and by FrameLoadTask on the executor
     * thread.
     */
    public volatile int frameIndex = 0;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Maps each submitted task to its Future, so cancellation can both clear the task's flag and
     * interrupt it.
     */
    public final ConcurrentHashMap<FrameLoadTask, Future<?>> runningTasks = new ConcurrentHashMap();

    public ActionPlayer(FragmentActivity context, ImageView imageView, ActionFrames actionFrames) {
        this.playing = false;
        this.context = context;
        this.imageView = imageView;
        this.frames = actionFrames;
        // Message handling runs on the Looper of the thread that builds the player, which is where
        // setFrameBitmap touches the view.
        this.handler = new FrameHandler(Looper.myLooper());
        this.name = "";
    }

    public ActionPlayer(IntroWorkoutActivity context, ImageView imageView, String str) {
        this.playing = false;
        this.context = context;
        this.imageView = imageView;
        this.handler = new FrameHandler(Looper.myLooper());
        this.name = str;
    }

    /**
     * Clears each task's running flag, cancels its Future with interruption, and then empties the
     * map, so later cancels see no stale entries.
     */
    public final void cancelAllTasks() {
        ConcurrentHashMap concurrentHashMap = this.runningTasks;
        if (concurrentHashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                ((FrameLoadTask) entry.getKey()).running.set(false);
                ((Future) entry.getValue()).cancel(true);
            }
            this.runningTasks.clear();
        }
    }

    public static String getCacheDirPath(Context context) {
        return new File(context.getCacheDir().getAbsolutePath() + "/LoseWeight/").getAbsolutePath();
    }

    public static String getExternalDirPath() {
        try {
            return new File(Environment.getExternalStorageDirectory() + "/LoseWeight/").getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null on any failure, including OutOfMemoryError, and also when the context has been
     * cleared by stop. setFrameBitmap then blanks the view rather than keeping the old frame.
     */
    public final Bitmap loadFrameBitmap(String str) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            if (context != null) {
                InputStream reusableInputStream;
                // ".ext" frames are read from storage, the others from the app's assets
                if (str.contains(".ext")) {
                    // For example, "pose1.png.ext" is looked up as "pose1.png" under a "data"
                    // folder.
                    String fileName = str.replace(".ext", "");
                    File file;
                    // When the a0.a_2 check returns 0, the external directory is tried first and
                    // the cache directory is the fallback if the file is absent. Otherwise only
                    // the cache directory is used.
                    if (a0.a_2.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        file = new File(getExternalDirPath() + "/data/" + fileName);
                        if (!file.exists()) {
                            file = new File(getCacheDirPath(context) + "/data/" + fileName);
                        }
                    } else {
                        file = new File(getCacheDirPath(context) + "/data/" + fileName);
                    }
                    inputStream = new FileInputStream(file);
                    reusableInputStream = new ReusableInputStream(inputStream);
                } else {
                    inputStream = AssetLoader.getInstance().openAsset(context, str);
                    reusableInputStream = new ReusableInputStream(inputStream);
                }
                bitmap = BitmapFactory.decodeStream(reusableInputStream);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the underlying stream is closed; the ReusableInputStream wrapper is not closed
            // separately.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Shows frame 0 synchronously on the caller's thread and leaves the index at 1, so the first
     * loop task loads frame 1.
     */
    public final void loadFirstFrame() {
        this.frameIndex = 0;
        try {
            setFrameBitmap(loadFrameBitmap(this.frames.getFrame(this.frameIndex).getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.frameIndex++;
    }

    /**
     * The old bitmap is detached from the view before the new one is set and recycled only
     * afterwards, so the view never holds a recycled bitmap. Passing null clears the view and
     * recycles what it showed.
     */
    public final void setFrameBitmap(Bitmap bitmap) {
        if (this.imageView != null) {
            Bitmap bitmap2 = null;
            if (!(this.imageView.getDrawable() == null || ((BitmapDrawable) this.imageView.getDrawable()).getBitmap() == null || ((BitmapDrawable) this.imageView.getDrawable()).getBitmap().isRecycled())) {
                bitmap2 = ((BitmapDrawable) this.imageView.getDrawable()).getBitmap();
                this.imageView.setImageBitmap(null);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                this.imageView.setImageBitmap(bitmap);
            }
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
        }
    }

    /**
     * Always removes any pending frame and cancels tasks first, so resuming twice still leaves one
     * loop. Unpausing continues from the current frameIndex.
     */
    public final void setPaused(boolean pause) {
        Log.v("ActionPlayer", "setPaused=" + pause);
        if (this.handler != null) {
            this.handler.removeMessages(0);
        }
        cancelAllTasks();
        if (!pause) {
            this.playing = true;
            if (this.executor != null && !this.executor.isShutdown()) {
                FrameLoadTask task = new FrameLoadTask();
                Future submit = this.executor.submit(task);
                this.runningTasks.put(task, submit);
                return;
            }
            return;
        }
        this.playing = false;
    }

    /**
     * Pausing first stops the loop before teardown. Nulling the handler makes in-flight tasks skip
     * posting. With z set, every child of the view's parent is removed, not just this view. The
     * final cancelAllTasks clears anything registered after the first cancel.
     */
    public final void stop(boolean z) {
        Log.v("ActionPlayer", "stop");
        this.playing = false;
        setPaused(true);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdownNow();
            this.executor = null;
        }
        synchronized (this) {
            this.context = null;
        }
        Log.d("ActionPlayer", "mContext = null");
        setFrameBitmap(null);
        if (z && this.imageView != null && this.imageView.getParent() != null) {
            try {
                ((ViewGroup) this.imageView.getParent()).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.imageView = null;
        cancelAllTasks();
    }

    public void destroy() {
        stop(true);
    }

    public void pause() {
        setPaused(true);
    }

    public void resume() {
        setPaused(false);
    }
}
