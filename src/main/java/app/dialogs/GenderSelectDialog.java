/*
 * Shows a bottom sheet where the user picks male or female on a scrolling wheel. The current
 * gender is read from the workout cache at construction, and the wheel listener rewrites it as the
 * user scrolls. The dismiss listener resets the activity's ready flag. The view is built on the
 * first call to show, and the same dialog is reused after that. Static accessors give the listener
 * classes access to the fields.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import app.config.WorkoutCache;
import app.ui.TransparentDialog;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public class GenderSelectDialog extends TransparentDialog {

    /**
     * Value 1 starts the wheel on the first entry, male; any other value starts it on female.
     */
    public int selectedGender;
    public AlertDialog alertDialog;
    public BaseActivity activity;
    public GenderSelectCallback callback;

    public GenderSelectDialog(BaseActivity activity, GenderSelectCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.selectedGender = WorkoutCache.getInstance().getGender(activity);
    }

    public static BaseActivity getActivity(GenderSelectDialog dialog) {
        return dialog.activity;
    }

    public static AlertDialog getAlertDialog(GenderSelectDialog dialog) {
        return dialog.alertDialog;
    }

    public static int getSelectedGender(GenderSelectDialog dialog) {
        return dialog.selectedGender;
    }

    public static GenderSelectCallback getCallback(GenderSelectDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void show() {
        try {
            if (this.alertDialog != null) {
                this.alertDialog.show();
            } else {
                buildDialog();
                this.alertDialog.show();
            }
            // On every call, the window is stretched to the full screen width after show. A
            // failure here or while building is printed and otherwise ignored.
            Window window = this.alertDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = AppUtils.getScreenWidth(this.activity);
            window.setAttributes(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static int setSelectedGender(GenderSelectDialog dialog, int selectedGender) {
        dialog.selectedGender = selectedGender;
        return selectedGender;
    }

    @SuppressLint({"NewApi"})
    public final void buildDialog() {
        View root = LayoutInflater.from(this.activity).inflate(R.layout.dialog_gender_select, null);
        root.findViewById(R.id.v_space).setOnClickListener(new OutsideCancelListener(this));
        TextView tvCancle = (TextView) root.findViewById(R.id.tv_cancle);
        tvCancle.setTextColor(ThemeManager.getInstance(this.activity).getThemeColor("theme_color"));
        tvCancle.setOnClickListener(new CancelClickListener(this));
        TextView tvDone = (TextView) root.findViewById(R.id.tv_done);
        tvDone.setTextColor(ThemeManager.getInstance(this.activity).getThemeColor("theme_color"));
        tvDone.setOnClickListener(new GenderConfirmListener(this));
        LoopView loopview = (LoopView) root.findViewById(R.id.loopView);
        loopview.setTypeface(FontCache.getInstance().getMediumFont());
        // The text size is the integer resource scaled by 19/375; for example, a resource value of
        // 375 gives 19 before the sp-to-dp conversion.
        loopview.setTextSize(AppUtils.spToDp(this.activity, this.activity.getResources().getInteger(R.integer.integer_1) * 19.0f / 375.0f));
        ArrayList<String> genders = new ArrayList();
        genders.add(this.activity.getString(R.string.male));
        genders.add(this.activity.getString(R.string.female));
        loopview.setListener(new GenderWheelListener(this));
        loopview.setItems(genders);
        int setToIndex = 1;
        if (this.selectedGender == 1) {
            setToIndex = 0;
        }
        loopview.setInitPosition(setToIndex);
        // The content is placed on a new transparent-style dialog, so alertDialog is null until
        // this runs; show builds it before first use.
        this.alertDialog = new TransparentDialog.Builder(this.activity).create();
        this.alertDialog.setView(root);
        this.alertDialog.setOnDismissListener(new GenderDialogDismissListener(this));
        // The slide-in is started only here, when the view is first built, not on later calls to
        // show.
        app.ui2.AppUtils.slideInFromBottom(this.activity, root.findViewById(R.id.ll_content));
    }

    public interface GenderSelectCallback {
    }
}
