/*
 * Builds and shows a themed workout-exit dialog with a close icon, a quit button and an underlined
 * "come back in 30 min" link. Quitting is driven by dismissal: QuitDismissListener calls
 * QuitListener.onQuit whenever the AlertDialog closes while shouldQuit is true.
 * QuitBackClickListener clears that flag and calls SnoozeListener.onSnooze before it dismisses.
 * The AlertDialog and its view are built on the first show and reused afterwards, and the static
 * accessors give the listener classes access to this state.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.TransparentDialog;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class QuitWorkoutDialog extends TransparentDialog
{
    public AlertDialog dialog;
    public Context context;
    public QuitListener quitListener;
    /**
     * Read on each dismissal; it starts true, so a dismissal quits unless something clears the
     * flag before dismissing.
     */
    public boolean shouldQuit = true;
    public SnoozeListener snoozeListener;

    public interface QuitListener
    {
        void onQuit();
    }

    public interface SnoozeListener
    {
        void onSnooze();
    }

    /**
     * The dismiss and snooze handlers call both listeners without null checks, so both must be
     * non-null.
     */
    public QuitWorkoutDialog(Context context, QuitListener quitListener, SnoozeListener snoozeListener)
    {
        super(context);
        this.context = context;
        this.quitListener = quitListener;
        this.snoozeListener = snoozeListener;
    }

    @Override
    public void show()
    {
        // Errors while building or showing are printed and swallowed, so the caller is not told
        // that the dialog failed to appear.
        try {
            if (this.dialog != null) {
                this.dialog.show();
            } else {
                initView();
                this.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"NewApi"})
    public final void initView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_quit_work, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new ExitClickListener(this));
        ImageView iv_flash = view.findViewById(R.id.iv_flash);
        View rl_quit = view.findViewById(R.id.rl_quit);
        rl_quit.setOnClickListener(new ConfirmClickListener(this));
        TextView tv_quit = view.findViewById(R.id.tv_quit);
        tv_quit.setText(this.context.getString(R.string.quit).toUpperCase());
        TextView tv_back_in30 = view.findViewById(R.id.tv_back_in30);
        // Html.fromHtml turns the <u> wrapper into an underline span around the localized text.
        tv_back_in30.setText(Html.fromHtml(new StringBuilder("<u>").append(this.context.getString(R.string.come_back_in_30_min)).append("</u>").toString()));
        iv_close.setImageResource(ThemeManager.getInstance(this.context).getThemeDrawableId("vector_quite_close"));
        iv_flash.setImageResource(ThemeManager.getInstance(this.context).getThemeDrawableId("vector_quit_flash"));
        rl_quit.setBackgroundResource(ThemeManager.getInstance(this.context).getThemeDrawableId("shape_bg_btn"));
        tv_back_in30.setTextColor(ThemeManager.getInstance(this.context).getThemeColor("theme_color"));
        tv_back_in30.setOnClickListener(new QuitBackClickListener(this));
        TransparentDialog.Builder builder = new TransparentDialog.Builder(this.context);
        this.dialog = builder.create();
        this.dialog.setView(view);
        // Registered once here, so every later dismissal of this reused AlertDialog, whatever
        // caused it, goes through the shouldQuit check.
        this.dialog.setOnDismissListener(new QuitDismissListener(this));
    }

    public static Context getContext(QuitWorkoutDialog quitWorkoutDialog)
    {
        return quitWorkoutDialog.context;
    }

    public static QuitListener getQuitListener(QuitWorkoutDialog quitWorkoutDialog)
    {
        return quitWorkoutDialog.quitListener;
    }

    public static SnoozeListener getSnoozeListener(QuitWorkoutDialog quitWorkoutDialog)
    {
        return quitWorkoutDialog.snoozeListener;
    }

    public static boolean isShouldQuit(QuitWorkoutDialog quitWorkoutDialog)
    {
        return quitWorkoutDialog.shouldQuit;
    }

    public static boolean setShouldQuit(QuitWorkoutDialog quitWorkoutDialog, boolean shouldQuit)
    {
        quitWorkoutDialog.shouldQuit = shouldQuit;
        return shouldQuit;
    }

    public static AlertDialog getDialog(QuitWorkoutDialog quitWorkoutDialog) {
        return quitWorkoutDialog.dialog;
    }
}
