/*
 * Process-wide manager around TextToSpeech: getInstance keeps one manager and refreshes its
 * context, getOrInitTts builds the engine from the stored engine name, and speak queues text with
 * per-utterance callbacks and audio focus. While an engine starts, a FakeProgressTask thread
 * simulates progress and posts it to the current Activity's UI thread. With no stored engine,
 * initTTS opens a chooser; startCheckTtsData and onTtsActivityResult run the voice-data check,
 * possibly across engines in turn, then apply an engine and rebuild TextToSpeech. The shared
 * engineSelecting flag suppresses the loading dialog and fake progress. Check results arrive at
 * the Activity, which passes them to onTtsActivityResult.
 */
package app.tts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tts.ui.callback.ResultCallback;
import alrotor.util.WorkoutUtils;

public class TtsManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Singleton created lazily by getInstance; each later getInstance call also replaces its
     * context.
     */
    public static TtsManager instance;
    /**
     * Read from preferences once, when the class loads, and passed as the volume parameter of each
     * speak call.
     */
    public static float volume = TtsPreferences.INSTANCE.getVoiceVolume();
    public Context context;
    public TextToSpeech tts;
    /**
     * Counts engine restarts after failed speak calls; only the first failure restarts, and a
     * later success resets it to 0.
     */
    public int retryCount = 0;
    /**
     * Set only when setContext receives an Activity, so a later non-Activity context leaves the
     * previous Activity in place; once that Activity is collected, UI posts and dialogs are
     * skipped.
     */
    public WeakReference<Activity> activityRef = null;
    public AlertDialog dialog;
    public ProgressDialog loadingDialog;
    /**
     * Recorded by initTTS and exposed through getInitClass.
     */
    public Class<?> initClass = null;
    /**
     * Monitor held by shutdownTts while stopping and releasing the engine.
     */
    public Object lock = new Object();
    /**
     * Cleared by speak; while true, the utterance listener's onDone keeps audio focus instead of
     * abandoning it.
     */
    public volatile boolean initializing = false;
    /**
     * Set by showEngineChooser and by a successful voice-data check; while true, initTTS goes
     * straight to getOrInitTts, showLoading shows nothing, and getOrInitTts starts neither
     * TtsInitTask nor the fake progress thread.
     */
    public volatile boolean engineSelecting = false;
    /**
     * Time in milliseconds when getOrInitTts started building the current engine.
     */
    public long startTime;
    public Locale locale = Locale.getDefault();
    public AudioManager audioManager;
    /**
     * Tracks whether focus was granted, so setAudioFocus requests only when not held and abandons
     * only when held.
     */
    public boolean audioFocusHeld = false;
    /**
     * The running progress simulation and its thread; shutdownTts cancels, interrupts and clears
     * both.
     */
    public FakeProgressTask fakeProgressTask;
    public Thread progressThread;
    public TtsStateListener listener;
    /**
     * Callbacks of queued utterances by id, so that a later speak does not drop an earlier caller's.
     */
    public final Map<String, ResultCallback> pendingCallbacks = new ConcurrentHashMap<>();

    public interface TtsDialogCallback {
    }

    public interface TtsStateListener {
    }

    /**
     * Simulates load progress on its own thread on a fixed schedule: each step adds 1 and sleeps 1
     * s for values 1 to 19, 1.5 s for 20 to 39, 2 s for 40 to 59 and 2.5 s for 60 to 80, about
     * 141.5 s in all to reach 80.
     */
    static class FakeProgressTask implements Runnable {
        public final TtsManager owner;
        /**
         * Read on the UI thread through getProgress by the posted step and finish tasks.
         */
        public int progress = 0;
        /**
         * Set from other threads, such as HideLoadingTask and shutdownTts, to end the climb;
         * volatile so the loop sees the change.
         */
        public volatile boolean cancelled = false;
        /**
         * Progress at the end of the last completed step; the closing steps split the distance
         * from it to 100.
         */
        public int lastProgress = 0;

        public FakeProgressTask(TtsManager ttsManager) {
            this.owner = ttsManager;
        }

        public static int getProgress(FakeProgressTask task) {
            return task.progress;
        }

        public void run() {
            try {
                // A thread interrupted before it runs posts nothing at all.
                if (!Thread.currentThread().isInterrupted()) {
                    // The flag is checked only between steps, so a cancel can take up to one
                    // sleep, at most 2.5 s, to be noticed.
                    while (this.progress < 80 && !this.cancelled) {
                        this.progress++;
                        if (this.progress < 20) {
                            Thread.sleep(1000);
                        } else if (this.progress >= 20 && this.progress < 40) {
                            Thread.sleep(1500);
                        } else if (this.progress < 40 || this.progress >= 60) {
                            Thread.sleep(2500);
                        } else {
                            Thread.sleep(2000);
                        }
                        Activity activity = TtsManager.getActivityOf(this.owner);
                        if (activity != null) {
                            activity.runOnUiThread(new ProgressStepTask(this));
                        }
                        this.lastProgress = this.progress;
                    }
                    // Without cancellation these steps are skipped and progress jumps straight
                    // from 80 to 100.
                    if (this.cancelled) {
                        // Finish the remaining progress in four quick steps
                        for (int i = 0; i < 4; i++) {
                            if (i < 3) {
                                // Integer division: from lastProgress 40 each step adds 15, giving
                                // 55, 70, 85, then 100 on the fourth step.
                                this.progress += (100 - this.lastProgress) / 4;
                            } else {
                                this.progress = 100;
                            }
                            Activity activity2 = TtsManager.getActivityOf(this.owner);
                            if (activity2 != null) {
                                activity2.runOnUiThread(new ProgressFinishTask(this));
                            }
                            Thread.sleep(100);
                        }
                    }
                    new StringBuilder("--fakeprogress set 100--").append(this.owner.context).toString();
                    WorkoutUtils.barrier();
                    // Runs after both the cancelled and the uncancelled path, so the dialog
                    // reaches 100 and is dismissed unless the thread was interrupted or an
                    // exception ended it.
                    TtsManager.postProgress(this.owner, 100);
                    TtsManager.dismissLoadingOnUi(this.owner);
                }
            } catch (InterruptedException e) {
                // An interrupt, as from shutdownTts, ends the task without posting 100 or
                // dismissing the dialog; the interrupt flag is set again before the thread exits.
                Thread.currentThread().interrupt();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Receives the engine's init status and hands it to TtsInitRunnable on a fresh thread, so that
     * handling does not run on the thread delivering onInit.
     */
    class InitListener implements TextToSpeech.OnInitListener {
        // Lets the init callbacks reach the manager that created this listener
        public final TtsManager owner = TtsManager.this;

        public InitListener(OpenEngineSettingsListener openEngineSettingsListener) {
        }

        public void onInit(int i) {
            new Thread(new TtsInitRunnable(this, i)).start();
        }
    }

    /**
     * Both the method and the inner block lock TtsManager.class, so creation happens once even
     * with concurrent callers.
     */
    public static synchronized TtsManager getInstance(Context context2) {
        TtsManager ttsManager;
        synchronized (TtsManager.class) {
            if (instance == null) {
                instance = new TtsManager(context2);
            }
            // Each call swaps in the caller's context, so the most recent Activity passed here
            // becomes the target for dialogs and UI posts.
            instance.setContext(context2);
            ttsManager = instance;
        }
        return ttsManager;
    }

    /**
     * A failure fetching the audio service is printed and leaves audioManager null; construction
     * still completes.
     */
    public TtsManager(Context context2) {
        setContext(context2);
        try {
            this.audioManager = (AudioManager) this.context.getSystemService("audio");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The stored context is always the application context; an Activity is kept only weakly
     * through activityRef.
     */
    public void setContext(Context context2) {
        if (context2 instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context2);
        }
        this.context = context2.getApplicationContext();
    }

    /**
     * Opens the voice-data installer of the stored engine package; only ActivityNotFoundException
     * is caught, so other launch failures propagate.
     */
    public static void openInstallTtsData(Context context2) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            intent.setPackage(TtsPreferences.INSTANCE.getTtsEngineName());
            intent.setFlags(268435456);
            context2.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app first; if that launch throws, the same search URL is opened without a
     * package so any app that handles it can open it.
     */
    public static void openPlayStoreTtsSearch(Context context2) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/search?q=text to speech"));
            intent.setFlags(268435456);
            intent.setPackage("com.android.vending");
            context2.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://play.google.com/store/search?q=text to speech"));
                intent2.setFlags(268435456);
                context2.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless the audio-focus preference is on; the held flag becomes true only when
     * the request returns 1.
     */
    public final void setAudioFocus(boolean z) {
        if (TtsPreferences.INSTANCE.getEnableAudioFocus()) {
            if (z && !this.audioFocusHeld) {
                this.audioFocusHeld = this.audioManager.requestAudioFocus(this, 3, 3) == 1;
            } else if (!z && this.audioFocusHeld) {
                this.audioManager.abandonAudioFocus(this);
                this.audioFocusHeld = false;
            }
        }
    }

    /**
     * Focus changes are not acted on; audioFocusHeld changes only through setAudioFocus.
     */
    public void onAudioFocusChange(int i) {
    }

    public static boolean identityBoolean(boolean z) {
        return z;
    }

    /**
     * These static accessors let the package's helper tasks and listeners read and set manager
     * fields.
     */
    public static Class getInitClass(TtsManager ttsManager) {
        return ttsManager.initClass;
    }

    public static long getStartTime(TtsManager ttsManager) {
        return ttsManager.startTime;
    }

    public static Activity getActivityOf(TtsManager ttsManager) {
        return ttsManager.getCurrentActivity();
    }

    public static Thread getProgressThread(TtsManager ttsManager) {
        return ttsManager.progressThread;
    }

    public static boolean isInitializing(TtsManager ttsManager) {
        return ttsManager.initializing;
    }

    public static FakeProgressTask getFakeProgressTask(TtsManager ttsManager) {
        return ttsManager.fakeProgressTask;
    }

    public static Object getLock(TtsManager ttsManager) {
        return ttsManager.lock;
    }

    public static Thread setProgressThread(TtsManager ttsManager, Thread thread) {
        ttsManager.progressThread = thread;
        return thread;
    }

    /**
     * Posts to the UI thread of the current Activity; with no live Activity the dismissal is
     * dropped.
     */
    public static void dismissLoadingOnUi(TtsManager ttsManager) {
        Activity activity = ttsManager.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new DismissDialogTask(ttsManager));
        }
    }

    /**
     * Callable from worker threads because the update runs through runOnUiThread; with no live
     * Activity the value is dropped.
     */
    public static void postProgress(TtsManager ttsManager, int i) {
        Activity activity = ttsManager.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new ProgressUpdateTask(ttsManager, i));
        }
    }

    /**
     * Expects the listener to be a ContextCallback; resolving the singleton from its context also
     * makes that context the manager's current one, and then the listener is cleared.
     */
    public static void clearListener(TtsManager ttsManager) {
        if (ttsManager.listener != null) {
            getInstance(((ContextCallback) ttsManager.listener).context).listener = null;
        }
    }

    public void initTTS(Class<?> cls) {
        Log.v("TTSInit", "start initTTS");
        this.initClass = cls;
        // This dialog spans only the synchronous work below: getOrInitTts and showEngineChooser
        // both finish by calling hideLoading.
        showLoading();
        int i = Build.VERSION.SDK_INT;
        String str2 = TtsPreferences.INSTANCE.getTtsEngineName();
        // An engine is built when a choice is in progress or an engine name is stored; otherwise
        // the user is asked to pick one.
        if (this.engineSelecting || !TextUtils.isEmpty(str2)) {
            getOrInitTts();
        } else {
            showEngineChooser(this.context);
        }
    }

    public final Activity getCurrentActivity() {
        // Null when no Activity was ever given or it has been collected.
        if (this.activityRef == null || this.activityRef.get() == null) {
            return null;
        }
        return this.activityRef.get();
    }

    public static void applyAudioFocus(TtsManager ttsManager, boolean z) {
        ttsManager.setAudioFocus(z);
    }

    /**
     * Builds the engine only when none exists and an engine name is stored; with an empty name it
     * returns null, and with an engine already present it just hides the loading dialog and
     * returns it.
     */
    public synchronized TextToSpeech getOrInitTts() {
        if (this.tts == null) {
            TtsManager2.ManagerHolder.instance.reportEvent("TTS初始化", "开始");
            this.startTime = System.currentTimeMillis();
            // Cleared before each new engine, as in shutdownTts; speak proceeds only once
            // TtsEngineState.isReady reports true.
            TtsEngineState.getInstance().setEnabled(this.context, false);
            String ttsEngineName = TtsPreferences.INSTANCE.getTtsEngineName();
            if (!TextUtils.isEmpty(ttsEngineName)) {
                // During an engine choice no init UI or progress thread starts.
                if (!this.engineSelecting) {
                    Activity currentActivity = getCurrentActivity();
                    if (currentActivity != null) {
                        currentActivity.runOnUiThread(new TtsInitTask(this, currentActivity));
                    }
                    // A new task and thread replace the fields on each build.
                    this.fakeProgressTask = new FakeProgressTask(this);
                    this.progressThread = new Thread(this.fakeProgressTask);
                    this.progressThread.start();
                }
                // Construction returns at once; the status arrives later in InitListener.onInit,
                // which passes it to TtsInitRunnable.
                this.tts = new TextToSpeech(this.context, new InitListener(null), ttsEngineName);
                String voiceLanguage = TtsPreferences.INSTANCE.getVoiceLanguage();
                WorkoutUtils.getLocale(this.context, voiceLanguage);
            }
        }
        hideLoading();
        return this.tts;
    }

    /**
     * Only the stored voice language is cleared; the engine name stays.
     */
    public static void clearTtsPackage() {
        TtsPreferences.INSTANCE.setVoiceLanguage("");
    }

    /**
     * Clears engine, voice and shown-dialog preferences; with an empty engine name, a later
     * initTTS while engineSelecting is false opens the engine chooser, and the one-time dialogs
     * can appear again.
     */
    public static void resetTtsSettings(Context context2) {
        TtsPreferences.INSTANCE.setHasShowNoVoiceDataDialog(false);
        TtsPreferences.INSTANCE.setCheckedDefaultEngine(false);
        TtsPreferences.INSTANCE.setVoiceConfig("");
        TtsPreferences.INSTANCE.setHasShowUnavailableDialog(false);
        TtsPreferences.INSTANCE.setTtsEngineName("");
        TtsPreferences.INSTANCE.setTtsEngineLabel("");
        TtsPreferences.INSTANCE.setVoiceLanguage("");
    }

    /**
     * Cancel and interrupt come before the engine is released: a progress thread asleep in
     * Thread.sleep is woken and exits without posting 100.
     */
    public void shutdownTts() {
        TtsEngineState.getInstance().setEnabled(this.context, false);
        if (this.fakeProgressTask != null) {
            this.fakeProgressTask.cancelled = true;
            this.fakeProgressTask = null;
        }
        if (this.progressThread != null) {
            this.progressThread.interrupt();
            this.progressThread = null;
        }
        synchronized (this.lock) {
            try {
                if (this.tts != null) {
                    this.tts.stop();
                    this.tts.shutdown();
                    // Nulling tts makes the next getOrInitTts build a fresh engine.
                    this.tts = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoading() {
        // Hiding first keeps at most one loading dialog referenced.
        hideLoading();
        if (!this.engineSelecting) {
            try {
                Activity currentActivity = getCurrentActivity();
                // No dialog during an engine choice or when the Activity is gone or finishing.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    Log.v("testTTS", new StringBuilder("showLoading context=").append(currentActivity.toString()).toString());
                    this.loadingDialog = new ProgressDialog(currentActivity);
                    this.loadingDialog.setMessage(this.context.getString(StringResources.ttslib_loading));
                    this.loadingDialog.setCancelable(true);
                    this.loadingDialog.setIndeterminate(true);
                    this.loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLoading() {
        try {
            Log.v("testTTS", new StringBuilder("hideLoading indeterminateProgressDialog != null ?").append(this.loadingDialog != null).toString());
            // A dialog that is not showing keeps its reference; only a showing one is dismissed
            // and cleared.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                Log.v("testTTS", new StringBuilder("hideLoading indeterminateProgressDialog.isShowing() ?").append(this.loadingDialog.isShowing()).toString());
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEngineChooser(Context context2) {
        // Marks the singleton, which getInstance also points at context2; the flag stays set even
        // when no engine is installed and no list appears.
        getInstance(context2).engineSelecting = true;
        // Temporary instance used only to list installed engines; it is shut down after the dialog
        // is shown.
        TextToSpeech textToSpeech = new TextToSpeech(context2, null);
        List engines = textToSpeech.getEngines();
        int size = engines.size();
        if (size > 0) {
            String[] strArr = new String[size];
            for (int i = 0; i < size; i++) {
                strArr[i] = ((TextToSpeech.EngineInfo) engines.get(i)).label;
            }
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    builder.setTitle(StringResources.ttslib_tts_engine_list_title);
                    // EngineChangeListener receives the same engines list, so a clicked index maps
                    // to the label shown at that position.
                    EngineChangeListener changeListener = new EngineChangeListener(this, engines, context2, currentActivity);
                    // Single-choice list of engine labels with nothing preselected
                    builder.setSingleChoiceItems(strArr, -1, changeListener);
                    builder.create();
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        textToSpeech.shutdown();
        hideLoading();
    }

    /**
     * Launches the platform voice-data check for package str, or for the first installed engine
     * when str is empty, with no package if none exists. z2 selects request code 1002, which
     * onTtsActivityResult treats as automatic engine picking, versus 1003; z true suppresses the
     * no-engine dialog on failure. A null str throws inside the try and is handled like a launch
     * failure.
     */
    public void startCheckTtsData(Activity activity, String str, boolean z, boolean z2) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            if (!str.equals("")) {
                intent.setPackage(str);
            } else {
                TextToSpeech textToSpeech = new TextToSpeech(activity, null);
                if (textToSpeech.getEngines().size() >= 1) {
                    intent.setPackage(textToSpeech.getEngines().get(0).name);
                }
                textToSpeech.shutdown();
            }
            if (z2) {
                activity.startActivityForResult(intent, 1002);
            } else {
                activity.startActivityForResult(intent, 1003);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!z) {
                showNoEngineDialog(activity, false);
            }
        }
    }

    public void checkTtsData(Activity activity) {
        // Runs only while no voice config is stored; onTtsActivityResult stores one for both pass
        // and fail results.
        if (TextUtils.isEmpty(TtsPreferences.INSTANCE.getVoiceConfig())) {
            startCheckTtsData(activity, TtsPreferences.INSTANCE.getTtsEngineName(), true, true);
        }
    }

    /**
     * Handles the voice-data check result and returns true when an engine was applied and rebuilt.
     * In automatic mode, code 1002 with the default engine not yet checked, it walks
     * TtsEngineState.engineInfos from defaultIndex, checking one engine per result until one
     * offers a voice in the device's display language.
     */
    public boolean onTtsActivityResult(Activity activity, int i, int i2, Intent intent) {
        boolean z;
        if (i != 1003 && i != 1002) {
            return false;
        }
        boolean z2 = false;
        boolean z3 = i == 1002;
        JSONObject jSONObject = new JSONObject();
        // Result code 1 is handled as a passed check; any other code stores a failed result.
        if (i2 == 1) {
            boolean z4 = z3;
            // Once the default engine was checked, results are handled as manual even under code
            // 1002.
            if (TtsPreferences.INSTANCE.getCheckedDefaultEngine()) {
                z4 = false;
            }
            TextToSpeech.EngineInfo engineInfo;
            // Candidate engine for this result; null outside automatic mode or when defaultIndex
            // is past the list.
            if (z4 && TtsEngineState.getInstance().defaultIndex < TtsEngineState.getInstance().engineInfos.size()) {
                engineInfo = TtsEngineState.getInstance().engineInfos.get(TtsEngineState.getInstance().defaultIndex);
            } else {
                engineInfo = null;
            }
            ArrayList arrayList = (ArrayList) intent.getSerializableExtra("availableVoices");
            if (arrayList != null) {
                JSONArray jSONArray2 = new JSONArray();
                Locale locale2 = activity.getResources().getConfiguration().locale;
                boolean z5 = false;
                for (Object next : arrayList) {
                    if (next != null) {
                        String[] split = ((String) next).split("-");
                        // Only two-part tags count: en-US gives Locale en, which matches when its
                        // display language equals that of the Activity's locale.
                        if (z4 && split != null && split.length == 2) {
                            Locale locale3 = new Locale(split[0]);
                            if (locale2 != null && TextUtils.equals(locale2.getDisplayLanguage(), locale3.getDisplayLanguage())) {
                                z5 = true;
                            }
                        }
                        boolean z6 = false;
                        // Deduplicates tags: entries match only with the same part count and equal
                        // first two parts, so en-US twice keeps one, en and en-US both stay, and
                        // en-US-a and en-US-b collapse to the first.
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            try {
                                String[] split2 = jSONArray2.getString(i3).split("-");
                                if (split2.length != split.length) {
                                    z = false;
                                } else if (split2.length == 1) {
                                    z = split2[0].equals(split[0]);
                                } else if (split2.length > 1) {
                                    z = split2[0].equals(split[0]) && split2[1].equals(split[1]);
                                } else {
                                    z = false;
                                }
                                if (z) {
                                    z6 = true;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        if (!z6) {
                            jSONArray2.put(next);
                        }
                    }
                }
                // The automatic walk keeps going when no voice matched, no candidate exists or the
                // candidate is the fixed fallback package; a fallback match is remembered with its
                // label and voices. Any other case, including every manual result, accepts this
                // result.
                if (z4 && (!z5 || engineInfo == null || TextUtils.equals(engineInfo.name, "com.svox.pico"))) {
                    if (z5 && engineInfo != null && TextUtils.equals(engineInfo.name, "com.svox.pico")) {
                        TtsEngineState.getInstance().engineChecked = true;
                        TtsEngineState.getInstance().defaultEngine = engineInfo.label;
                        TtsEngineState.getInstance().jsonEngines = jSONArray2;
                    }
                    z2 = false;
                } else {
                    z2 = true;
                }
                if (!z2) {
                    // More candidates left: advance defaultIndex and launch the next check; this
                    // call returns false and the next result continues the walk.
                    if (TtsEngineState.getInstance().defaultIndex < TtsEngineState.getInstance().engineInfos.size() - 1) {
                        TtsEngineState.getInstance().defaultIndex++;
                        startCheckTtsData(activity, TtsEngineState.getInstance().engineInfos.get(TtsEngineState.getInstance().defaultIndex).name, true, true);
                    } else if (TtsEngineState.getInstance().defaultIndex == TtsEngineState.getInstance().engineInfos.size() - 1) {
                        if (TtsEngineState.getInstance().engineChecked) {
                            jSONArray2 = TtsEngineState.getInstance().jsonEngines;
                            if (engineInfo != null) {
                                engineInfo.name = "com.svox.pico";
                                engineInfo.label = TtsEngineState.getInstance().defaultEngine;
                            }
                            z2 = true;
                        } else {
                            TtsEngineState.getInstance().defaultIndex = 0;
                            TtsEngineState.getInstance().engineInfos.clear();
                            TextToSpeech textToSpeech = new TextToSpeech(activity, null);
                            List<TextToSpeech.EngineInfo> engines = textToSpeech.getEngines();
                            TtsManager2.ManagerHolder.instance.applyEngine(activity, findEngineByName(textToSpeech.getDefaultEngine(), engines));
                            textToSpeech.shutdown();
                            if (!TtsPreferences.INSTANCE.getHasShowUnavailableDialog()) {
                                TtsManager2.ManagerHolder.instance.reportEvent("TTS设置默认引擎", "无可用引擎");
                                getInstance(activity).showNotHearDialog(null);
                                TtsPreferences.INSTANCE.setHasShowUnavailableDialog(true);
                            }
                        }
                    }
                }
                if (z2) {
                    try {
                        jSONObject.put("result", "success");
                        jSONObject.put("data", jSONArray2.toString());
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    if (engineInfo != null) {
                        TtsManager2.ManagerHolder.instance.reportEvent("TTS设置默认引擎", engineInfo.name);
                    }
                    // engineInfo can be null here outside automatic mode; the engine is then
                    // rebuilt with engineSelecting set, so no loading dialog or progress thread
                    // appears.
                    TtsManager2.ManagerHolder.instance.applyEngine(activity, engineInfo);
                    shutdownTts();
                    getInstance(activity).engineSelecting = true;
                    getOrInitTts();
                    // Stored after the rebuild; a non-empty config stops checkTtsData from
                    // starting another check.
                    TtsPreferences.INSTANCE.setVoiceConfig(jSONObject.toString());
                }
            }
        } else {
            try {
                jSONObject.put("result", "failed");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            z2 = false;
            // Saving even a failed result makes the config non-empty, so checkTtsData will not
            // start another check.
            TtsPreferences.INSTANCE.setVoiceConfig(jSONObject.toString());
        }
        // Also reached after each step of the automatic walk and when the intent carries no
        // availableVoices; outside an engine choice the no-engine dialog then appears.
        if (!z2) {
            hideLoading();
            if (!this.engineSelecting) {
                showNoEngineDialog(activity, true);
            }
        } else {
            // When the earlier call built an engine, this one only hides the loading dialog.
            getOrInitTts();
        }
        return z2;
    }

    /**
     * Returns the first engine whose non-empty name equals str; null for an empty str, an empty
     * list or no match.
     */
    public static TextToSpeech.EngineInfo findEngineByName(String str, List<TextToSpeech.EngineInfo> list) {
        TextToSpeech.EngineInfo engineInfo;
        if (TextUtils.isEmpty(str) || list.size() < 1) {
            return null;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                engineInfo = null;
                break;
            }
            engineInfo = (TextToSpeech.EngineInfo) it.next();
            if (!TextUtils.isEmpty(engineInfo.name) && str.equals(engineInfo.name)) {
                break;
            }
        }
        return engineInfo;
    }

    public void showNoEngineDialog(Context context2, boolean z) {
        // Shown only while the show-no-TTS-tip preference is false.
        if (!TtsPreferences.INSTANCE.getShowNoTTSTip()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context2);
            builder.setTitle(StringResources.ttslib_tip);
            builder.setMessage(StringResources.ttslib_no_tts_engine);
            // z picks the positive label, settings or OK, and both use OpenEngineSettingsListener;
            // the activity-result path passes true, a failed check launch false.
            builder.setPositiveButton(z ? StringResources.ttslib_setting : StringResources.ttslib_OK, new OpenEngineSettingsListener(this, context2));
            builder.setNegativeButton(StringResources.ttslib_cancel, new DisablePromptListener(this));
            builder.create();
            builder.show();
        }
    }

    public final void showNotHearDialog(TtsDialogCallback ttsDialogCallback) {
        try {
            TtsDialogFragment ttsDialogFragment = new TtsDialogFragment();
            ttsDialogFragment.downloadListener = new MoreEnginesClickListener(this);
            ttsDialogFragment.selectListener = new TtsEngineButtonListener(this);
            Activity currentActivity = getCurrentActivity();
            // Shown only from an AppCompatActivity; any failure is swallowed.
            if (currentActivity != null && (currentActivity instanceof AppCompatActivity)) {
                ttsDialogFragment.show(((AppCompatActivity) currentActivity).getSupportFragmentManager(), "TTSLibNotHearDialog");
            }
        } catch (Exception unused) {
        }
    }

    public void checkNetworkForGoogleTts(Context context2) {
        // Acts only when the voice-data-not-installed flag is set; engine packages other than the
        // two compared are ignored.
        if (TtsPreferences.INSTANCE.getDataNotInstall()) {
            String ttsPackage = getTtsPackage();
            if (TextUtils.equals(ttsPackage, "com.google.android.tts")) {
                // For this package the prompt is skipped only when the active network has type 1
                // and is connected and the network list shows a connected network of type 0 or 1;
                // no network or a failed query leads to the prompt.
                boolean z = false;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                        NetworkInfo activeNetworkInfo2 = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo2 != null && activeNetworkInfo2.getType() == 1 && activeNetworkInfo2.isConnected()) {
                            z = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (z) {
                    boolean z2 = false;
                    try {
                        ConnectivityManager connectivityManager2 = (ConnectivityManager) context2.getSystemService("connectivity");
                        if (connectivityManager2 != null) {
                            NetworkInfo[] allNetworkInfo = connectivityManager2.getAllNetworkInfo();
                            if (allNetworkInfo != null) {
                                int i = 0;
                                while (true) {
                                    if (i >= allNetworkInfo.length) {
                                        break;
                                    } else if (allNetworkInfo[i] != null && (allNetworkInfo[i].getType() == 1 || allNetworkInfo[i].getType() == 0) && allNetworkInfo[i].isConnected()) {
                                        z2 = true;
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (z2) {
                        return;
                    }
                }
                promptInstallData(ttsPackage);
            } else if (TextUtils.equals(ttsPackage, "com.samsung.SMT")) {
                promptInstallData(ttsPackage);
            }
        }
    }

    public final void promptInstallData(String str) {
        // The flag is set before the Activity check, so the prompt appears at most once and is
        // lost when no Activity is live; resetTtsSettings clears the flag.
        if (!TtsPreferences.INSTANCE.getHasShowNoVoiceDataDialog()) {
            TtsPreferences.INSTANCE.setHasShowNoVoiceDataDialog(true);
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new DownloadDialogTask(this, currentActivity, str));
            }
        }
    }

    public static String getTtsPackage() {
        return TtsPreferences.INSTANCE.getTtsEngineName();
    }

    public void speak(Context context2, String str, boolean z, ResultCallback resultCallback) {
        // Null or empty text becomes an empty string, which also serves as its utterance id.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // May start building the engine; until TtsEngineState reports ready, the call is dropped,
        // and the callback is neither stored nor run.
        TextToSpeech orInitTts = getOrInitTts();
        this.initializing = false;
        if (orInitTts != null && TtsEngineState.getInstance().isReady(context2)) {
            try {
                int speak2;
                if (resultCallback != null) {
                    // Keyed by text: speaking the same text twice before completion replaces the
                    // first callback, and the first completion delivers the second one.
                    pendingCallbacks.put(str, resultCallback);
                }
                // Set before speaking, so that a quick utterance's start is not missed.
                orInitTts.setOnUtteranceProgressListener(new UtteranceCallback(this));
                // Both branches use the text as utterance id, which UtteranceCallback uses to find
                // the callback; z true picks queue mode 0, false picks 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Bundle bundle = new Bundle();
                    bundle.putFloat("volume", volume);
                    speak2 = orInitTts.speak(str, z ? 0 : 1, bundle, str);
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("volume", volume + "");
                    hashMap.put("utteranceId", str);
                    speak2 = orInitTts.speak(str, z ? 0 : 1, hashMap);
                }
                int i = Build.VERSION.SDK_INT;
                // 0 is treated as success and re-arms one restart.
                if (speak2 == 0) {
                    this.retryCount = 0;
                    return;
                }
                // Only the first failure since the last success restarts the engine; the failed
                // text is not spoken again and its callback stays queued.
                if (this.retryCount < 1) {
                    TtsManager2.ManagerHolder.instance.shutdown(context2);
                    getOrInitTts();
                    this.retryCount++;
                }
                TtsManager2.ManagerHolder.instance.reportEvent("TTS播放失败", String.valueOf(speak2));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                TtsManager2.ManagerHolder.instance.reportEvent("TTS播放ERROR", String.valueOf(e.getClass()) + " " + e.getMessage());
            }
        }
    }
}
