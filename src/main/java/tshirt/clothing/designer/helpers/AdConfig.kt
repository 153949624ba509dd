package tshirt.clothing.designer.helpers

import androidx.lifecycle.MutableLiveData

/**
 * Ad unit ids and ad settings, filled from the database `config` node (MainActivity.setupFirebaseKeys).
 * Limits count the ads shown per app session and per day.
 */
object AdConfig {
    var REWARDED_ID = "YOUR_REWARDED_AD_UNIT_ID"
    var INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID"
    var APP_OPEN_ID = "YOUR_APP_OPEN_AD_UNIT_ID"
    /** Observed by the home screen, which shows a banner for each id. */
    val BANNER_ID = MutableLiveData<String>()
    var showUnlockDialog = true
    var rewardAdEnabled = true
    var continueAfterRewardAdNotLoaded = false
    var continueAfterInterstitialAdNotLoaded = true
    var rewardAdDailyLimit = 10L
    var rewardAdSessionLimit = 5L
    var interstitialAdDailyLimit = 20L
    var interstitialAdSessionLimit = 10L
}
