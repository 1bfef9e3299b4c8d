/*
 * Handles a pick in the language list. The chosen row index is stored as the language and the
 * dialog is closed. Speech settings and workout records are then reset, and the app restarts.
 */
package app.exercise.ui;

import android.content.DialogInterface;

import app.tts.TtsManager;
import app.tts.TtsManager2;
import app.util.AppUtils;
import lib.language.store.LanguagePrefs;

public class LanguageDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsClickListener owner;

    public LanguageDialogClickListener(SettingsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LanguagePrefs.setLanguage(SettingsFragment.getLanguageChoiceActivity(owner.owner), which);
        // A failed dismiss is only logged, so the resets and the restart below still run.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TtsManager2.ManagerHolder.instance.shutdown(SettingsFragment.getLanguageSaveActivity(owner.owner));
        TtsManager.resetTtsSettings(SettingsFragment.getLanguagePrefActivity(owner.owner));
        AppUtils.loadWorkoutRecords(SettingsFragment.getLanguageReportActivity(owner.owner));

        // The restart comes last, after the language is stored and every reset step has run.
        SettingsFragment.getLanguageDismissActivity(owner.owner).restartApp();
    }
}
