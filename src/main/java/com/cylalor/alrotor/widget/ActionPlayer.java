/*
 * Plays a frame-by-frame animation in an ImageView. A single-thread executor runs FrameTask to
 * decode the next frame's bitmap off the drawing thread. FrameHandler, on the constructing
 * thread's looper, shows that frame after the previous frame's duration and then submits the next
 * FrameTask, so decoding and display keep alternating in a loop. frameIndex and the tasks map are
 * shared between the two threads. resume() or setPaused(false) starts the loop, pause() stops it,
 * and release() shuts down the executor and drops the handler, context and view, after which
 * scheduling does nothing.
 */
package com.cylalor.alrotor.widget;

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

import com.cylalor.alrotor.vo.ActionFrames;

import androidx.core.content.ContextCompat;

import lib.media.core.io.FlushedInputStream;
import lib.resource.assets.AssetStreamLoader;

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
     * Maps each submitted FrameTask to its Future so cancelTasks can interrupt it; a task removes
     * its own entry when its run ends.
     */
    public ConcurrentHashMap<FrameTask, Future<?>> tasks;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Index of the next frame to decode, written both by FrameTask on the executor thread and by
     * showFirstFrame on the caller's thread, and wrapped back to 0 once it reaches the frame
     * count.
     */
    public volatile int frameIndex = 0;
    public volatile Context mContext;
    public Handler mHandler;
    public ImageView mImageView;
    public ActionFrames actionFrames;
    public boolean paused = false;
    public String label = "";

    public ActionPlayer(Context context, ImageView imageView, ActionFrames actionFrames) {
        this.tasks = new ConcurrentHashMap<>();
        this.mContext = context;
        this.mImageView = imageView;
        this.actionFrames = actionFrames;
        // The handler binds to the looper of the thread that builds the player, so frames are
        // drawn on that thread and that thread must have a looper.
        this.mHandler = new FrameHandler(Looper.myLooper());
    }

    public ActionPlayer(Context context, ImageView imageView, String label) {
        this.tasks = new ConcurrentHashMap<>();
        this.mContext = context;
        this.mImageView = imageView;
        this.mHandler = new FrameHandler(Looper.myLooper());
        // This constructor stores only a label, which the handler writes into its debug log, and
        // leaves actionFrames unset.
        this.label = label;
    }

    public void pause() {
        setPaused(true);
    }

    public void resume() {
        setPaused(false);
    }

    public class FrameHandler extends Handler {
        public FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d("--handler--","--message--"+label);
            // Message 0 carries a bitmap decoded by FrameTask; scheduling the next decode right
            // after showing it lets the next frame load while this one is on screen.
            switch (msg.what) {
                case 0:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    setBitmap(bitmap);
                    scheduleFrame();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public class FrameTask implements Runnable {

        public AtomicBoolean running = new AtomicBoolean();

        @Override
        public void run() {
            running.set(true);
            if (running.get()) {
                if (frameIndex >= actionFrames.size()) {
                    frameIndex = 0;
                }
                // With one frame or none, nothing is posted and no further task is scheduled, so
                // the loop ends after this run.
                if (actionFrames.size() > 1) {
                    if (mHandler != null) {
                        Bitmap bitmap = decodeImage(actionFrames.getFrame(frameIndex).url);
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = bitmap;
                        // Removing any pending frame message first keeps at most one frame queued.
                        mHandler.removeMessages(0);
                        // The delay is the previous frame's duration, wrapping at the start: with
                        // 3 frames, frameIndex 0 uses frame 2's duration and frameIndex 1 uses
                        // frame 0's, so each frame stays up for its own duration.
                        mHandler.sendMessageDelayed(message, actionFrames.getFrame((frameIndex == 0 ? actionFrames.size() : frameIndex) - 1).duration);
                        frameIndex++;
                    }
                }
                tasks.remove(this);
            }
        }
    }

    /**
     * Marks every pending task as stopped, interrupts its Future and empties the map so no
     * leftover task posts a frame.
     */
    public final void cancelTasks() {
        if (tasks != null) {
            for (Map.Entry<FrameTask, Future<?>> entry : tasks.entrySet()) {
                entry.getKey().running.set(false);
                entry.getValue().cancel(true);
            }
            tasks.clear();
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        if (mImageView != null) {
            Bitmap oldBitmap = null;
            // Expects any current drawable to be a BitmapDrawable; the old bitmap is detached
            // first and recycled only after the new one is set, so the view never draws a recycled
            // bitmap.
            if (mImageView.getDrawable() != null && ((BitmapDrawable) mImageView.getDrawable()).getBitmap() != null && !((BitmapDrawable) mImageView.getDrawable()).getBitmap().isRecycled()) {
                oldBitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
                mImageView.setImageBitmap(null);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                mImageView.setImageBitmap(bitmap);
            }
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }
    }

    /**
     * Decodes on the calling thread and leaves frameIndex at 1, so the next FrameTask continues
     * with the second frame; a decode failure is printed and the index still advances.
     */
    public void showFirstFrame() {
        frameIndex = 0;
        try {
            setBitmap(decodeImage(actionFrames.getFrame(frameIndex).url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameIndex++;
    }
    public void setPaused(boolean pause) {
        Log.v("ActionPlayer", "setPaused=" + pause);

        // Pending messages and tasks are cleared in both branches, so repeated calls never leave
        // two loops running.
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }

        cancelTasks();
        // Only a false argument restarts the loop through scheduleFrame; a true argument leaves
        // nothing queued.
        if (!pause) {
            paused = true;
            scheduleFrame();
        } else {
            paused = false;
        }
    }

    // 调度任务
    public final void scheduleFrame() {
        // After release the executor is null, so this becomes a no-op and the loop cannot restart.
        if (executor != null && !executor.isShutdown()) {
            FrameTask task = new FrameTask();
            Future<?> future = executor.submit(task);
            tasks.put(task, future);
        }
    }

    public final Bitmap decodeImage(String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            if (mContext != null) {
                // A path containing ".ext" is read from a file under "LoseWeight/data/", with the
                // marker removed first; any other path is opened as an asset.
                if (path.contains(".ext")) {
                    path = path.replace(".ext", "");
                    File imgFile;
                    int permissionCheck = ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // With the storage permission granted, external storage is tried first and the
                    // app cache is the fallback when the file is missing; without the permission,
                    // only the cache is used.
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        imgFile = new File(getExternalPath() + "/data/" + path);
                        if (!imgFile.exists()) {
                            imgFile = new File(getCachePath(mContext) + "/data/" + path);
                        }
                    } else {
                        imgFile = new File(getCachePath(mContext) + "/data/" + path);
                    }
                    is = new FileInputStream(imgFile);
                    bitmap = BitmapFactory.decodeStream(new FlushedInputStream(is));
                } else {
                    is = AssetStreamLoader.getInstance().open(mContext, path);
                    bitmap = BitmapFactory.decodeStream(new FlushedInputStream(is));
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            String errorMsg = "图片解密失败-OOM-" + oom.getClass() + " " + oom.getMessage();
            bitmap = null;
        } catch (IOException io) {
            io.printStackTrace();
            String errorMsg = "图片解密失败-IO-" + io.getClass() + " " + io.getMessage();
            bitmap = null;
        } catch (Exception e) {
            String errorMsg = "图片解密失败-ERROR-" + e.getClass() + " " + e.getMessage();
            e.printStackTrace();
            bitmap = null;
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

    public static String getCachePath(Context context) {
        // Builds the "LoseWeight" folder path inside the app cache directory; the folder is not
        // created here.
        File f = new File(context.getCacheDir().getAbsolutePath() + "/LoseWeight/");
        return f.getAbsolutePath();
    }

    public static String getExternalPath() {
        try {
            File f = new File(Environment.getExternalStorageDirectory() + "/LoseWeight/");
            return f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void destroy() {
        release(true);
    }

    /**
     * Order matters: the loop is stopped first, then the handler is dropped so no frame is posted,
     * and the executor is shut down so a running decode is interrupted.
     */
    public void release(boolean clearView) {
        Log.v("ActionPlayer", "stop");
        paused = false;
        setPaused(true);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (this) {
            // With the context cleared under this lock, later decodeImage calls return null.
            mContext = null;
        }
        Log.d("ActionPlayer", "mContext = null");
        // Passing null here detaches the current bitmap from the view and recycles it.
        setBitmap(null);
        if (clearView) {
            // This removes every child of the view's parent, siblings of the ImageView included.
            if (mImageView != null && mImageView.getParent() != null) {
                try {
                    ((ViewGroup) (mImageView.getParent())).removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mImageView = null;
        // A second cancel catches any task submitted while the release was in progress.
        cancelTasks();
    }
}
