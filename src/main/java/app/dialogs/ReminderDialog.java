/*
 * Lets the user pick a reminder time on scrolling wheels, in 24-hour or 12-hour AM/PM form to
 * match the device setting. As the wheels move, the selection listeners write into the shared hour
 * (in 24-hour form), minute and isPm fields. ReminderDoneClickListener passes hour and minute to
 * TimeSetListener, while cancel and outside taps only dismiss, and every dismissal runs
 * ReminderDismissListener. The view and AlertDialog are built on the first show and reused, and
 * the static accessors let the listener classes in this package read and write the state.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import app.ui.TransparentDialog;
import app.ui2.AppUtils;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public class ReminderDialog extends TransparentDialog
{
    public AlertDialog dialog;
    public BaseActivity activity;
    /**
     * Stored in 24-hour form; the constructor argument also sets the initial wheel position, so it
     * is expected to be in 0–23.
     */
    public int hour;
    /**
     * Minute 0–59, equal to the minute wheel's position.
     */
    public int minute;
    public TimeSetListener listener;
    public boolean is24Hour;
    /**
     * 0 for AM and 1 for PM; in the code shown it is read only by the 12-hour hour and AM/PM
     * listeners.
     */
    public int isPm;

    public interface TimeSetListener
    {
        void onTimeSet(int hour, int minute);
    }

    public ReminderDialog(BaseActivity activity, int hour, int minute, TimeSetListener listener)
    {
        super(activity);
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
        this.listener = listener;
        this.is24Hour = DateFormat.is24HourFormat(this.activity);
        // 1 when the initial time is 12:00 or later
        this.isPm = (this.hour * 100 + this.minute) > 1159 ? 1 : 0;
    }

    @Override
    public void show()
    {
        // Failures are printed and swallowed, so no dialog is shown and nothing is reported to the
        // caller.
        try {
            if (this.dialog != null) {
                this.dialog.show();
            } else {
                initView();
                this.dialog.show();
            }
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = app.util.AppUtils.getScreenWidth(this.activity);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"NewApi"})
    public final void initView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_reminder, null);
        view.findViewById(R.id.v_space).setOnClickListener(new ReminderOutsideClickListener(this));
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setTextColor(ThemeManager.getInstance(this.activity).getThemeColor("theme_color"));
        tv_cancle.setOnClickListener(new ReminderCancelClickListener(this));
        TextView tv_done = view.findViewById(R.id.tv_done);
        tv_done.setTextColor(ThemeManager.getInstance(this.activity).getThemeColor("theme_color"));
        tv_done.setOnClickListener(new ReminderDoneClickListener(this));
        LoopView lv_h = view.findViewById(R.id.lv_h);
        LoopView lv_m = view.findViewById(R.id.lv_m);
        LoopView lv_ap = view.findViewById(R.id.lv_ap);
        // One text size is computed from the integer_1 resource and applied to all three wheels
        // after conversion from sp to dp.
        float result = (19.0F * this.activity.getResources().getInteger(R.integer.integer_1)) / 375.0F;
        lv_h.setTypeface(FontCache.getInstance().getMediumFont());
        lv_h.setTextSize(app.util.AppUtils.spToDp(this.activity, result));
        lv_m.setTypeface(FontCache.getInstance().getMediumFont());
        lv_m.setTextSize(app.util.AppUtils.spToDp(this.activity, result));
        lv_ap.setTypeface(FontCache.getInstance().getMediumFont());
        lv_ap.setTextSize(app.util.AppUtils.spToDp(this.activity, result));
        // Index i holds i as two digits, for example 5 becomes "05", so each position equals its
        // minute value.
        ArrayList<String> min_list = new ArrayList();
        int i = 0;
        while (i < 60)
        {
            min_list.add(new DecimalFormat("00").format(i));
            i++;
        }
        lv_m.setItems(min_list);
        lv_m.setInitPosition(this.minute);
        lv_m.setListener(new MinuteSelectListener(this));
        ArrayList<String> hour_list = new ArrayList();
        int j;
        if (this.is24Hour)
        {
            // Positions equal hours 0–23 directly, and the AM/PM wheel is hidden because it has no
            // role here.
            i = 0;
            while (i < 24)
            {
                hour_list.add(new DecimalFormat("00").format(i));
                i++;
            }
            lv_h.setItems(hour_list);
            lv_h.setInitPosition(this.hour);
            lv_h.setListener(new HourSelectListener(this));
            lv_ap.setVisibility(View.GONE);
        }
        else
        {
            // 12-hour wheel: position 0 shows "12"
            hour_list.add("12");
            // The remaining entries "01" to "11" sit at the positions that equal their values.
            i = 1;
            while (i < 12)
            {
                hour_list.add(new DecimalFormat("00").format((long)i));
                i++;
            }
            lv_h.setItems(hour_list);
            j = this.hour;
            // Folds 12–23 down to 0–11: hour 15 starts at position 3 ("03"), and hour 12 starts at
            // position 0 ("12").
            if (j > 11) {
                j -= 12;
            }
            lv_h.setInitPosition(j);
            lv_h.setListener(new HourAmPmSelectListener(this));
            lv_ap.setVisibility(View.VISIBLE);
            ArrayList<String> ap_list = new ArrayList();
            ap_list.add(this.activity.getString(R.string.time_am).toUpperCase());
            ap_list.add(this.activity.getString(R.string.time_pm).toUpperCase());
            lv_ap.setItems(ap_list);
            int ap = 0;
            // Agrees with isPm for minutes 0–59, because hour*100+minute exceeds 1159 exactly when
            // hour exceeds 11.
            if (this.hour > 11) {
                ap = 1;
            }
            lv_ap.setInitPosition(ap);
            // Receives the hour wheel so it can recompute the hour from that wheel's current
            // position when AM/PM changes.
            lv_ap.setListener(new AmPmSelectListener(this, lv_h));
        }
        Builder builder = new Builder(this.activity);
        this.dialog = builder.create();
        this.dialog.setView(view);
        // Attached once, so every way of closing the reused AlertDialog, including cancel, done
        // and outside taps, clears the activity's ready flag.
        this.dialog.setOnDismissListener(new ReminderDismissListener(this));
        AppUtils.slideInFromBottom(this.activity, view.findViewById(R.id.ll_content));
    }

    public static BaseActivity getActivity(ReminderDialog reminderDialog)
    {
        return reminderDialog.activity;
    }

    public static AlertDialog getDialog(ReminderDialog reminderDialog) {
        return reminderDialog.dialog;
    }

    public static int getHour(ReminderDialog reminderDialog)
    {
        return reminderDialog.hour;
    }

    public static int getMinute(ReminderDialog reminderDialog)
    {
        return reminderDialog.minute;
    }

    public static TimeSetListener getListener(ReminderDialog reminderDialog)
    {
        return reminderDialog.listener;
    }

    public static int getPm(ReminderDialog reminderDialog)
    {
        return reminderDialog.isPm;
    }

    /**
     * Nothing here checks ranges, so callers must pass hours 0–23 and minutes 0–59.
     */
    public static int setHour(ReminderDialog reminderDialog, int hour)
    {
        reminderDialog.hour = hour;
        return hour;
    }

    public static int setMinute(ReminderDialog reminderDialog, int minute)
    {
        reminderDialog.minute = minute;
        return minute;
    }

    public static int setPm(ReminderDialog reminderDialog, int isPm)
    {
        reminderDialog.isPm = isPm;
        return isPm;
    }
}
