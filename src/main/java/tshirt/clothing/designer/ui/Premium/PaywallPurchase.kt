package tshirt.clothing.designer.ui.Premium

import android.app.Activity
import android.widget.Toast
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.PlayPurchases

/**
 * Buys [details] for the paywall dialogs, as the paywalls do: on success the user becomes
 * premium (in memory and in Room) and the paywall closes; either way the store's message shows.
 */
internal fun Activity.buyPremium(details: ProductDetails) {
    PlayPurchases.shared.purchasePackageNow(details, this) { success, message ->
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        if (success) {
            Constants.premiumUser = true
            CoroutineScope(Dispatchers.IO).launch {
                AppDatabase.getInstance(this@buyPremium).daoPref().updatePrefData(true)
            }
            leavePaywall()
        }
    }
}

/** Closes the paywall sliding down, as its own close does. */
internal fun Activity.leavePaywall() {
    finish()
    overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
}
