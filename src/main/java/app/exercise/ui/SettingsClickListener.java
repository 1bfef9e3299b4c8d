/*
 * Routes taps on settings rows to their actions. A row's position field picks the section, and its
 * count field, a string resource id, picks the row within it. Only positions 0, 1, 3 and 4 have
 * actions; any other position does nothing. Each action logs an analytics event tagged with the
 * fragment's subtitle, then opens a purchase, reminder, language, reset, gender, theme, rating,
 * feedback or privacy flow. Reminder and language dialogs get small listener objects that hold
 * this handler and reach the fragment through its owner field.
 */
package app.exercise.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.ads.ConsentChecker;
import app.alarm.ReminderManager;
import app.dialogs.GenderSelectDialog;
import app.dialogs.RateDialogHelper;
import app.dialogs.ReminderDialog;
import app.language.Languages;
import app.mine.adapter.SettingAdapter;
import app.reminder.model.ReminderSlot;
import app.ui.ThemedAlertDialog;
import app.ui2.ShareHelper;
import app.util.AppUtils;

import lib.language.store.LanguagePrefs;

import java.io.File;
import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class SettingsClickListener implements SettingAdapter.OnSettingActionListener {
    /**
     * The fragment whose activity, subtitle and reminder list every branch uses; the dialog
     * listeners reach it as owner.owner.
     */
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ReminderSlot item) {
        switch (item.position) {
            case 0:
                AppUtils.logEvent(SettingsFragment.getRemoveAdActivity(owner), SettingsFragment.getRemoveAdTag(owner), "click-remove ad");
                // Starts the purchase flow on the host activity with request code 10.
                SettingsFragment.getBillingActivity(owner).launchPurchase(SettingsFragment.getBillingContext(owner), 10);
                break;
            case 1:
                // Section 1 holds both the add row and the reminder rows, told apart by the string
                // id in count.
                if (item.count == R.string.add_reminder) {
                    AppUtils.logEvent(SettingsFragment.getAddReminderActivity(owner), SettingsFragment.getAddReminderTag(owner), "click-add reminder");
                    // The notification channel with id 1000 is created before the time dialog
                    // opens, and the dialog starts at 8:00.
                    AppUtils.createNotificationChannel(SettingsFragment.getAddReminderContext(owner), String.valueOf(1000), owner.getString(R.string.alert));
                    ReminderDialog dialog = new ReminderDialog(SettingsFragment.getAddReminderDialogActivity(owner), 8, 0, new ReminderAddListener(this));
                    dialog.show();
                } else if (item.count == R.string.set_reminders) {
                    // The payload holds a one-based reminder index whose sign picks the action.
                    // For example, 3 edits reminders[2], while -3 removes reminders[2] because
                    // -(-3)-1 = 2.
                    int reminder = (int) item.payload;
                    // remove
                    if (reminder < 0) {
                        AppUtils.logEvent(SettingsFragment.getRemoveReminderActivity(owner), SettingsFragment.getRemoveReminderTag(owner), "click-remove reminder");
                        // The scheduled reminder is cancelled by id before its entry is removed,
                        // since the id is read from that entry.
                        ReminderManager.getInstance().removeReminder(SettingsFragment.getReminderDialogActivity(owner), SettingsFragment.getReminders(owner).get(-reminder - 1).id);
                        SettingsFragment.getReminders(owner).remove(-reminder - 1);
                        SettingsFragment.triggerSaveReminders(owner);
                        // refresh
                        SettingsFragment.setAdapter(owner, null);
                        owner.refreshAdapter();
                    } else {
                        // edit
                        AppUtils.logEvent(SettingsFragment.getEditReminderActivity(owner), SettingsFragment.getEditReminderTag(owner), "click-edit reminder");
                        int hour = SettingsFragment.getReminders(owner).get(reminder - 1).hour;
                        int minute = SettingsFragment.getReminders(owner).get(reminder - 1).minute;
                        // The dialog opens at the reminder's current time, and the listener gets
                        // the one-based value unchanged.
                        ReminderDialog dialog = new ReminderDialog(SettingsFragment.getReminderEditContext(owner), hour, minute, new ReminderEditListener(this, reminder));
                        dialog.show();
                    }
                }
                break;
            // Section 3 holds the language, progress reset, gender and theme rows.
            case 3:
                if (item.count == R.string.change_language_title) {
                    AppUtils.logEvent(SettingsFragment.getLanguageActivity(owner), SettingsFragment.getLanguageTag(owner), "click-language");
                    // The saved language index preselects that row in the list of language names.
                    int index = LanguagePrefs.getLanguage(SettingsFragment.getCurrentLanguageContext(owner));
                    AlertDialog.Builder builder = new ThemedAlertDialog.Builder(SettingsFragment.getLanguageDialogActivity(owner));
                    builder.setSingleChoiceItems(Languages.getLanguageNames(), index, new LanguageDialogClickListener(this));
                    builder.show();
                } else if (item.count == R.string.reset_progress) {
                    AppUtils.logEvent(SettingsFragment.getResetActivity(owner), SettingsFragment.getResetTag(owner), "click-reset");
                    SettingsFragment.triggerResetDialog(owner);
                } else if (item.count == R.string.gender) {
                    AppUtils.logEvent(SettingsFragment.getGenderActivity(owner), SettingsFragment.getGenderTag(owner), "click-gender");
                    GenderSelectDialog genderDialog = new GenderSelectDialog(SettingsFragment.getGenderDialogActivity(owner), new GenderDialogCallback(this));
                    // The dialog is built on first use if it has no AlertDialog yet, then shown,
                    // then widened to the full screen width; any failure here is only logged.
                    try {
                        if (genderDialog.alertDialog != null) {
                            genderDialog.alertDialog.show();
                        } else {
                            genderDialog.buildDialog();
                            genderDialog.alertDialog.show();
                        }
                        Window window = genderDialog.alertDialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = AppUtils.getScreenWidth(genderDialog.activity);
                        window.setAttributes(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (item.count == R.string.setting_theme) {
                    AppUtils.logEvent(SettingsFragment.getThemeActivity(owner), SettingsFragment.getThemeTag(owner), "click-theme");
                    // Opens the theme screen with request code 0, so the result comes back to the
                    // host activity.
                    ThemeActivity.startForResult(SettingsFragment.getThemeTabActivity(owner), 0);
                }
                break;
            case 4:
                if (item.count == R.string.rate_us) {
                    AppUtils.logEvent(SettingsFragment.getRateActivity(owner), SettingsFragment.getRateTag(owner), "click-rate");
                    RateDialogHelper.showRateDialog(SettingsFragment.getRateIntentActivity(owner));
                } else if (item.count == R.string.feedback) {
                    AppUtils.logEvent(SettingsFragment.getFeedbackActivity(owner), SettingsFragment.getFeedbackTag(owner), "click-feedback");
                    Context context = SettingsFragment.getFeedbackContext(owner);
                    // Without storage permission, no attachment is added and EXTRA_STREAM is left
                    // out of the intent.
                    final boolean permission = AppUtils.hasStoragePermission(context);
                    ArrayList<Uri> uris = new ArrayList<>();
                    if (permission) {
                        // crash file
                        String crashPath = AppUtils.getCrashDir(context);
                        String fileName = "/crash.log";
                        File crash = new File(crashPath + fileName);
                        if (crash.exists()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    uris.add(FileProvider.getUriForFile(context, context.getString(R.string.fileprovider), crash));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                uris.add(Uri.fromFile(crash));
                            }
                        }
                    }
                    // The subject is a format string filled with the app-name resource.
                    String title = String.format(context.getString(R.string.td_feedback_email_title), context.getString(R.string.landador));
                    // First try: the mail goes to a preferred mail app, chosen by the package set
                    // below.
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        i.setType("application/octet-stream");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT, title);
                        i.putExtra(Intent.EXTRA_TEXT, AppUtils.buildFeedbackHeader(context, ""));
                        if (permission) {
                            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        }
                        // Package order: the Gmail app if installed, else the stock email app,
                        // else no package, so any app that handles the intent can answer.
                        if (ShareHelper.getInstance().isGmailInstalled(context)) {
                            // should open gmail directly
                            i.setPackage("com.google.android.gm");
                        } else if (ShareHelper.getInstance().isEmailAppInstalled(context)) {
                            i.setPackage("com.android.email");
                        }
                        context.startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        // If the chosen app cannot take the intent, the same mail is rebuilt
                        // without a package so the system picks a handler; a second failure is
                        // only logged.
                        try {
                            ex.printStackTrace();
                            Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            i.setType("application/octet-stream");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                            i.putExtra(Intent.EXTRA_SUBJECT, title);
                            i.putExtra(Intent.EXTRA_TEXT, AppUtils.buildFeedbackHeader(context, ""));
                            if (permission) {
                                i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            }
                            context.startActivity(i);
                        } catch (ActivityNotFoundException exe) {
                            exe.printStackTrace();
                        }
                    }
                } else if (item.count == R.string.privacy_policy) {
                    AppUtils.logEvent(SettingsFragment.getPrivacyActivity(owner), SettingsFragment.getPrivacyTag(owner), "click-privacy");
                    // Opens the privacy policy link from resources through the consent helper,
                    // passing -1 and a contact address.
                    ConsentChecker.openContact(SettingsFragment.getPrivacyContext(owner), owner.getString(R.string.ad_privacy_policy), -1, "contact@mail.example");
                }
                break;
        }
    }
}
