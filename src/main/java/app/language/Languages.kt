/*
 * Catalogues the supported interface languages, each pairing a native display name, a short code
 * and a Locale, and keeps a mutable list that decides which of them are offered and in what order.
 * The list is read by index through getLanguage and getLanguageNames, and can be replaced
 * wholesale with setLanguages. So an index taken from the names array matches getLanguage only
 * until the list is next replaced.
 */
package app.language

import java.util.Locale

object Languages {

    @JvmStatic
    val english = Language("English", "en", Locale.ENGLISH)
    @JvmStatic
    val french = Language("Français", "fr", Locale.FRENCH)
    @JvmStatic
    val italian = Language("Italiano", "it", Locale.ITALY)
    @JvmStatic
    val german = Language("Deutsch", "de", Locale.GERMANY)
    @JvmStatic
    val spanish = Language("Español", "es", Locale("es"))
    @JvmStatic
    val russian = Language("Русский", "ru", Locale("ru"))
    @JvmStatic
    val portuguese = Language("Português", "pt", Locale("pt"))
    @JvmStatic
    val dutch = Language("Nederlands", "nl", Locale("nl"))
    @JvmStatic
    val swedish = Language("Svenska", "sv", Locale("sv"))
    @JvmStatic
    val polish = Language("Polski", "pl", Locale("pl"))
    @JvmStatic
    val japanese = Language("日本語", "ja", Locale("ja"))
    @JvmStatic
    val korean = Language("한국어", "ko", Locale.KOREA)
    @JvmStatic
    val turkish = Language("Türkçe", "tr", Locale("tr"))
    @JvmStatic
    val danish = Language("Dansk", "da", Locale("da"))
    @JvmStatic
    val arabic = Language("العربية", "ar", Locale("ar"))
    /**
     * Uses the legacy Java code "in" rather than "id", both as the code and in the Locale.
     */
    @JvmStatic
    val indonesian = Language("Indonesia", "in", Locale("in", "ID"))
    @JvmStatic
    val persian = Language("فارسی", "fa", Locale("fa"))
    @JvmStatic
    val chineseSimplified = Language("简体中文", "zh", Locale.SIMPLIFIED_CHINESE)
    /**
     * Shares code "zh" with chineseSimplified, so only the Locale tells them apart.
     */
    @JvmStatic
    val chineseTraditional = Language("繁體中文", "zh", Locale.TAIWAN)

    /**
     * Holds the same instances as the fields above, in this order, so index 0 is english and index
     * 18 is chineseTraditional until setLanguages runs.
     */
    private var languages = mutableListOf(
        english, french, italian, german, spanish, russian, portuguese, dutch, swedish,
        polish, japanese, korean, turkish, danish, arabic, indonesian, persian,
        chineseSimplified, chineseTraditional
    )

    /**
     * Captured once, when the object is first initialized, so later changes to the system default
     * do not reach it.
     */
    @JvmField
    var locale: Locale = Locale.getDefault()

    @JvmField
    var debug = false

    @JvmStatic
    fun setLanguages(vararg list: Language) {
        // Clearing first means the new list fully replaces the old order, and every saved index
        // now points into the new list; an empty call leaves getLanguage returning null for every
        // index.
        languages.clear()
        languages.addAll(list)
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * The language at index in the list, or null when index is outside it (-1: none saved).
     */
    @JvmStatic
    fun getLanguage(index: Int): Language? = languages.getOrNull(index)

    @JvmStatic
    fun getLanguageNames(): Array<CharSequence> {
        // Names come out in list order, so position i here is the language that getLanguage(i)
        // returns.
        return languages.map { it.name }.toTypedArray()
    }

}
