/*
 * Holds a lazily created singleton that sends plain text through a chooser and checks whether
 * given mail packages are installed.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Shares text through the system chooser and tells which mail app is installed for feedback mail.
 */
public class ShareHelper {
    private static ShareHelper instance;

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // Needed because context may be the application context, and starting an activity from
        // outside an activity requires a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public boolean isGmailInstalled(Context context) {
        return isInstalled(context, "com.google.android.gm");
    }

    public boolean isEmailAppInstalled(Context context) {
        return isInstalled(context, "com.android.email");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that is read
     * as not installed.
     */
    private boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
