/*
 * Static helpers used across the app: dp, px and sp conversions, a SQLite "workout" table mirrored
 * into the WorkoutCache singleton, per-day workout lists parsed from a JSON asset, settings kept
 * in one preferences file, notification channel setup, purchase signature checks, and
 * locale-dependent date, time and plural formatting. Stored settings all go through getPrefs, and
 * some setters also write a field on WorkoutCache so the in-memory copy matches what was saved.
 * saveWorkoutRecord reads the cached list, writes the table, then replaces the cached list,
 * keeping it ordered newest first. Analytics go through logEvent, which drops events when consent
 * is denied.
 */
package app.util;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.alarm.DailyAlarmScheduler;
import app.config.WorkoutCache;
import app.language.Languages;
import app.ui2.CrashReporter;

import app.ads.ConsentChecker;
import app.analytics.EventTracker;

import com.zj.lib.zoe.ZoeUtils;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

import org.json.JSONArray;

public class AppUtils {
    /**
     * Scales by display density and adds 0.5 before truncating, so non-negative values round to
     * nearest; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((scale * value) + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same rounding; e.g. 1080 px at density 2.75 gives 392.7 + 0.5,
     * truncated to 393 dp.
     */
    public static int pxToDp(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((value / scale) + 0.5f);
    }
    /**
     * Consent is checked first, so nothing is sent or logged when it is denied; in debug mode the
     * event only goes to the log and never reaches EventTracker.
     */
    public static void logEvent(Context context, String event, String item) {
        if (!ConsentChecker.isConsentDenied(context)) {
            if (app.ui2.AppUtils.isDebugMode(context)) {
                Log.e("sendSelectContent", event + "====" + item);
            } else {
                EventTracker.sendEvent(context, event, item);
            }
        }
    }

    /**
     * Every setting in this class lives in the "App_Landador" preferences file, opened in private
     * mode (0).
     */
    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences;
        // The catch retries the identical call once; a second NullPointerException is not caught
        // and reaches the caller.
        try {
            sharedPreferences = context.getSharedPreferences("App_Landador", 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
            sharedPreferences = context.getSharedPreferences("App_Landador", 0);
        }
        return sharedPreferences;
    }

    /**
     * Synchronized on the class, so concurrent calls to this method run one at a time; each call
     * opens its own helper and database and closes both before returning.
     */
    public static synchronized ArrayList<WorkoutRecord> loadWorkoutRecords(Context context) {
        ArrayList<WorkoutRecord> list = new ArrayList<>();
        WorkoutDbHelper workoutDbHelper = null;
        SQLiteDatabase readableDatabase = null;
        Cursor query = null;
        try {
            workoutDbHelper = new WorkoutDbHelper(context);
            readableDatabase = workoutDbHelper.getReadableDatabase();
            // Only rows with uid 0 are read, ordered by date descending, which is the same
            // newest-first order saveWorkoutRecord keeps in the cache.
            query = readableDatabase.query("workout", null, "uid = 0", null, null, null, "date desc");
            if (query != null) {
                while (query.moveToNext()) {
                    // The constructor arguments follow the column order used here; the last one is
                    // the "status" column, which saveWorkoutRecord fills from getRounds().
                    list.add(new WorkoutRecord(
                            query.getInt(query.getColumnIndex("_id")),
                            query.getInt(query.getColumnIndex("uid")),
                            query.getLong(query.getColumnIndex("date")),
                            query.getLong(query.getColumnIndex("exerciseTime")),
                            query.getLong(query.getColumnIndex("restTime")),
                            query.getInt(query.getColumnIndex("category")),
                            query.getInt(query.getColumnIndex("level")),
                            query.getInt(query.getColumnIndex("day")),
                            query.getInt(query.getColumnIndex("currExercise")),
                            query.getInt(query.getColumnIndex("totalExercise")),
                            query.getInt(query.getColumnIndex("totalExerciseCount")),
                            query.getDouble(query.getColumnIndex("calories")),
                            query.getDouble(query.getColumnIndex("progress")),
                            query.getInt(query.getColumnIndex("status"))
                    ));
                }
            }
        } catch (Exception e) {
            // Rows added before a failure stay in the list, so a failing cursor yields the records
            // read so far rather than an empty list.
            CrashReporter.getInstance().recordException(context, e);
            e.printStackTrace();
        } finally {
            // Closing runs cursor first, then database, then helper, and each is skipped if it was
            // never opened.
            if (query != null) {
                query.close();
            }
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (workoutDbHelper != null) {
                workoutDbHelper.close();
            }
        }
        return list;
    }

    public static boolean saveWorkoutRecord(Context context, WorkoutRecord record) {
        // Works on a copy of the cached list, so the cache is untouched unless the database write
        // succeeds and setWorkoutList is reached.
        ArrayList<WorkoutRecord> records = new ArrayList<>(WorkoutCache.getInstance().getWorkoutList(context));
        WorkoutDbHelper workoutDbHelper = null;
        SQLiteDatabase writableDatabase = null;
        long id;
        try {
            workoutDbHelper = new WorkoutDbHelper(context);
            writableDatabase = workoutDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("uid", record.getUserId());
            values.put("date", record.getDate());
            values.put("exerciseTime", record.getExerciseTime());
            values.put("restTime", record.getRestTime());
            values.put("category", record.getCategory());
            values.put("level", record.getLevel());
            values.put("day", record.getDay());
            values.put("currExercise", record.getCurrExercise());
            values.put("totalExercise", record.getTotalExercise());
            values.put("totalExerciseCount", record.getTotalExerciseCount());
            values.put("calories", record.getCalories());
            values.put("progress", record.getProgress());
            values.put("status", record.getRounds());
            // A record id of -1 means a new row, which is inserted; any other id updates that _id
            // only, and an update that matches no row counts as failure instead of falling back to
            // an insert. E.g. id 7 with no row 7: update returns 0, id becomes -1, and the method
            // returns false.
            if (record.getRecordId() != -1L) {
                id = writableDatabase.update("workout", values, "_id=" + record.getRecordId(), null) > 0 ? record.getRecordId() : -1L;
            } else {
                id = writableDatabase.insert("workout", null, values);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(context, e);
            e.printStackTrace();
            id = -1L;
        } finally {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
            if (workoutDbHelper != null) {
                workoutDbHelper.close();
            }
        }
        // insert also returns -1 on failure, so a failed insert, a missed update and an exception
        // all end here with the cache unchanged.
        if (id == -1L) {
            return false;
        }
        // The row id is written back onto the caller's record, so a newly inserted record can
        // later be saved again as an update.
        record.setRecordId(id);
        // Walks backwards so removing an element does not skip the next one; any cached copy with
        // the same id is dropped before the record is re-added.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getRecordId() == id) {
                records.remove(i);
            }
        }
        // keep the cached records sorted by date, newest first
        int size = records.size();
        // Inserts before the first cached record with a strictly older date, so equal dates go
        // after the existing ones; e.g. dates [50, 30, 10] plus a new 30 gives [50, 30, 30, 10].
        for (int i = 0; i < size; i++) {
            if (record.getDate() > records.get(i).getDate()) {
                records.add(i, record);
                break;
            }
        }
        // size was taken before the loop, so an unchanged size means no older record was found and
        // the record belongs at the end.
        if (size == records.size()) {
            records.add(record);
        }
        WorkoutCache.getInstance().setWorkoutList(records);
        return true;
    }



    /**
     * Expects the asset to hold an array of arrays: each outer entry is one day and each inner
     * object becomes a WorkoutLandador built with the given level. On any failure the partly built
     * list is discarded and an empty list is returned, after logging an event named with the file
     * and level.
     */
    public static ArrayList<ArrayList<WorkoutLandador>> loadWorkoutsFromAssets(Context context, String filename, int level) {

        ArrayList<ArrayList<WorkoutLandador>> list = new ArrayList<>();
        String allJson = ZoeUtils.getAllJson(context.getAssets(), filename);
        try {
            JSONArray jsonArray = new JSONArray(allJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray dayArray = jsonArray.getJSONArray(i);
                ArrayList<WorkoutLandador> dayList = new ArrayList<>();
                for (int j = 0; j < dayArray.length(); j++) {
                    dayList.add(new WorkoutLandador(context, dayArray.getJSONObject(j), level));
                }
                list.add(dayList);
            }
        } catch (Exception e) {
            logEvent(context, "getDataFromFile", filename + "-" + level);
            // Crash reporting sits in its own try so a failure there cannot escape this method.
            try {
                CrashReporter.getInstance().recordException(context, e);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            list = new ArrayList<>();
            e.printStackTrace();

        }
        return list;
    }

    /**
     * Every path returns true; when WorkoutCache.lastDayId is still -1 it is set to 1, and
     * setRemoveAds later writes 1 or 0 into the same field.
     */
    public static boolean initAdFreeState(Context context) {
        if (WorkoutCache.getInstance().lastDayId == -1) {
            SharedPreferences prefs = getPrefs(context);
            prefs.getBoolean("remove_ads", false);
            WorkoutCache.getInstance().lastDayId = 1;
            return true;
        }
        if (WorkoutCache.getInstance().lastDayId == 1) {
        }
        return true;
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName) {
        // Channels exist only from API 26, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A failed lookup leaves channel null, and creation is attempted anyway.
                try {
                    channel = context.getSystemService(NotificationManager.class).getNotificationChannel(channelId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // An existing channel is left as it is, so the name, sound and lights below apply only
            // the first time the id is created.
            if ((channel != null)) {
                return;
            }
            try {
                logEvent(context, "Channel", "createChannel");
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                // Created with default importance, lights on and the default notification sound;
                // any failure is printed and not rethrown.
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                manager.createNotificationChannel(channel);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    public static String getCrashDir(Context context) {
    	// The directory path is returned even when both mkdirs attempts fail; File drops the
    	// trailing separator, so the result has no final slash.
    	String crashDir = context.getCacheDir().getAbsolutePath() + "/crash/";
        File dir = new File(crashDir);
        if (!dir.exists()) {
            dir.mkdirs();
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
        }
        return dir.getAbsolutePath();
    }

    public static boolean hasStoragePermission(Context context) {
        // A null context counts as no permission rather than throwing.
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReminderOn(Context context) {
        // The reminder is treated as on until the user turns it off, and speaker/vibrate also
        // defaults to on.
        return getPrefs(context).getBoolean("reminder_on", true);
    }

    public static boolean isSpeakerVibrateOn(Context context) {
        return getPrefs(context).getBoolean("speaker_vibrate", true);
    }

    public static boolean hasAutoAddReminder(Context context) {
        return getPrefs(context).getBoolean("has_auto_add_reminder", false);
    }

    public static void setAutoAddReminder(Context context, boolean hasAddReminder) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        getPrefs(context).edit().putBoolean("has_auto_add_reminder", hasAddReminder).apply();
    }

    public static void setUserGender(Context context, int gender) {
        getPrefs(context).edit().putInt("user_gender", gender).apply();
        // Mirrored into WorkoutCache so readers of the cached gender, such as logWorkoutClick, see
        // the new value without rereading preferences.
        WorkoutCache.getInstance().gender = gender;

    }

    public static void setWeightUnit(Context context, int unit) {
        getPrefs(context).edit().putInt("weight_unit", unit).apply();
    }

// 0 : 不移除广告

    public static void setRemoveAds(Context context, boolean removeAds) {

        // lastDayId mirrors the flag as 1 or 0, and initAdFreeState treats -1 as not yet set.
        WorkoutCache.getInstance().lastDayId = removeAds ? 1 : 0;
        getPrefs(context).edit().putBoolean("remove_ads", removeAds).apply();
    }

    public static void setTemperatureUnit(Context context, int unit) {
        getPrefs(context).edit().putInt("temperature_unit", unit).apply();
    }

    public static void setHeightUnit(Context context, int unit) {
        getPrefs(context).edit().putInt("height_unit", unit).apply();
    }

    public static int getFirstDayOfWeek(Context context) {
        // setUnitDefaultsByLocale writes 0 or 1 here; 0 is returned until something is stored.
        return getPrefs(context).getInt("first_day_of_week", 0);
    }

    public static void setFirstDayOfWeek(Context context, int day) {
        getPrefs(context).edit().putInt("first_day_of_week", day).apply();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Formats in the default time zone as yyyyMMdd, so year Y, month M and day D become Y*10000 +
     * M*100 + D, an integer that sorts in date order; 0 if parsing fails.
     */
    public static int dateToInt(long millis) {
        int result = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            Date date = new Date();
            date.setTime(millis);
            result = Integer.parseInt(simpleDateFormat.format(date));
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Adds hours and minutes to the yyyyMMdd form, giving 12 digits, more than an int can hold,
     * hence the long; 0 if parsing fails.
     */
    public static long dateTimeToLong(long millis) {
        long result = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
            Date date = new Date();
            date.setTime(millis);
            result = Long.parseLong(simpleDateFormat.format(date));
        } catch (NumberFormatException e) {
        }
        return result;
    }

    public static Intent createStoreIntent(Context context) {
        Intent baseIntent;
        try {
        	// Opens this app's store listing by package name and pins the intent to the store
        	// app's package; whether that app is installed is not checked here.
        	baseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        	baseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	baseIntent.setPackage("com.android.vending");
        } catch (Exception e) {
        	// The fallback builds the same view intent without a package, so any handler of the
        	// link can open it.
        	baseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+context.getPackageName()));
        	baseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return baseIntent;
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, unlike the density used by dpToPx.
        float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) ((sp * scaleDensity) + 0.5f);
    }

    public static int spToDp(Context context, float sp) {
        // Converts through pixels and so rounds twice; with density 2 and font scale 1.3, 10 sp
        // gives 26.5, truncated to 26 px, then 13 dp.
        return pxToDp(context, spToPx(context, sp));
    }

    public static String getLevelPrefix(int type, int level) {
        // Only types 3, 4 and 5 map to a prefix, e.g. (4, 2) gives "beginner_2"; any other type
        // gives an empty string.
        if (type == 3) {
            return "advanced_" + level;
        }
        if (type == 4) {
            return "beginner_" + level;
        }
        if (type == 5) {
            return "intermediate_" + level;
        }
        return "";
    }

    public static String getReminderJson(Context context) {
        // An empty string means no reminders were ever stored through setReminderJson.
        return getPrefs(context).getString("reminder_json", "");
    }

    /**
     * Chooses among day, days and days_2 by the plural rules of the configuration locale's
     * language; note that days and days_2 swap roles between the Czech-style and Russian branches.
     */
    public static String getDayUnitLabel(Context context, int i) {
        String string;
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        String defaultLabel = context.getString(R.string.day);
        String language = locale.getLanguage().toLowerCase();
        // Czech, Ukrainian and Slovak: 1 gives day, 2 to 4 give days, and everything else,
        // including 0, 5 and more, and negatives, gives days_2.
        if (language.equals("cs") || language.equals("uk") || language.equals("sk")) {
            if (i == 1) {
                string = context.getString(R.string.day);
            } else if (i < 2 || i > 4) {
                string = context.getString(R.string.days_2);
            } else {
                string = context.getString(R.string.days);
            }
        } else if (language.equals("ru")) {
            // Russian: 11 to 20 always take days; otherwise the last digit decides: 1 gives day, 2
            // to 4 give days_2, 0 and 5 to 9 give days. E.g. 21 gives day, 22 gives days_2, 25
            // gives days, 12 gives days.
            if (i < 11 || i > 20) {
                int lastDigit = i % 10;
                if (lastDigit == 1) {
                    string = context.getString(R.string.day);

                } else if (lastDigit < 2 || lastDigit > 4) {
                    if ((lastDigit >= 5 && lastDigit <= 9) || lastDigit == 0) {
                        string = context.getString(R.string.days); // 天

                    } else {
                        // Reached only for negative i, where i % 10 is negative; e.g. -3 gives
                        // defaultLabel.
                        string = defaultLabel;
                    }
                } else {
                    string = context.getString(R.string.days_2);
                }
            } else {
                string = context.getString(R.string.days); //天

            }
        } else if (language.equals("en")) {
            // English uses the singular only for exactly 1, so 0 gives days.
            if (i == 1) {
                string = context.getString(R.string.day); // 天

            } else {
                string = context.getString(R.string.days); // 天

            }
        } else if (i > 1) {
            string = context.getString(R.string.days); //天
        } else {
            string = context.getString(R.string.day); // 天
        }
        return string;
    }



    public static boolean verifyPurchaseSignature(String base64PublicKey, String signedData, String signature) {
        // Empty or null inputs fail with false before any key work is done.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey publicKey;
        try {
            // Base64 flag 0 is DEFAULT; a malformed key throws out of this method
            // (IllegalArgumentException for a bad spec or bad Base64, RuntimeException if RSA is
            // unavailable) instead of returning false.
            byte[] keyBytes = Base64.decode(base64PublicKey, 0);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            throw new IllegalArgumentException(e);
        }
        byte[] signatureBytes;
        try {
            // Unlike the key, a signature that is not valid Base64 gives false.
            signatureBytes = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            // Checks an RSA signature with SHA-1 over the bytes of signedData in the platform
            // default charset, UTF-8 on Android; every failure after this point gives false.
            Signature instance = Signature.getInstance("SHA1withRSA");
            instance.initVerify(publicKey);
            instance.update(signedData.getBytes());
            if (instance.verify(signatureBytes)) {
                return true;
            }
            Log.e("IABUtil/Security", "Signature verification failed.");
            return false;
        } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
        }
        return false;
    }

    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this starts at day 1 of
     * month index 0 of 1970 and adds i months, keeping the current time of day and local zone;
     * e.g. i = 13 lands in month index 1 of 1971.
     */
    public static long monthOffsetToMillis(int i) {
        Calendar instance = Calendar.getInstance();
        instance.set(1, 1970);
        instance.set(2, 0);
        instance.set(5, 1);
        instance.add(2, i);
        return instance.getTimeInMillis();
    }

    public static long getProgressDate(Context context) {
        // 0 is returned until a progress date has been stored.
        return getPrefs(context).getLong("progress_date", 0L);
    }

    public static int nextReminderId(Context context) {
        // Returns the stored value and stores the next one, starting at 1000, so successive calls
        // give 1000, 1001, 1002.
        int i = getPrefs(context).getInt("reminder_id", 1000);
        getPrefs(context).edit().putInt("reminder_id", i + 1).apply();
        return i;
    }

    public static String formatDuration(long duration) {
        // E.g. 125 seconds gives "02:05" and 3725 seconds gives "1:02:05".
        return formatDurationWithPattern(duration, "%02d:%02d");
    }

    public static long getDstOffset(long timestamp) {
        // Field 16 is Calendar.DST_OFFSET, so this returns the daylight-saving offset in
        // milliseconds, read in the local zone at five minutes (300000 ms) before the given time:
        // one hour in ms while daylight time applies, 0 otherwise.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp - 300000);
        return instance.get(16);
    }

    public static void setReminderJson(Context context, String json) {
        getPrefs(context).edit().putString("reminder_json", json).apply();
    }

    public static void setReminderOn(Context context, boolean on) {
        getPrefs(context).edit().putBoolean("reminder_on", on).apply();
        // Only switching on schedules the daily alarm; switching off just stores the flag.
        if (on) {
        	DailyAlarmScheduler.getInstance().scheduleDataUpdate(context);
        }
    }

    public static String formatDurationWithPattern(long seconds, String timeFormat) {
        long min;
        long s;
        long h;
        // The hour part is unpadded and added only when non-zero, and then the seconds are reduced
        // below 3600 so minutes stay under 60; the pattern receives minutes and seconds as two
        // longs.
        h = seconds / 3600;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append(":");
            seconds = seconds % 3600;
        }
        min = seconds / 60;
        s = seconds % 60;
        return sb.append(String.format(Locale.ENGLISH, timeFormat, min, s)).toString();
    }

    public static void setUnitDefaultsByLocale(BaseActivity activity) {
        // Uses Languages.locale rather than the activity's configuration, and overwrites the
        // temperature, weight, height and first-day-of-week settings on every call.
        Locale locale = Languages.locale;
        String country = locale.getCountry().toLowerCase();
        String language = locale.getLanguage().toLowerCase();
        // Country codes are compared in lower case; Canada gets value 1 for temperature only when
        // the language is English.
        if (country.equals("us")
                || country.equals("gb")
                || (country.equals("ca") && language.equals("en"))
                || country.equals("au")
                || country.equals("nz")
                || country.equals("ie")
                || country.equals("in")
                || country.equals("my")
                || country.equals("lk")
                || country.equals("bz")
                || country.equals("ky")
                || country.equals("hk")) {
            setTemperatureUnit(activity, 1);
        } else {
            setTemperatureUnit(activity, 0);
        }
        // This list includes all of Canada whatever the language, and it pairs weight 0 with
        // height 1; every other country gets the reverse.
        if (country.equals("us")
                || country.equals("gb")
                || country.equals("ca")
                || country.equals("au")
                || country.equals("nz")
                || country.equals("ie")
                || country.equals("in")
                || country.equals("my")
                || country.equals("lk")
                || country.equals("hk")) {
            setWeightUnit(activity, 0);
            setHeightUnit(activity, 1);
        } else {
            setWeightUnit(activity, 1);
            setHeightUnit(activity, 0);
        }
        // Here "in" is a language code, the legacy code Java uses for Indonesian, not the India
        // country code used above.
        if (language.equals("in")
                || language.equals("tr")
                || language.equals("de")
                || language.equals("it")
                || language.equals("ru")
                || language.equals("es")
                || (country.equals("br") && language.equals("pt"))) {
            setFirstDayOfWeek(activity, 1);
        } else {
            setFirstDayOfWeek(activity, 0);
        }
    }

    public static String buildFeedbackHeader(Context context, String userFeedback) {
        // Builds the user's text, a blank line, a localized lead-in, then one parenthesised device
        // summary (version code, model, OS release, screen size in px and dp, dpi, an integer
        // resource, language_country and short time-zone name) ending in "):".
        StringBuffer sb = new StringBuffer();
        sb.append(userFeedback).append("\n\n");
        sb.append(context.getString(R.string.td_feedback_mail_text));
        sb.append("(App 1.006");
        sb.append("_").append(app.ui2.AppUtils.getVersionCode(context));
        sb.append(", Model ").append(Build.MODEL);
        sb.append(", OS v").append(Build.VERSION.RELEASE);
        sb.append(", ");
        sb.append("Screen px: ").append(context.getResources().getDisplayMetrics().widthPixels);
        sb.append("x").append(context.getResources().getDisplayMetrics().heightPixels);
        sb.append(", ").append(context.getResources().getDisplayMetrics().densityDpi).append("Dpi");
        sb.append(", ");
        // Screen dp go through pxToDp, so they carry its round-to-nearest.
        sb.append("Screen dp: ").append(pxToDp(context, (float) context.getResources().getDisplayMetrics().widthPixels));
        sb.append("x").append(pxToDp(context, (float) context.getResources().getDisplayMetrics().heightPixels));
        sb.append(", ").append(context.getResources().getInteger(R.integer.integer_1));
        sb.append(", ");
        Locale locale = context.getResources().getConfiguration().locale;
        sb.append(locale.getLanguage()).append("_").append(locale.getCountry());
        sb.append(", ").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        sb.append("):");
        return sb.toString();
    }

    public static boolean isEnglishFallbackLocale(Locale locale) {
        // Malay and Finnish locales make the date formatters below switch to English.
        String language = locale.getLanguage().toLowerCase();
        return language.equals("ms") || language.equals("fi");
    }

    public static long startOfToday() {
        Calendar startTime = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        startTime.setTimeInMillis(currentTimeMillis);
        int year = startTime.get(Calendar.YEAR);
        int month = startTime.get(Calendar.MONTH);
        int day = startTime.get(Calendar.DAY_OF_MONTH);
        // set(y, m, d, h, m, s) leaves milliseconds from the current time, so they are zeroed next
        // to get local midnight exactly.
        startTime.set(year, month, day, 0, 0, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        long millis = startTime.getTimeInMillis();
        return millis;
    }

    public static long parseDate(String s) {
        // Parses yyyy-MM-dd in the default time zone; on any failure, including null input, the
        // result is the current time because date starts as now.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    public static int daysInMonth(int year, int month) {
        // month is 0-based like Calendar.MONTH; anything outside 0 to 11 returns -1.
        switch (1 + month) {

            // Add 1 to represent the actual number of month
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2: //february
                // Gregorian rule: e.g. 2024 gives 29, 1900 gives 28 (divisible by 100 but not
                // 400), 2000 gives 29 via the next branch.
                if ((year % 4 == 0) && (year % 100 != 0)) {
                    // Actually February 29 is a leap day if the year number is divisible by 4. So, 2012, 2016, 2020,
                    //if the year number is also divisible by 100, then it must be also divisible by 400
                    // to ensure it is a leap year
                    return 29;
                } else if ((year % 400 == 0)) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return -1;
        }
    }






    /**                format the month according to the language policy,
     *                adding the year when it is not the current year
     * @param millis The timestamp of the date to format
     * @return         Full month name, eg. "October", or month and year for other years
     */
    public static String formatMonthYear(long millis, Locale locale) {
        // The year is compared against the device clock's current year, so dates in the same
        // calendar year show only the month name.
        Calendar today = Calendar.getInstance();
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(millis);
        if (today.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MMMM", isEnglishFallbackLocale(locale) ? Locale.ENGLISH : locale).format(new Date(current.getTimeInMillis()));
        }
        String result = "";
        locale = isEnglishFallbackLocale(locale) ? Locale.ENGLISH : locale;
        String lang = locale.getLanguage();
        String pattern;
        // These five languages get a numeric month and year with no per-language pattern and skip
        // the language-count check below.
        if (lang.equals("mk") || lang.equals("sq") || lang.equals("ur") || lang.equals("iw") || lang.equals("in")) {
            pattern = "MM yyyy";
            result = new SimpleDateFormat(pattern, locale).format(new Date(current.getTimeInMillis()));
        } else {
            pattern = "MMMM yyyy";
            // Mainly Eng,Fr,Es,It,De share this pattern

            // Korean
            if(lang.equals("ko")) {
                pattern = "yyyy년 M월";
            }

            // Japanese
            if(lang.equals("ja")) {
                pattern = "yyyy年M月";
            }

            // Chinese
            if(lang.equals("zh")){
                pattern = "yyyy年M月";
            }

            // Arabic
            if(lang.equals("ar")) {
                pattern = "MMMM yyyy";
            }

            // Russian
            if(lang.equals("ru")) {
                pattern = "MM.yyyy";
            }

            // Indo
            if(lang.equals("in")) {
                pattern = "MMMM yyyy";
            }

            // Turkish
            if(lang.equals("tr")) {
                pattern = "MMMM yyyy";
            }

            // Portuguese
            if(lang.equals("pt")) {
                // European Portuguese uses a numeric form; other Portuguese quotes "de" as literal
                // text between month name and year.
                pattern = locale.getCountry().equals("PT") ? "MM/yyyy" : "MMMM 'de' yyyy";
            }

            // Dutch
            if (lang.equals("nl")) {
                pattern = "MMMM yyyy";
            }

            // Polish
            if (lang.equals("pl")) {
                pattern = "MM.yyyy";
            }

            // Throws unless exactly 16 language names exist; it runs after a pattern is chosen,
            // only for other-year dates outside the numeric languages, so a change in the language
            // list breaks this path until the count is updated.
            if (16 != Languages.getLanguageNames().length) {
                throw new IllegalStateException("Please check LanguageUtils.getLocaleDateFormatYM: " + 16 + "-" + Languages.getLanguageNames().length);
            }

            result = new SimpleDateFormat(pattern, locale).format(new Date(current.getTimeInMillis()));
        }
        return result;
    }


    /**
     * format the timestamp to string, a locate date
     * @param millis the timestamp of the date to format
     * @return a locate date format. E.g. 2015年12月10日, December 10, 2015
     */
    public static String formatLocalDate(Context context, long millis, Locale locale) {
        locale = isEnglishFallbackLocale(locale) ? Locale.ENGLISH : locale;

        Date date = new Date();
        date.setTime(millis);
        String result = "";
        // For these five languages the system short date format is returned directly, following
        // the user's date settings.
        if (locale.getLanguage().equals("mk") || locale.getLanguage().equals("sq") || locale.getLanguage().equals("ur") || locale.getLanguage().equals("iw") || locale.getLanguage().equals("in")) {
            try {
                java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
                return dateFormat.format(date);
            } catch (SecurityException e) {
                e.printStackTrace();
                // If reading the system format throws SecurityException, Hebrew gets day first and
                // the others month first.
                if (locale.getLanguage().equals("iw")) {
                    result = new SimpleDateFormat("dd/MM/yyyy", locale).format(date);
                } else {
                    result = new SimpleDateFormat("MM/dd/yyyy", locale).format(date);
                }
            }
        } else {

            // Languages with no entry below keep this month-day-year pattern.
            String pattern = "MMMM d, yyyy"; // Mainly Eng share this format

            String language = locale.getLanguage();

            if (language.equals("en")) {
                // Eng
                pattern = "MMMM d, yyyy";
            }

            if (language.equals("fr")) {
                // Fr
                pattern = "d MMMM yyyy";
            }

            if (language.equals("it")) {
                // It
                pattern = "d MMMM yyyy";
            }

            if (language.equals("de")) {
                // De
                pattern = "d. MMMM yyyy";
            }
            if (language.equals("es")) {
                // Es
                pattern = "d MMMM yyyy";
            }
            if (language.equals("ko")) {
                // Korean
                pattern = "yyyy년 M월 d일";
            }
            if (language.equals("ja")) {
                // Japanese
                pattern = "yyyy年M月d日";
            }
            if (language.equals("zh")) {
                // Chinese
                pattern = "yyyy年M月d日";
            }
            if (language.equals("ar")) {
                // Arabic
                pattern = "d MMMM، yyyy";
            }
            if (language.equals("ru")) {
                // Russian  "5 декабря 2019 г."
                pattern = "d MMMM yyyy '\u0433.'";
            }
            if (language.equals("in")) {
                // Indo
                pattern = "d MMMM yyyy";
            }
            if (language.equals("tr")) {
                // Turkish
                pattern = "dd MMMM yyyy";
            }
            if (language.equals("pt")) {
                // Portuguese
                pattern = locale.getCountry().equals("PT") ? "d/MM/yyyy" : "d 'de' MMMM 'de' yyyy";
            }
            if (language.equals("nl")) {
                // Dutch
                pattern = "d MMMM yyyy";
            }

            if (language.equals("pl")) {
                // Polish
                pattern = "d.MM.yyyy";
            }

            // Same language-count check as formatMonthYear, reached on every call outside the five
            // system-format languages.
            if (16 != Languages.getLanguageNames().length) {
                throw new IllegalStateException("Please check LanguageUtils.getLocaleDateFormatYMD: " + 16 + "-" + Languages.getLanguageNames().length);
            }

            result = new SimpleDateFormat(pattern, locale).format(date);
        }

        return result;
    }

    // 格式化

    public static String formatMinutes(int minutes) {
        // Whole hours are shown, and any non-zero remainder of minutes shows as ".5"; e.g. 120
        // gives "2m", 90 and 75 both give "1.5m", 30 gives "0.5m".
        int hour = minutes / 60;
        int balance = minutes % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(hour);
        if (balance == 0) {
            sb.append("m");
        } else {
            sb.append(".5m");
        }
        return sb.toString();
    }

    public static String formatDate(long msec) {
        // Produces the yyyy-MM-dd form parseDate reads back, in the same default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        date.setTime(msec);
        return sdf.format(date);
    }

    public static String formatTime(Context context, int hour, int minute, Locale locale) {
        // Follows the system 24-hour setting; otherwise it uses a 12-hour clock with the locale's
        // AM/PM marker.
        SimpleDateFormat sdf = DateFormat.is24HourFormat(context)
                ? new SimpleDateFormat("HH:mm", locale)
                : new SimpleDateFormat("hh:mm aa", locale);
        // Starts from the current date and replaces only hour and minute; the deprecated setters
        // work in the local time zone.
        Date date = new Date();
        date.setHours(hour);
        date.setMinutes(minute);
        return sdf.format(date);
    }

    public static void logWorkoutClick(Context context, int job, int day, String jobId) {
        // Any gender other than 1 is logged as female, and jobId is appended with no separator;
        // e.g. gender 1, job 3, day 2, jobId "x" gives "click-male-level-3-day-2x".
        AppUtils.logEvent(context, "LandadorWorkout", "click-" + (WorkoutCache.getInstance().getGender(context) == 1 ? "male" : "female") + "-level-" + job + "-day-" + day + jobId);
    }

}
