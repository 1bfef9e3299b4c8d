/*
 * Shows a themed dialog that spans the screen width, slides its content panel in from the bottom,
 * and offers three ways out: tapping the space outside the content, the close icon, or the got-it
 * button. Each way out is handled by its own listener class, which logs a distinct event label and
 * dismisses the AlertDialog built here. The view and AlertDialog are created on the first show and
 * reused on later ones. The static accessors give those listener classes the activity and the
 * AlertDialog.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.TransparentDialog;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class AdReseanDialog extends TransparentDialog
{
    /**
     * Null until the first show() builds it; the listeners dismiss through it, so they need show()
     * to have run first.
     */
    public AlertDialog dialog;
    public BaseActivity activity;

    public AdReseanDialog(BaseActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void show()
    {
        // Any exception from building or showing is printed and swallowed, so the caller gets
        // neither a dialog nor an error.
        try {
            if (this.dialog != null) {
                this.dialog.show();
            } else {
                initView();
                this.dialog.show();
            }
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Applied on every show, not only the first, so the window always takes the screen
            // width that AppUtils reports.
            params.width = AppUtils.getScreenWidth(this.activity);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"NewApi"})
    public final void initView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_ad_resean, null);
        view.findViewById(R.id.v_space).setOnClickListener(new AdReseanOutsideClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new AdReseanCloseClickListener(this));
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_img.setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("ic_for_free"));
        RelativeLayout rl_got = (RelativeLayout) view.findViewById(R.id.rl_got);
        TextView tv_got = (TextView) view.findViewById(R.id.tv_got);
        tv_got.setText(this.activity.getString(R.string.got_it).toUpperCase());
        rl_got.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_btn"));
        rl_got.setOnClickListener(new AdReseanGotClickListener(this));
        Builder builder = new Builder(this.activity);
        this.dialog = builder.create();
        this.dialog.setView(view);
        // Called only while building the view, so later shows reuse the same view without calling
        // it again.
        app.ui2.AppUtils.slideInFromBottom(this.activity, view.findViewById(R.id.ll_content));
    }

    public static BaseActivity getActivity(AdReseanDialog adReseanDialog)
    {
        return adReseanDialog.activity;
    }

    public static AlertDialog getDialog(AdReseanDialog adReseanDialog) {
        return adReseanDialog.dialog;
    }
}
