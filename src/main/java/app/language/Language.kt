package app.language

import java.util.Locale

/**
 * One entry of the language list: the name shown in the language dialog, its code and its Locale.
 */
class Language(val name: String, val code: String, val locale: Locale)
