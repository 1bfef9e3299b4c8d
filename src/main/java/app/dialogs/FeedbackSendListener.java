/*
 * Sends feedback by mail when its view is clicked: the typed text goes into the body behind a
 * header built by AppUtils, and the crash log is attached when storage permission is held and the
 * file exists. The mail intent is first pinned to a preferred mail app, then retried unpinned if
 * no activity handles it. Afterwards it sets the rate count and dismisses the dialog whatever the
 * outcome.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import app.util.AppUtils;
import app.ui2.ShareHelper;
import java.io.File;
import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.R;

public final class FeedbackSendListener implements View.OnClickListener {
    public final Context context;
    public final EditText feedbackText;
    public final androidx.appcompat.app.AlertDialog dialog;

    public FeedbackSendListener(Context context, EditText feedbackText, androidx.appcompat.app.AlertDialog dialog) {
        this.context = context;
        this.feedbackText = feedbackText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String feedback = this.feedbackText.getText().toString();

        boolean useAttachment = AppUtils.hasStoragePermission(context);

        ArrayList<Uri> uris = new ArrayList<>();
        File file;
        if (useAttachment) {
            file = new File(AppUtils.getCrashDir(context) + "/crash.log");
            if (file.exists()) {
                // From Android N on, handing a file URI to another app throws, so the log is
                // shared as a content URI through the FileProvider authority; older versions use
                // the file URI directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = this.context.getString(R.string.fileprovider);
                    Uri uri = FileProvider.getUriForFile(this.context, authority, file);
                    uris.add(uri);
                } else {
                    uris.add(Uri.fromFile(file));
                }
            }
        }

        String title = this.context.getString(R.string.landador);
        // The app name from resources is inserted into the subject format string.
        String subject = String.format(this.context.getString(R.string.td_feedback_email_title), title);

        try {
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("application/octet-stream");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@example.com"});
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            intent.putExtra("android.intent.extra.TEXT", AppUtils.buildFeedbackHeader(this.context, feedback));

            // With permission held but no log file, the stream extra is still added, as an empty
            // list.
            if (useAttachment) {
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            }

            // Pins the intent to Gmail's package when installed, else to the stock email package;
            // with neither, the system chooses a handler.
            if (ShareHelper.getInstance().isGmailInstalled(context)) {
                intent.setPackage("com.google.android.gm");
            } else if (ShareHelper.getInstance().isEmailAppInstalled(context)) {
                intent.setPackage("com.android.email");
            }

            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The retry drops the package so any app accepting SEND_MULTIPLE can take it; if that
            // fails too, the error is only printed.
            try {
                e.printStackTrace();
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("application/octet-stream");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@example.com"});
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", AppUtils.buildFeedbackHeader(this.context, feedback));
                if (useAttachment) {
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                }

                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        // Runs after success and failure alike, so the dialog closes even when no mail app opened.
        app.ui2.AppUtils.setRateCount(this.context, 10);
        this.dialog.dismiss();
    }
}
