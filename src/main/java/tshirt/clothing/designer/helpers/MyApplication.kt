package tshirt.clothing.designer.helpers

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The application. Keeps its [instance] for code without a context, and shows the app-open ad
 * to returning users.
 */
class MyApplication : Application() {
    private var appOpenAd: AppOpenAd? = null
    private var appOpenAdLoading = false
    private var appOpenAdLoadTime = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /**
     * Shows the app-open ad if one is loaded; the listener is always called when it is done, at once
     * for premium users or when no ad is ready (one is then loaded for the next start).
     */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (Constants.isPremiumUser || ad == null || System.currentTimeMillis() - appOpenAdLoadTime > AD_EXPIRY_MS) {
            appOpenAd = null
            listener.onShowAdComplete()
            loadAd()
            return
        }
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = done()
            override fun onAdFailedToShowFullScreenContent(error: AdError) = done()
            fun done() {
                listener.onShowAdComplete()
                loadAd()
            }
        }
        ad.show(activity)
    }

    private fun loadAd() {
        if (Constants.isPremiumUser || appOpenAdLoading || appOpenAd != null) return
        appOpenAdLoading = true
        AppOpenAd.load(this, AdConfig.APP_OPEN_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                appOpenAdLoadTime = System.currentTimeMillis()
                appOpenAdLoading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                appOpenAdLoading = false
            }
        })
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        lateinit var instance: MyApplication
        /** An app-open ad may be shown up to four hours after it loaded. */
        private const val AD_EXPIRY_MS = 4 * 60 * 60 * 1000L
    }
}
