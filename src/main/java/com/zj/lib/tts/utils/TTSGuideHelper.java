/*
 * Walks a text-to-speech setup guide through steps, starting at CHECK_ENGINE_EXIST. advance()
 * dispatches on the step's ordinal: ordinal 0 runs checkEngine, ordinal 1 restarts the engine-init
 * loop on the main-thread handler, and any other ordinal does nothing. When an engine exists,
 * checkEngine saves the Google engine's name and label to PrefsHelper, moves to CHECK_DATA and
 * tells the listener. The broadcast receiver re-runs checkEngine when the Google TTS package is
 * installed. Listener callbacks report each result.
 */
package com.zj.lib.tts.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import lib.media.core.tts.PrefsHelper;
import lib.media.core.tts.TTSManager;
import lib.media.core.tts.TtsSettingsLauncher;
import lib.media.core.tts.guide.GuideInitListener;

import kotlin.jvm.internal.Intrinsics;

public final class TTSGuideHelper {
    public final Context context;
    public final Handler handler;
    public TTSGuideListener listener;
    public BroadcastReceiver receiver;
    /**
     * Current guide step; checkEngine moves it from CHECK_ENGINE_EXIST to CHECK_DATA.
     */
    public TTSGuideStep step;
    public TextToSpeech tts;

    public interface TTSGuideListener {
        void onEngineChecked(boolean success);
        void onStepChanged(TTSGuideStep step);
        void onDataChecked(boolean success);
    }


    public TTSGuideHelper(Context context, TTSGuideListener listener) {
        if (context != null) {
            this.context = context;
            this.listener = listener;
            this.step = TTSGuideStep.CHECK_ENGINE_EXIST;
            // Each message, whatever its what value, shuts down the previous engine, builds a new
            // one with the saved engine name and GuideInitListener, and re-sends itself after 5000
            // ms, so initialisation retries every 5 seconds until the messages are removed.
            this.handler = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        try {
                            if (tts != null) {
                                tts.shutdown();
                            }
                            tts = new TextToSpeech(context, new GuideInitListener(TTSGuideHelper.this), PrefsHelper.INSTANCE.getEngineName());
                            sendEmptyMessageDelayed(0, 5000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The Kotlin-style null check throws, so the statement after it is never
                        // reached.
                        Intrinsics.throwParameterIsNullException("msg");
                        throw null;
                    }
                }
            };
            // Reacts only to PACKAGE_ADDED for "com.google.android.tts": it re-checks the engine
            // and then unregisters itself, so it acts at most once per registration; other
            // packages and actions are ignored.
            this.receiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    if (context != null) {
                        if (intent != null) {
                            if (Intrinsics.areEqual("android.intent.action.PACKAGE_ADDED", intent.getAction())) {
                                try {
                                    Uri data = intent.getData();
                                    String schemeSpecificPart;
                                    // A missing data URI or package part becomes an empty string,
                                    // which never matches the engine package.
                                    if (data == null || (schemeSpecificPart = data.getSchemeSpecificPart()) == null) {
                                        schemeSpecificPart = "";
                                    }
                                    if (Intrinsics.areEqual(schemeSpecificPart, "com.google.android.tts")) {
                                        checkEngine();
                                        try {
                                            TTSGuideHelper.this.context.unregisterReceiver(TTSGuideHelper.this.receiver);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        Intrinsics.throwParameterIsNullException("intent");
                        throw null;
                    }
                    Intrinsics.throwParameterIsNullException("context");
                    throw null;
                }
            };
        } else {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
    }

    public final void advance() {
        int i = this.step.ordinal();
        if (i == 0) {
            checkEngine();
        } else if (i == 1) {
            // Clearing all pending messages before sending one keeps a single retry loop and
            // restarts its 5-second timer.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.sendEmptyMessage(0);
        }
    }

    public final void checkEngine() {
        // Acts only in the first step; calls in any other step, including a receiver callback
        // after the step has moved on, do nothing.
        if (this.step == TTSGuideStep.CHECK_ENGINE_EXIST) {
            boolean engineExists = TtsSettingsLauncher.hasTtsEngine(context);
            TTSGuideListener currentListener = this.listener;
            if (currentListener != null) {
                // The listener hears the result whether or not an engine was found; with no
                // engine, the step stays at CHECK_ENGINE_EXIST, so a later call can check again.
                currentListener.onEngineChecked(engineExists);
            }
            if (engineExists) {
                // The engine list comes from a new TextToSpeech built with no init listener; only
                // the Google engine's entry is looked up.
                TextToSpeech.EngineInfo info = TtsSettingsLauncher.findEngine("com.google.android.tts", new TextToSpeech(context, null).getEngines());
                PrefsHelper prefs = PrefsHelper.INSTANCE;
                prefs.setEngineChecked(true);
                // If the Google engine is not in the list, the saved name and label stay
                // unchanged, but the engine is still marked checked and the step still advances.
                if (info != null) {
                    String name = info.name;
                    String label = info.label;
                    TTSManager.Logger logger = TTSManager.LoggerHolder.INSTANCE.logger;
                    if (logger != null) {
                        logger.logEvent("TTS设置默认引擎", name);
                    }
                    prefs.setEngineLabel(label);
                    prefs.setEngineName(name);
                }
                // The step advances before the listener is told, so onStepChanged already sees
                // CHECK_DATA.
                this.step = TTSGuideStep.CHECK_DATA;
                TTSGuideListener currentListener2 = this.listener;
                if (currentListener2 != null) {
                    currentListener2.onStepChanged(this.step);
                }
            }
        }
    }
}
