/*
 * Shows a full-width bottom sheet that asks whether to delete a history entry. The layout is built
 * on the first call to show and then reused. Its empty area, cancel label and delete label each
 * get a listener that reads this dialog's fields through the static accessors. The confirm
 * listener later casts the callback given here to reach the chosen item.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ui.TransparentDialog;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class HistoryDeleteDialog extends TransparentDialog {
    /**
     * Only passed through here; the confirm listener casts it to HistoryDialogCallback.
     */
    public DeleteCallback callback;
    public AlertDialog alertDialog;
    public BaseActivity activity;
    public HistoryDeleteDialog(BaseActivity activity, DeleteCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
    }

    public static BaseActivity getActivity(HistoryDeleteDialog dialog) {
        return dialog.activity;
    }

    public static AlertDialog getAlertDialog(HistoryDeleteDialog dialog) {
        return dialog.alertDialog;
    }

    public static DeleteCallback getCallback(HistoryDeleteDialog dialog) {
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
            // The width is reapplied after every show. Any exception, including one thrown while
            // building the view, is printed and dropped.
            Window window = this.alertDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = AppUtils.getScreenWidth(this.activity);
            window.setAttributes(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint({"NewApi"})
    public final void buildDialog() {
        View root = LayoutInflater.from(this.activity).inflate(R.layout.dialog_history_delete, null);
        root.findViewById(R.id.v_space).setOnClickListener(new DeleteCancelOutsideListener(this));
        root.findViewById(R.id.tv_cancle).setOnClickListener(new DeleteCancelListener(this));
        root.findViewById(R.id.tv_delete).setOnClickListener(new DeleteConfirmListener(this));
        this.alertDialog = new TransparentDialog.Builder(this.activity).create();
        this.alertDialog.setView(root);
        // The slide-in is started only when the view is first built.
        app.ui2.AppUtils.slideInFromBottom(this.activity, root.findViewById(R.id.ll_content));
    }

    public interface DeleteCallback {
    }
}
