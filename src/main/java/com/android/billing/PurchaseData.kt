/*
 * Keeps purchased SKU strings and checks ownership by exact list match.
 */
package com.android.billing

import androidx.annotation.Keep

@Keep
data class PurchaseData(val purchaseList: List<String> = mutableListOf()) {
    fun isPurchased(sku: String): Boolean {
        return purchaseList.contains(sku)
    }
}
