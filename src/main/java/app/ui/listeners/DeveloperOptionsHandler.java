/*
 * Handles the message codes that FakeRecordThread posts: 0 after each saved record, 1 after the
 * last one, and 2 when the database could not be deleted. Each code updates or closes the
 * activity's progressDialog.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者选项Handler
 */
public class DeveloperOptionsHandler extends Handler {

    private final DeveloperOptionsActivity activity;

    public DeveloperOptionsHandler(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // For code 0, obj holds the record date, arg1 is 1 on success and arg2 is the number
            // of records still to go. For example, arg1 1 and arg2 4 show "success" and "4 left".
            case 0:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.setMessage("create note " + msg.obj + " " + (msg.arg1 == 1 ? "success" : "failed") + "\n\n" + msg.arg2 + " left");
                }
                break;
            // Code 1 closes the dialog. The isShowing check skips the dismiss when the dialog is
            // already gone.
            case 1:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            // Code 2 closes the dialog if it is showing, and shows the long failure toast whether
            // or not it was.
            case 2:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "clear old data failed", Toast.LENGTH_LONG).show();
                break;
        }

    }
}
