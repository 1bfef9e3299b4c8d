/*
 * Subclasses supply setupViews, which onAttach calls once the host is stored, and onTabReady.
 * bindPrivateViews finds the overlay, switch icon and tip in a root view, attaches the shared
 * click listeners and draws the current state. refreshPrivateState uses all three views, so it
 * must only run after binding. The paused flag follows the resume and pause lifecycle.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.ui2.ThemeManager;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

/**
 * This is the base for fragments inside DoLandadorActivity that show the private-mode switch, overlay
 * and tip; the mode and guide flags live on the activity.
 */
public abstract class BasePrivateFragment extends Fragment {
    /**
     * This is static and shared by every subclass; both click listeners read it as the event tag.
     * It is empty until something assigns it.
     */
    public static String logTag = "";
    public DoLandadorActivity activity;
    public ImageView privateIcon;
    public View privateLayout;
    public View privateTip;
    public ProgressBar progressBar;
    /**
     * It is false after onResume and true after onPause.
     */
    public boolean paused;
    public Callback callback;

    public interface Callback {
        void onChanged(int i);
    }

    public abstract void onTabReady();

    public abstract void setupViews();

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    /**
     * enabledListener goes to both listeners, while disabledListener goes only to the switch;
     * those classes decide when each one fires.
     */
    public void bindPrivateViews(View root, View.OnClickListener enabledListener, View.OnClickListener disabledListener) {
        this.privateLayout = root.findViewById(R.id.rl_private);
        this.privateIcon = (ImageView) root.findViewById(R.id.iv_private);
        this.privateTip = root.findViewById(R.id.ll_private_tip);
        this.privateLayout.setOnClickListener(new PrivateAreaClickListener(this, enabledListener));
        this.privateIcon.setOnClickListener(new PrivateSwitchClickListener(this, enabledListener, disabledListener));
        // The state is drawn at once, so the views match the stored flags before any click.
        refreshPrivateState();
    }

    public void refreshPrivateState() {
        // Three states: with private mode off the overlay is hidden and the status bar is white.
        // With it on before the guide, the themed rest background and the tip are shown. With it
        // on after the guide, the solid private color is shown and the tip is hidden.
        if (this.activity.privateMode) {
            this.privateIcon.setImageResource(R.drawable.ic_switch_private_on);
            this.privateLayout.setVisibility(View.VISIBLE);
            if (this.activity.hasShownPrivateGuide) {
                this.activity.setStatusBar(getResources().getColor(R.color.private_color_95), true);
                this.privateLayout.setBackgroundResource(R.color.private_color_95);
                this.privateTip.setVisibility(View.GONE);
            } else {
                this.activity.setStatusBar(getResources().getColor(R.color.white), false);
                this.privateLayout.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("bg_landador_rest"));
                this.privateTip.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.setStatusBar(getResources().getColor(R.color.white), false);
            this.privateIcon.setImageResource(R.drawable.ic_switch_private_off);
            this.privateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DoLandadorActivity; setupViews runs only after the field is set.
        this.activity = (DoLandadorActivity) activity;
        setupViews();
    }
}
