// A stand-in for Play Billing's Purchase.
package com.android.billingclient.api

class Purchase(val purchaseToken: String) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set
}
