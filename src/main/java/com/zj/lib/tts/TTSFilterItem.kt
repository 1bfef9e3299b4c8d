/*
 * Gson reads TTS_NAMES into name and languages into a list whose entries may be null.
 */
package com.zj.lib.tts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TTSFilterItem(
        @field:SerializedName("TTS_NAMES")
        val name: String,
        @field:SerializedName("languages")
        val languages: List<String?>
)
