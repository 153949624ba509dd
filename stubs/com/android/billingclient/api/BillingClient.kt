// A stand-in for Play Billing's BillingClient. It serves this app's store catalogue and answers that nothing
// is owned; every purchase fails with BILLING_UNAVAILABLE. Only a test may set [paidForTest]: then purchases
// go through and what was bought is reported as owned.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    /**
     * Connects at once and never reports a disconnection; calls made before connecting still
     * answer OK here, where Play Billing answers SERVICE_DISCONNECTED.
     */
    fun startConnection(listener: BillingClientStateListener) = post {
        isReady = true
        listener.onBillingSetupFinished(ok)
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = post {
        listener.onProductDetailsResponse(ok, catalogue.filter { p ->
            params.productList.any { it.productId == p.productId && it.productType == p.productType }
        })
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = post {
        listener.onQueryPurchasesResponse(ok,
            if (paidForTest) owned.filter { it.first == params.productType }.map { it.second } else emptyList())
    }

    /**
     * Only the first product is bought, at once and with no purchase screen; the activity and
     * offer token go unused here.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!paidForTest) return BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Purchases are not available here")
        val details = params.productDetailsParamsList[0].productDetails
        val purchase = Purchase("test-token-${owned.size + 1}")
        owned += details.productType to purchase
        post { listener?.onPurchasesUpdated(ok, listOf(purchase)) }
        return ok
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = post {
        owned.forEach { if (it.second.purchaseToken == params.purchaseToken) it.second.isAcknowledged = true }
        listener.onAcknowledgePurchaseResponse(ok)
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        /** Test only: the store then takes payments and reports them as owned. */
        @VisibleForTesting
        @JvmStatic
        var paidForTest = false

        private val owned = ArrayList<Pair<String, Purchase>>()
        private val ok = BillingResult(BillingResponseCode.OK, "")

        private fun offer(token: String, vararg phases: ProductDetails.PricingPhase) =
            listOf(ProductDetails.SubscriptionOfferDetails(token, ProductDetails.PricingPhases(phases.toList())))

        private fun phase(price: String, micros: Long) = ProductDetails.PricingPhase(price, micros, "USD")

        /** The products the store offers this app. */
        private val catalogue = listOf(
            ProductDetails("monthly_subscription", ProductType.SUBS, offer("monthly", phase("$1.99", 1_990_000)), null),
            ProductDetails("yearly_subscription", ProductType.SUBS,
                offer("yearly-trial", phase("Free", 0), phase("$8.99", 8_990_000)), null),
            ProductDetails("yearly_subscription_discounted", ProductType.SUBS, offer("yearly-discounted", phase("$4.99", 4_990_000)), null),
            ProductDetails("life_time_main", ProductType.INAPP, null,
                ProductDetails.OneTimePurchaseOfferDetails("$10.99", 10_990_000, "USD"))
        )

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
