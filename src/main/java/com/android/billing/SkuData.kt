/*
 * Maps SKUs to optional details; a lookup gives null for missing keys and null values.
 */
package com.android.billing

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SkuData(var skuDetailMap: Map<String, SkuDetail?> = mutableMapOf()) : Serializable {
    fun getSkuDetail(sku: String): SkuDetail? {
        return skuDetailMap[sku]
    }
}
