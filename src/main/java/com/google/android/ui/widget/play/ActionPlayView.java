/*
 * A frame layout that hosts a frame-by-frame action player. setPlayer attaches the player to this
 * view: it makes this view the player's container, optionally adds a full-size watermark image,
 * and then adds a full-size ImageView for the player to draw frames into. Because the frame view
 * is added last, it sits above the watermark. showFrames just passes frames on to the attached
 * player.
 */
package com.google.android.ui.widget.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.avo.ActionFrames;

import landador.kegelexercises.pelvicfloor.pfm.R;

import actionplayer.ActionPlayer;
import actionplayer.ActionPlayerImpl;
import playerattrs.PlayerStyleables;

/**
 * 动作动画播放控制器
 */
public final class ActionPlayView extends FrameLayout {

    /**
     * Read once from the first PLAY_VIEW attribute; changing it has an effect only on a later
     * setPlayer call.
     */
    public boolean show2DWatermark = true;

    public ActionPlayer player;

    public ActionPlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.show2DWatermark = context.obtainStyledAttributes(attrs, PlayerStyleables.ACTION_PLAY_VIEW).getBoolean(0, true);
    }

    public final ActionPlayer getPlayer() {
        return this.player;
    }

    public final void setPlayer(ActionPlayer player) {
        this.player = player;
        if (player != null) {
            // The player must be an ActionPlayerImpl; its container and imageView fields are
            // filled in here.
            ActionPlayerImpl impl = (ActionPlayerImpl) player;
            impl.container = this;
            boolean show2DWatermark = this.getShow2DWatermark();
            Context playerContext = impl.context;
            if (show2DWatermark) {
                ImageView watermark = new ImageView(playerContext);
                watermark.setImageResource(R.drawable.img_2d_player_watermark);
                ViewGroup container = impl.container;
                if (container != null) {
                    container.addView(watermark);
                }

                // A value of -1 is MATCH_PARENT; the params exist here because addView gave the
                // watermark default layout params.
                watermark.getLayoutParams().width = -1;
                watermark.getLayoutParams().height = -1;
            }

            // A new frame view is created on each call, so calling setPlayer again adds another
            // watermark and frame view to this layout.
            ImageView frameView = impl.imageView = new ImageView(playerContext);
            ViewGroup container = impl.container;
            if (container != null) {
                container.addView(frameView);
            }

            View imageView = impl.imageView;
            ViewGroup.LayoutParams layoutParams = imageView != null ? imageView.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.width = -1;
            }

            imageView = impl.imageView;
            layoutParams = imageView != null ? imageView.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.height = -1;
            }

        }
    }

    public final int getCurrentPosition() {
        return 0;
    }

    public final long getDuration() {
        return 0L;
    }

    public final boolean getShow2DWatermark() {
        return this.show2DWatermark;
    }

    public final void setShow2DWatermark(boolean show2DWatermark) {
        this.show2DWatermark = show2DWatermark;
    }

    public final void setPlayGender(boolean male) {}

    public final void setPlaySpeed(float f) {}

    public final void showFrames(ActionFrames frames) {
        ActionPlayer player = this.player;
        // Frames are dropped without effect when no player is attached.
        if (player != null) {
            player.play(frames);
        }

    }
}
