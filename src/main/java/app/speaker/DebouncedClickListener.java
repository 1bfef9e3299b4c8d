/*
 * Click listener base that forwards to onDebouncedClick only when more than 500 ms have passed
 * since the last forwarded click.
 */
package app.speaker;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    public abstract void onDebouncedClick(View view);

    @Override
    public void onClick(View view) {
        long now = Calendar.getInstance().getTimeInMillis();
        // For example, clicks at 1000 and 1400 ms forward only the first, and a click at 1600 ms
        // forwards, since 600 > 500.
        if (now - this.lastClickTime > 500) {
            this.lastClickTime = now;
            onDebouncedClick(view);
        }
    }
}
