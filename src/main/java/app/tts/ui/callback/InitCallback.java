package app.tts.ui.callback;

/**
 * Passed to TtsManager2.initWithLocale; every caller passes null.
 */
public interface InitCallback {
}
