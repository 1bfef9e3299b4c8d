/*
 * Groups the text-to-speech settings in a preference store named "tts_sp". Each property is
 * delegated to pref with a default value and a key, covering the engine and voice choice, mute
 * switches, dialog-shown flags and volumes. The key string is the stored identity, so renaming a
 * property is harmless but changing its key string is not.
 */
package app.tts

import app.prefs.context.BasePreferences

object TtsPreferences : BasePreferences() {
    override val preferenceName: String = "tts_sp"

    /**
     * Returns true unconditionally, so this store is always reported as enabled.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    var showNoTTSTip: Boolean by pref(false, "show_no_tts_tip")

    var voiceConfig: String by pref("", "voice_config")

    var voiceLanguage: String by pref("", "voice_language")

    var ttsEngineLabel: String by pref("", "tts_engine_label")

    var ttsEngineName: String by pref("", "tts_engine_name")

    var speakerMute: Boolean by pref(false, "speaker_mute")

    var voiceMute: Boolean by pref(false, "voice_mute")

    var soundMute: Boolean by pref(false, "sound_mute")

    var allSoundMute: Boolean by pref(false, "all_sound_mute")

    /**
     * The key carries a "speaker_" prefix that the property name lacks.
     */
    var enableAudioFocus: Boolean by pref(false, "speaker_enable_request_audio_focus")

    var selectedPreferredTTS: Boolean by pref(false, "is_selected_preferred_tts_engine")

    /**
     * is tts can be used.
     */
    var ttsCanUse: Boolean by pref(false, "tts_can_use")

    var checkedDefaultEngine: Boolean by pref(false, "has_checked_default_engine")

    var hasShowUnavailableDialog: Boolean by pref(false, "has_show_tts_not_available_dialog")

    var dataNotInstall: Boolean by pref(false, "tts_data_not_install")

    var hasShowNoVoiceDataDialog: Boolean by pref(false, "has_show_no_voice_data_dialog")

    /**
     * Defaults to 1f. Unlike the keys above, this key comes from StringResources, and pref is
     * given a third argument, false.
     */
    var voiceVolume: Float by pref(1f, StringResources.key_tts_voice_volume, false)

    var soundVolume: Float by pref(1f, StringResources.key_sound_effect_volume, false)

}
