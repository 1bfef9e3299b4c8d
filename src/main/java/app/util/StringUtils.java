/*
 * Small helpers for building strings from pieces and for binding a localized label before moving
 * on to the next view.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

/**
 * String building helpers.
 */
public class StringUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * With no parts the builder is empty, and a null part is appended as the text "null".
     */
    public static StringBuilder concatBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String concat(String... parts) {
        return concatBuilder(parts).toString();
    }

    /**
     * Sets the activity's localized text for key on textView, then returns the view with id nextId.
     */
    public static View bindText(BaseActivity activity, String key, TextView textView, int nextId) {
        textView.setText(activity.getLocalizedString(key));
        // Returning the next view lets callers chain one binding into the next.
        return activity.findViewById(nextId);
    }
}
