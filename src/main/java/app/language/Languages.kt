package app.language

import java.util.Locale

object Languages {

    val ENGLISH = Language("English", "en", Locale.ENGLISH)
    val FRENCH = Language("Français", "fr", Locale.FRENCH)
    val ITALIAN = Language("Italiano", "it", Locale.ITALY)
    val GERMAN = Language("Deutsch", "de", Locale.GERMANY)
    val SPANISH = Language("Español", "es", Locale("es"))
    val RUSSIAN = Language("Русский", "ru", Locale("ru"))
    val PORTUGUESE = Language("Português", "pt", Locale("pt"))
    val DUTCH = Language("Nederlands", "nl", Locale("nl"))
    val SWEDISH = Language("Svenska", "sv", Locale("sv"))
    val POLISH = Language("Polski", "pl", Locale("pl"))
    val JAPANESE = Language("日本語", "ja", Locale("ja"))
    val KOREAN = Language("한국어", "ko", Locale.KOREA)
    val TURKISH = Language("Türkçe", "tr", Locale("tr"))
    val DANISH = Language("Dansk", "da", Locale("da"))
    val ARABIC = Language("العربية", "ar", Locale("ar"))
    /**
     * "in" is the legacy Indonesian code that java.util.Locale uses in place of "id".
     */
    val INDONESIAN = Language("Indonesia", "in", Locale("in", "ID"))
    val PERSIAN = Language("فارسی", "fa", Locale("fa"))
    val CHINESE_SIMPLIFIED = Language("简体中文", "zh", Locale.SIMPLIFIED_CHINESE)
    /**
     * Shares code "zh" with CHINESE_SIMPLIFIED, so only the Locale tells them apart.
     */
    val CHINESE_TRADITIONAL = Language("繁體中文", "zh", Locale.TAIWAN)

    private var languages = mutableListOf(
        ENGLISH, FRENCH, ITALIAN, GERMAN, SPANISH, RUSSIAN, PORTUGUESE, DUTCH, SWEDISH,
        POLISH, JAPANESE, KOREAN, TURKISH, DANISH, ARABIC, INDONESIAN, PERSIAN,
        CHINESE_SIMPLIFIED, CHINESE_TRADITIONAL
    )

    /**
     * Read once when the object initializes; later changes to the JVM default are not picked up.
     */
    var locale: Locale = Locale.getDefault()

    private var debug = false

    /**
     * Replaces the whole list, so names follow the order given here; no arguments gives an empty
     * names array.
     */
    fun setLanguages(vararg list: Language) {
        languages.clear()
        languages.addAll(list)
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun getLanguageNames(): Array<CharSequence> {
        return languages.map { it.name }.toTypedArray()
    }

}
