/*
 * Decides whether a reminder notification should appear, and posts it. showReminderIfDue first
 * checks the global reminder switch and lets id 1 through directly. For any other id it skips
 * reminders that ReminderManager reports as shown within the last few minutes. It then requires
 * the id to appear in the stored reminder JSON list before calling postReminderNotification.
 * Posting builds a localized notification on one fixed channel and, only after the notify call
 * returns, records the show time through ReminderManager, which is what the recent-show check
 * reads on the next call.
 */
package app.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import lib.language.core.LocaleHelper;
import app.ui2.ThemeManager;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {

    /**
     * Shows the daily reminder notification if it is due and not recently shown.
     * Returns true if a notification was displayed.
     */
    public synchronized boolean showReminderIfDue(Context context, int reminderId) {
        // The method is synchronized on this helper, so concurrent calls on it cannot interleave
        // the recent-show check with the post. When reminders are switched off nothing is shown,
        // not even id 1.
        if (!AppUtils.isReminderOn(context)) return false;

        // Reminder ID 1 is shown without checking the reminder list
        if (reminderId == 1) {
            AppUtils.logEvent(context, "通知", "弹出-back in 30");
            postReminderNotification(context, reminderId);
            return true;
        }

        // Skip if notification was shown recently
        if (ReminderManager.getInstance().isReminderRecentlyShown(context, reminderId)) {
            return false;
        }

        // The stored list is a JSON array of objects carrying id, hour and minute. An entry
        // missing any of the three gets id -1 and can never match, so a reminder with an
        // incomplete time is not shown.
        String reminderJson = AppUtils.getReminderJson(context);
        boolean found = false;
        try {
            // A malformed or null JSON string is caught by the outer handler, which leaves found
            // false so the method returns false.
            JSONArray reminderArray = new JSONArray(reminderJson);
            for (int i = 0; i < reminderArray.length(); i++) {
                JSONObject obj = reminderArray.getJSONObject(i);
                int id;
                try {
                    id = obj.getInt("id");
                    obj.getInt("hour");
                    obj.getInt("minute");
                } catch (JSONException e) {
                    e.printStackTrace();
                    id = -1;
                }
                if (id == reminderId) {
                    found = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (found) {
            AppUtils.logEvent(context, "通知", "弹出-reminder");
            postReminderNotification(context, reminderId);
            return true;
        }
        return false;
    }

    /**
     * Builds and posts the reminder notification.
     */
    public final void postReminderNotification(Context context, int reminderId) {
        try {
            // Wraps the context so the strings read below come out in the app's chosen language.
            Context ctx = LocaleHelper.wrap(context);
            // Every reminder uses the same channel id string "1000", so all of them share one set
            // of channel settings.
            String channelId = String.valueOf(1000);
            AppUtils.createNotificationChannel(ctx, channelId, ctx.getString(R.string.alert));

            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channelId);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ic_notification);
            Bitmap largeIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher_notification);
            builder.setLargeIcon(largeIcon);
            String title = ctx.getString(R.string.landador);
            builder.setTicker(title);
            builder.setContentTitle(ctx.getString(R.string.landador));
            builder.setContentText(ctx.getString(R.string.exercise_notification_text));
            builder.setColor(ThemeManager.getInstance(ctx).getThemeColor("theme_color"));

            // The request code is the reminder id, so each reminder gets its own PendingIntent,
            // and FLAG_UPDATE_CURRENT refreshes an existing one with the same id. Tapping the
            // notification opens the app's launch activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, reminderId,
                    ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            builder.setLights(Color.GREEN, 1000, 1000);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(ctx.getString(R.string.landador));
            bigTextStyle.bigText(ctx.getString(R.string.exercise_notification_text));
            builder.setStyle(bigTextStyle);

            // The notification id is also the reminder id, so posting the same reminder again
            // replaces the earlier notification. The reminder is marked shown only when notify
            // returns without throwing.
            try {
                ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(reminderId, builder.build());
                AppUtils.logEvent(ctx, "通知", "弹出-总计");
                ReminderManager.getInstance().markReminderShown(ctx, reminderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
