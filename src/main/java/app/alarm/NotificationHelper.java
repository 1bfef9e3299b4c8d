package app.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.language.LanguageHelper;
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

        String reminderJson = AppUtils.getReminderJson(context);
        boolean found = false;
        try {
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
            Context ctx = LanguageHelper.wrapContext(context);
            String channelId = String.valueOf(1000);
            AppUtils.createNotificationChannel(ctx, channelId, ctx.getString(R.string.alert));

            b.h.a.f_2 builder = new b.h.a.f_2(ctx, channelId);
            builder.a(true);
            builder.N.icon = R.drawable.ic_notification;
            Bitmap largeIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher_notification);
            builder.a(largeIcon);
            String title = ctx.getString(R.string.landador);
            builder.N.tickerText = b.h.a.f_2.a(title);
            builder.c(ctx.getString(R.string.landador));
            builder.b(ctx.getString(R.string.exercise_notification_text));
            builder.C = ThemeManager.getInstance(ctx).getThemeColor("theme_color");

            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, reminderId,
                    ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.f = pendingIntent;
            builder.a(Color.GREEN, 1000, 1000);

            b.h.a.e_2 bigTextStyle = new b.h.a.e_2();
            bigTextStyle.b = b.h.a.f_2.a(ctx.getString(R.string.landador));
            bigTextStyle.e = b.h.a.f_2.a(ctx.getString(R.string.exercise_notification_text));
            builder.a(bigTextStyle);

            try {
                ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(reminderId, builder.a());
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
