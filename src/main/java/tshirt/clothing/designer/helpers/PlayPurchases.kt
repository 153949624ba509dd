package tshirt.clothing.designer.helpers

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.data.room.AppDatabase

/**
 * Play Billing: the paywall products, purchases, and premium restored from what the account owns.
 * Callbacks come from the billing client, which does not promise the main thread.
 */
class PlayPurchases {
    private var client: BillingClient? = null
    private var purchaseCallback: ((Boolean, String?) -> Unit)? = null

    /** The monthly, yearly and discounted yearly subscriptions and the lifetime product, as far as the store knows them. */
    fun initializeClass(activity: Activity, callback: (List<ProductDetails>) -> Unit) = connect(activity) { c ->
        if (c == null) return@connect callback(emptyList())
        query(c, BillingClient.ProductType.SUBS, Constants.MONTHLY_SUB_ID, Constants.YEARLY_SUB_ID, Constants.YEARLY_SUB_DISCOUNTED_ID) { subs ->
            query(c, BillingClient.ProductType.INAPP, Constants.ONETIME_ID) { callback(subs + it) }
        }
    }

    /** Buys [details] (a subscription through its first offer); [callback] gets success and a message. */
    fun purchasePackageNow(details: ProductDetails, activity: Activity, callback: (Boolean, String?) -> Unit) =
        connect(activity) { c ->
            if (c == null) return@connect callback(false, "Billing is unavailable")
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
            purchaseCallback = callback
            val result = c.launchBillingFlow(
                activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
            )
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                purchaseCallback = null
                callback(false, result.debugMessage)
            }
        }

    /** Asks the store whether the account owns a product; if so, premium is restored into [Constants] and Room. */
    fun getCurrentPremiumStatus(context: Context, callback: (Boolean) -> Unit) = connect(context) { c ->
        if (c == null) return@connect callback(false)
        owned(c, BillingClient.ProductType.SUBS) { subs ->
            owned(c, BillingClient.ProductType.INAPP) { inApp ->
                val bought = subs + inApp
                if (bought.isNotEmpty()) {
                    acknowledge(bought)
                    Constants.premiumUser = true
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getInstance(context.applicationContext).daoPref().updatePrefData(true)
                    }
                }
                callback(bought.isNotEmpty())
            }
        }
    }

    /** Runs [then] with a connected client, or with null when billing is unavailable. */
    private fun connect(context: Context, then: (BillingClient?) -> Unit) {
        client?.takeIf { it.isReady }?.let { return then(it) }
        val c = BillingClient.newBuilder(context.applicationContext).setListener { result, purchases ->
            onPurchasesUpdated(result, purchases)
        }.enablePendingPurchases().build()
        c.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                if (ok) client = c
                then(if (ok) c else null)
            }

            override fun onBillingServiceDisconnected() {
                client = null
            }
        })
    }

    private fun query(c: BillingClient, type: String, vararg ids: String, then: (List<ProductDetails>) -> Unit) {
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        c.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, list ->
            then(list)
        }
    }

    /** The purchased (not pending) products of [type]. */
    private fun owned(c: BillingClient, type: String, then: (List<Purchase>) -> Unit) =
        c.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { _, list ->
            then(list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val callback = purchaseCallback ?: return
        purchaseCallback = null
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (result.responseCode == BillingClient.BillingResponseCode.OK && bought.isNotEmpty()) {
            acknowledge(bought)
            callback(true, "Purchase Successful")
        } else {
            callback(false, result.debugMessage.ifEmpty { "Purchase failed" })
        }
    }

    /** Play refunds purchases that are not acknowledged within three days. */
    private fun acknowledge(purchases: List<Purchase>) = purchases.filter { !it.isAcknowledged }.forEach {
        client?.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) {}
    }

    companion object {
        @JvmField
        val shared = PlayPurchases()

        fun getShared() = shared
    }
}

/** The paid recurring phase of a plan: the last phase with a price (a free trial comes first). */
fun ProductDetails.PricingPhases.getPricingPhase(): ProductDetails.PricingPhase =
    pricingPhaseList.lastOrNull { it.priceAmountMicros > 0 } ?: pricingPhaseList.last()
