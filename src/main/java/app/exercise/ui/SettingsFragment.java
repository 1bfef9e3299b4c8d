/*
 * Builds and runs the settings tab: a RecyclerView of rows whose sections are encoded in each
 * row's position field, plus the user's reminder times kept as JSON in storage. onCreateView sets
 * up the list, refreshAdapter builds or patches the adapter, and a banner ad is loaded 100 ms
 * later unless the user is ad-free. Click, dialog and ad listeners in this package reach its
 * activity, subtitle, adapter and reminder list through the static accessors. Reminder edits go
 * through saveReminders and then a full adapter rebuild. The ad manager follows the fragment's
 * resume, pause and destroy.
 */
package app.exercise.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrobex.baseadlib.ads.ADRequestList;

import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.base.manager.AdManager;
import app.alarm.ReminderManager2;
import app.config.WorkoutCache;
import app.mine.adapter.SettingAdapter;
import app.reminder.model.ReminderSlot;
import app.reminder.model.ReminderTime;
import app.ui.TabFragment;
import app.ui.ThemedAlertDialog;
import app.util.AppUtils;

import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

import org.json.JSONArray;

/**
 * 设置页面
 */
public class SettingsFragment extends TabFragment {
    /**
     * The row list in display order, rebuilt by loadMenuItems; it is handed to the adapter only
     * when the adapter is created.
     */
    public ArrayList<ReminderSlot> menuItems;
    /**
     * Null means the next refreshAdapter must rebuild everything; the reminder listeners set it to
     * null after changing reminders.
     */
    public SettingAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Reminder times decoded from the stored JSON; edits change this list in place before
     * saveReminders writes it back.
     */
    public ArrayList<ReminderTime> reminders;

    /**
     * Stays null for ad-free users and until the delayed ad load runs, which is why each lifecycle
     * hook checks it.
     */
    public AdManager adManager = null;

    /**
     * Every static get...Activity or get...Context accessor below returns the same host activity,
     * and every get...Tag returns subtitle; they differ only in name.
     */
    public static TabActivity getGenderDialogActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getSettingsActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguageActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getLanguageTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getCurrentLanguageContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguageDialogActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguageChoiceActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguageSaveActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getAdFailedActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguagePrefActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguageReportActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getLanguageDismissActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getResetActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getResetTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static void triggerResetDialog(SettingsFragment fragment) {
        fragment.showResetDialog();
    }

    public static TabActivity getPrivacyActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getPrivacyTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getPrivacyContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getRateActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getAdFailedTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static String getRateTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getRateIntentActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getFeedbackActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getFeedbackTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getFeedbackContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getResetDialogActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    /**
     * Returns the adapter it was given; passing null forces the next refreshAdapter to rebuild.
     */
    public static SettingAdapter setAdapter(SettingsFragment fragment, SettingAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static String getResetDialogTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getDefaultActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getPreferenceContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getBillingContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getExerciseProgressActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getBillingActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getProgressActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getRemoveReminderActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getAdClickActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getRemoveReminderTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static String getAdClickTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getReminderDialogActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getRemoveAdActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static ArrayList<ReminderTime> getReminders(SettingsFragment fragment) {
        return fragment.reminders;
    }

    public static String getRemoveAdTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    /**
     * Callers change the reminder list first, then call this to persist it and reload reminders.
     */
    public static void triggerSaveReminders(SettingsFragment fragment) {
        fragment.saveReminders();
    }

    public static TabActivity getEditReminderActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getEditReminderTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getReminderEditContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getAdLoadTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getAddReminderActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getAddReminderTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getAddReminderContext(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getAddReminderDialogActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getReminderSwitchActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getReminderCreateActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getThemeActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getThemeTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getThemeTabActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getThemeHostActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static SettingAdapter getAdapter(SettingsFragment fragment) {
        return fragment.adapter;
    }

    public static TabActivity getGenderActivity(SettingsFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getGenderTag(SettingsFragment fragment) {
        return fragment.subtitle;
    }

    @Override
    public void setup() {
        // subtitle is the tag that every analytics event from this screen carries.
        subtitle = "SettingFragment";
    }

    /**
     * Reloads reminders and rows from scratch on each call, so lists held before are replaced, not
     * merged.
     */
    public final void loadMenuItems() {
        // 读取设置信息
        reminders = new ArrayList<>();
        String reminderTxt = AppUtils.getReminderJson(tabActivity);
        try {
            // Any read or parse error, such as malformed JSON, discards entries already added and
            // leaves an empty reminder list.
            JSONArray reminderArray = new JSONArray(reminderTxt);
            for (int i = 0; i < reminderArray.length(); i++) {
                reminders.add(new ReminderTime(reminderArray.getJSONObject(i)));
            }
        } catch (Exception e) {
            reminders = new ArrayList<>();
        }
        menuItems = new ArrayList<>();
        // The remove-ad row appears only for users who are not ad-free, so every later row's index
        // shifts by one with it.
        if (!AppUtils.initAdFreeState(tabActivity)) {
            ReminderSlot item = new ReminderSlot();
            item.position = 0;
            item.count = R.string.remove_ad;
            menuItems.add(item);
        }

        // The remaining rows follow in the order of positions 1, 6, 2, 3, 4, 5. With ads the list
        // is 0,1,6,2,3,4,5, so the reminder section is at index 1 and the ad row at index 2.
        ReminderSlot item1 = new ReminderSlot();
        item1.position = 1;
        menuItems.add(item1);

        ReminderSlot item2 = new ReminderSlot();
        item2.position = 6;
        menuItems.add(item2);

        ReminderSlot item3 = new ReminderSlot();
        item3.position = 2;
        menuItems.add(item3);

        ReminderSlot item4 = new ReminderSlot();
        item4.position = 3;
        menuItems.add(item4);

        ReminderSlot item5 = new ReminderSlot();
        item5.position = 4;
        menuItems.add(item5);

        ReminderSlot item6 = new ReminderSlot();
        item6.position = 5;
        menuItems.add(item6);
    }

    /**
     * There are two paths. The first is a full build. The second reattaches the adapter and, only
     * when WorkoutCache flags pendingSync, swaps in fresh reminder data and redraws the rows at
     * positions 1 and 2. recyclerView must already be set, so this must run after onCreateView.
     */
    public void refreshAdapter() {
        // 第一次进入
        if (adapter == null || menuItems == null) {
            // The rebuild reads all data fresh, so any pending sync flag is cleared instead of
            // handled.
            WorkoutCache.getInstance().pendingSync = false;
            loadMenuItems();
            adapter = new SettingAdapter(tabActivity, menuItems, reminders, new SettingsClickListener(this));
            recyclerView.setAdapter(adapter);
        } else {
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            if (WorkoutCache.getInstance().pendingSync) {
                loadMenuItems();
                // The adapter keeps its original row list, and only highlighted and reminderTimes
                // are swapped in. The indices notified below come from the new list, so both lists
                // must keep the same order.
                adapter.highlighted = AppUtils.isReminderOn(adapter.activity);
                adapter.reminderTimes = reminders;
                // Example with ads: the positions 0,1,6,2,3,4,5 lead to notifying indices 1 and 3.
                for (int i = 0; i < menuItems.size(); i++) {
                    if (menuItems.get(i).position == 2) {
                        adapter.notifyItemChanged(i);
                    } else if (menuItems.get(i).position == 1) {
                        adapter.notifyItemChanged(i);
                    }
                }
                // Cleared only after the redraw, so each raised flag is handled once.
                WorkoutCache.getInstance().pendingSync = false;
            }
        }
    }

    /**
     * Writes every reminder as one JSON array that replaces the stored text; an empty list stores
     * []. ReminderManager2 then reloads reminders for the activity.
     */
    public final void saveReminders() {
        JSONArray reminderArray = new JSONArray();
        for (int i = 0; i < reminders.size(); i++) {
            reminderArray.put(reminders.get(i).toJson());
        }
        AppUtils.setReminderJson(tabActivity, reminderArray.toString());
        // load reminders
        ReminderManager2.getInstance().loadReminders(tabActivity);
    }

    public final void showResetDialog() {
        // confirm
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(tabActivity);
        builder.setTitle(getString(R.string.reset_progress));
        // A null listener on No just closes the dialog; only Yes runs ResetConfirmListener.
        builder.setNegativeButton(getString(R.string.btn_no), null);
        builder.setPositiveButton(getString(R.string.btn_yes), new ResetConfirmListener(this));
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy(tabActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        View view = layoutInflater.inflate(R.layout.fragment_setting, null);
        recyclerView = view.findViewById(R.id.rv_setting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(tabActivity);
        recyclerView.setLayoutManager(layoutManager);
        // refreshAdapter needs the recyclerView set above. The ad request starts 100 ms later
        // through a Handler on this thread's looper.
        refreshAdapter();
        new Handler().postDelayed(new AdLoadRunnable(this), 100);
        return view;
    }

    // /////////////////////////
    // Ad
    // /////////////////////////
    // 显示广告
    public static void loadAd(SettingsFragment fragment) {
        // 初始化广告
        if (!AppUtils.initAdFreeState(fragment.tabActivity)) {
            // Ad-free users skip this, leaving adManager null. The request list reports back to
            // AdLoadListener, which puts the loaded view into the adapter's ad row.
            AppUtils.logEvent(fragment.tabActivity, "广告统计", fragment.subtitle + "-initAD");
            ADRequestList adRequestList = new ADRequestList(new AdLoadListener(fragment));
            adRequestList.addAll(AdConfig.buildBannerAds(fragment.tabActivity, R.layout.ad_native_banner_mine, 0, AdKeyConfig.getNativeAdKeys(fragment.tabActivity)));
            // The manager is kept in the field so the lifecycle hooks can resume, pause and
            // destroy it.
            fragment.adManager = new AdManager(fragment.tabActivity, adRequestList);
        }
    }

}
