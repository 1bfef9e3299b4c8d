/*
 * Shows short toasts through one reused Toast object kept in static fields. The first call creates
 * it from the application context. Later calls either show it again for the same text or put in
 * new text and show it.
 */
package app.ui2;

import android.content.Context;
import android.view.InflateException;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {

    public static Toast toast;
    public static long lastShownTime;
    public static String lastMessage;
    public static long currentTime;

    public static void showToast(WeakReference<Context> contextRef, String message) {
        // The context is held weakly; if it is already gone and no toast exists yet, nothing is
        // shown.
        Context context = contextRef.get();
        if (toast == null) {
            if (context != null) {
                try {
                    // Because it is built from the application context, the stored toast
                    // references no activity.
                    toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
                    toast.show();
                } catch (InflateException ex) {
                    ex.printStackTrace();
                }
                lastShownTime = System.currentTimeMillis();
            }
        } else {
            currentTime = System.currentTimeMillis();
            // Same text as the last stored message: the existing toast is shown again without
            // changing its text.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShownTime > 0) {
                    toast.show();
                }
            } else {
                // New text is remembered for the next comparison and set on the existing toast
                // before it is shown.
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShownTime = currentTime;
    }

}
