/*
 * Robolectric tests for text-to-speech set up through the TtsManager2 holder and TtsManager,
 * covering engine choice, speaking, muting, the voice-data check and switching engines.
 * installEngine registers fake TTS services with the shadow package manager so the framework lists
 * them as engines. initEngine resets the static holder instance, initialises it, fires onInit by
 * hand and then waits for the can-use flag in TtsPreferences. Because the holder instance and
 * TtsPreferences are shared singletons, each test calls shutdown before initTts.
 */
package app.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TtsManager2Test {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Makes the TextToSpeech shadow report English as available, so setting that language
        // during init can succeed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    }

    /**
     * A service counts as a TTS engine when it answers the TTS service intent action in the
     * default category, so the component, named engine plus ".TtsService", gets exactly that
     * filter.
     */
    private void installEngine(String engine) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        ComponentName service = new ComponentName(engine, engine + ".TtsService");
        packageManager.addServiceIfNotPresent(service);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForService(service, filter);
    }

    private TtsManager initEngine() throws Exception {
        // Two engines installed; Google's is the preferred one.
        installEngine("com.example.tts");
        installEngine("com.google.android.tts");
        // Shutdown first clears whatever an earlier test left in the static instance, so init
        // starts from a fresh state.
        TtsManager2.ManagerHolder.instance.shutdown(context);
        TtsManager2.ManagerHolder.instance.initTts(context, Locale.ENGLISH, null, null);
        TtsManager manager = TtsManager.getInstance(context);
        // The shadow never calls onInit by itself.
        shadowOf(manager.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The flag may be set after onInit returns, so this polls up to 100 times at 20 ms, about
        // 2 s; if it never turns true the assertions that follow report the failure.
        for (int i = 0; i < 100 && !TtsPreferences.INSTANCE.getTtsCanUse(); i++) {
            Thread.sleep(20);
        }
        return manager;
    }

    @Test
    public void initPicksThePreferredEngineAndSpeaks() throws Exception {
        TtsManager manager = initEngine();
        assertEquals("com.google.android.tts", TtsPreferences.INSTANCE.getTtsEngineName());
        assertTrue(TtsPreferences.INSTANCE.getTtsCanUse());
        assertEquals(Locale.ENGLISH, shadowOf(manager.tts).getCurrentLanguage());

        List<String> results = new ArrayList<>();
        // The callback receives the text in its spoken form, so "3/4" reaches results as 3_4.
        TtsManager2.ManagerHolder.instance.speakWithCallback(context, "3/4", true, results::add);
        // A text queued before the first is done leaves the first caller's callback in place.
        TtsManager2.ManagerHolder.instance.speakWithCallback(context, "go", false, null);
        // Runs pending main-thread work so queued speech and callbacks finish before the shadow's
        // spoken list is read.
        ShadowLooper.idleMainLooper();
        // Both texts reach the engine in order, while only the first one's callback fires.
        assertEquals("[3_4, go]", shadowOf(manager.tts).getSpokenTextList().toString());
        assertEquals("[3_4]", results.toString());
    }

    @Test
    public void mutedSpeakerSaysNothing() throws Exception {
        TtsManager manager = initEngine();
        // The call returns true here, and after it a speak call must leave the shadow's spoken
        // list empty.
        assertTrue(TtsManager2.ManagerHolder.instance.toggleSpeakerMute(context, false));
        TtsManager2.ManagerHolder.instance.speak(context, "ready to go", false);
        assertEquals(0, shadowOf(manager.tts).getSpokenTextList().size());
    }

    @Test
    public void noVoiceInTheUiLanguageShowsTheCantHearDialog() throws Exception {
        installEngine("com.example.tts");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TtsManager2.ManagerHolder.instance.shutdown(activity);
        TtsManager2.ManagerHolder.instance.initTts(activity, Locale.ENGLISH, null, null);
        TtsManager manager = TtsManager.getInstance(activity);

        // With one engine installed, the data check is sent to that engine's package as a request
        // for a result.
        manager.checkTtsData(activity);
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals("com.example.tts", check.intent.getPackage());

        // Only a French voice is reported back, which does not match the English locale the
        // manager was set up with.
        Intent voices = new Intent().putStringArrayListExtra("availableVoices", new ArrayList<>(Arrays.asList("fra-FRA")));
        // The result is passed back with the same request code the check was started with, as the
        // activity would receive it.
        manager.onTtsActivityResult(activity, check.requestCode, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, voices);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TTSLibNotHearDialog"));
        assertTrue(TtsPreferences.INSTANCE.getHasShowUnavailableDialog());
    }

    @Test
    public void voiceInTheUiLanguageSavesTheConfig() {
        installEngine("com.example.tts");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TtsManager2.ManagerHolder.instance.shutdown(activity);
        TtsManager2.ManagerHolder.instance.initTts(activity, Locale.ENGLISH, null, null);
        TtsManager manager = TtsManager.getInstance(activity);

        Intent voices = new Intent().putStringArrayListExtra("availableVoices", new ArrayList<>(Arrays.asList("eng-USA", "eng-GBR")));
        // The saved config is JSON whose data field holds the voice list as a JSON string, hence
        // the doubly escaped quotes.
        assertTrue(manager.onTtsActivityResult(activity, 1002, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, voices));
        assertEquals("{\"result\":\"success\",\"data\":\"[\\\"eng-USA\\\",\\\"eng-GBR\\\"]\"}",
                TtsPreferences.INSTANCE.getVoiceConfig());
        ShadowLooper.idleMainLooper();
        // With a matching voice present, the can't-hear dialog is not added after queued work
        // runs.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TTSLibNotHearDialog"));
    }

    @Test
    public void choosingAnotherEngineSavesItAndReChecks() {
        installEngine("com.example.tts");
        installEngine("com.google.android.tts");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TtsManager2.ManagerHolder.instance.shutdown(activity);
        TtsManager2.ManagerHolder.instance.initTts(activity, Locale.ENGLISH, null, null);
        TtsManager manager = TtsManager.getInstance(activity);
        // Engine order is not fixed, so the position of com.example.tts is read from getEngines,
        // on the assumption that the chooser lists engines in that same order.
        List<TextToSpeech.EngineInfo> engines = new TextToSpeech(activity, null).getEngines();
        int other = engines.get(0).name.equals("com.example.tts") ? 0 : 1;

        manager.showEngineChooser(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, other, other);
        assertEquals("com.example.tts", TtsPreferences.INSTANCE.getTtsEngineName());
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        // After the choice is saved, the manager starts a new data check aimed at the chosen
        // engine.
        assertEquals(1003, check.requestCode);
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals("com.example.tts", check.intent.getPackage());
    }
}
