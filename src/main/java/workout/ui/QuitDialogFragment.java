/*
 * Shows a quit-confirmation dialog with one tip text and four controls. onCreateView builds the
 * tip list, sizes the dialog from the screen, inflates the layout and routes close, quit, snooze
 * and continue clicks to onClick, which logs an event for each click. Quit and snooze are passed
 * to the QuitDialogListener. Close and continue dismiss the dialog, and onDismiss then calls the
 * listener's dismiss. When Flags.enabled is set, show rotates the static debugTipIndex and
 * onCreateView uses it instead of a random tip.
 */
package workout.ui;

import app.workout.core.R;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.EventTracker;
import app.core.Flags;
import app.core.ResourceIds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class QuitDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the candidate tip strings: six always, plus a seventh when the device language is
     * English. Entries are appended on each onCreateView call.
     */
    public ArrayList<Integer> tipIds = new ArrayList<>();

    /**
     * Stays 0 until onCreateView computes it from the screen size; a width and height set
     * beforehand are both kept as they are.
     */
    public int dialogWidth;


    public int dialogHeight;

    public QuitDialogListener listener;



    /**
     * Static, so the debug rotation carries over between dialog instances.
     */
    public static int debugTipIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tipIds.add(R.string.wp_quit_text_1);
        tipIds.add(R.string.wp_quit_text_2);
        tipIds.add(R.string.wp_quit_text_3);
        tipIds.add(R.string.wp_quit_text_4);
        tipIds.add(R.string.wp_quit_text_5);
        tipIds.add(R.string.wp_quit_text_6);
        Context context = getContext();
        boolean isEn = false;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            // Any failure reading the locale leaves isEn false, so only six tips are offered.
            isEn = TextUtils.equals(language.toLowerCase(), "en");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEn) {
            tipIds.add(R.string.wp_quit_text_7_en);
        }

        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080x1920 screen gives 945x1344, while a 480x800 screen takes the
        // small-screen branch and gives 432x720.
        if (dialogHeight == 0 || dialogWidth == 0) {
            // 通用配置
            dialogWidth = deviceWidth * 7 / 8;
            dialogHeight = deviceHeight * 70 / 100;
            // 小屏手机，显示内容过多，提高宽度和高度
            if (deviceWidth <= 480) {
                dialogWidth = deviceWidth * 9 / 10;
                dialogHeight = deviceHeight * 90 / 100;
            }
        }
        View mRootView = null;
        try {
            // If inflation fails, null is returned and none of the setup below runs.
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.wp_dialog_exercise_exit, container);
        }catch (Throwable e){
            e.printStackTrace();
        }
        if (mRootView != null) {
            RelativeLayout layout = (RelativeLayout) mRootView.findViewById(ResourceIds.ly_root);
            TextView txtTip = (TextView) mRootView.findViewById(ResourceIds.tv_tip);
            Random random = new Random();
            int index = random.nextInt(tipIds.size());
            // With debug flags on, the rotating index replaces the random pick.
            if(Flags.enabled){
                index = debugTipIndex;
            }
            txtTip.setText(getString(tipIds.get(index)));
            ImageView ivBg = (ImageView) mRootView.findViewById(ResourceIds.iv_bg);
            View ivClose = mRootView.findViewById(ResourceIds.iv_close);
            View btnContinue = mRootView.findViewById(ResourceIds.btn_continue);
            View btnQuit = mRootView.findViewById(ResourceIds.btn_quit);
            TextView btnSnooze = (TextView) mRootView.findViewById(ResourceIds.btn_snooze);

            ivClose.setOnClickListener(this);
            btnQuit.setOnClickListener(this);
            btnContinue.setOnClickListener(this);

            btnSnooze.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSnooze.getPaint().setAntiAlias(true);
            btnSnooze.setOnClickListener(this);

            try {
                ivBg.setImageResource(R.drawable.wp_bg_exit_dialog);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            layout.getLayoutParams().width = dialogWidth;
            layout.getLayoutParams().height = dialogHeight;
            isAdded();

            // The transparent window background and missing title leave only the inflated layout
            // visible.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.wp_no_color);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return mRootView;
    }

    /**
     * Dismisses only while the dialog is showing, and allows state loss so it does not fail after
     * the host's state has been saved.
     */
    @Override
    public void dismiss() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless isAdded() returns true.
        if(!isAdded()){
            return;
        }
        // Quit and snooze leave closing to the listener. Close and continue dismiss here, and the
        // listener hears of it through onDismiss.
        int id = v.getId();
        if (id == ResourceIds.iv_close) {
            EventTracker.logEvent(getActivity(),"click","运动退出弹窗-点击close");
            dismiss();
        } else if (id == ResourceIds.btn_quit) {
            EventTracker.logEvent(getActivity(),"click","运动退出弹窗-点击quit");
            if (listener != null) {
                listener.onQuit();
            }
        } else if (id == ResourceIds.btn_snooze) {
            EventTracker.logEvent(getActivity(),"click","运动退出弹窗-点击snooze");
            if (listener != null) {
                listener.onSnooze();
            }
        } else if (id == ResourceIds.btn_continue) {
            EventTracker.logEvent(getActivity(),"click","运动退出弹窗-点击continue");
            dismiss();

        }

    }


    /**
     * Notifies the listener on every dismissal, whichever path closed the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.dismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Advances before the checks below, so even a skipped show moves the index. Values run 1
        // to 5 and then 0, so the English-only tip at index 6 never appears this way.
        if(Flags.enabled){
            debugTipIndex++;
            if(debugTipIndex>=6){
                debugTipIndex=0;
            }
        }
        if(manager==null){
            return;
        }
        // Ignores a second show while the dialog is already visible.
        if(getDialog()!=null&&getDialog().isShowing()){
            return;
        }
        try {
            EventTracker.logEvent(getActivity(),"运动退出弹窗","显示");
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Host callbacks: onQuit and onSnooze come from the buttons, and dismiss comes from every
     * dismissal.
     */
    public interface QuitDialogListener{
        void onQuit();

        void onSnooze();

        void dismiss();
    }
}
