/*
 * Click handler for the retry button of the purchase failure dialog. It records an analytics event
 * against the activity and dismisses the dialog, without starting a new purchase.
 */
package app.iap.purchase;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

public final class RetryDialogListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUtils.logEvent(this.activity, "iap", "付费失败弹窗展示-retry");
        dialogInterface.dismiss();
    }

    public RetryDialogListener(AppCompatActivity activity) {
        this.activity = activity;
    }
}
