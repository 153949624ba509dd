/*
 * Loads the Remote Config defaults from the XML resource, then fetches and activates the server
 * values, and once that chain completes copies nine keys into the static fields of Constants for
 * paywall, ad frequency and subscription settings. The listener runs on failure as well as
 * success, so the fields then take whatever values are active or the defaults.
 */
package tshirt.clothing.designer.helpers

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import tshirt.clothing.designer.R

/** Copies the Firebase Remote Config values (defaults in R.xml.remote_config_defaults) into [Constants]. */
class RemoteConfig {
    fun fetchConfig(activity: Activity) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.remote_config_defaults)
            .continueWithTask { config.fetchAndActivate() }
            .addOnCompleteListener(activity) {
                Constants.paywallfrequencyOnAppLaunch = config.getLong("paywallfrequencyOnAppLaunch")
                Constants.paywallfrequencyPremiumContry = config.getLong("paywallfrequencyPremiumCountries")
                Constants.interstitialAdFrequencyOnTemplateSave = config.getLong("interstitialAdFrequencyOnTemplateSave")
                Constants.interstitialAdFrequencyOnTemplateOpen = config.getLong("interstitialAdFrequencyOnTemplateOpen")
                Constants.isContinueEnabledOnPaywall = config.getBoolean("isContinueEnabledOnPaywall")
                Constants.isCrossBtnEnabledOnPaywall = config.getBoolean("isCrossBtnEnabledOnPaywall")
                Constants.isSubscriptionEnabled = config.getBoolean("isSubscriptionEnabled")
                Constants.backBtnAvailableOnPremiumScreen = config.getBoolean("backBtnAvailableOnPremiumScreen")
                Constants.premiumScreenVariation = config.getString("premiumScreenVariation")
            }
    }

    companion object {
        val shared = RemoteConfig()
    }
}
