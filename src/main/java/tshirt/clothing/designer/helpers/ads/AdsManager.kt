package tshirt.clothing.designer.helpers.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants

/**
 * Loads and shows the interstitial and rewarded ads. Premium users get none. Each ad shown counts
 * against the session and daily limits in [AdConfig]; over a limit there is no ad to show. With no ad,
 * the continue-if-not-loaded flag of its kind says whether to go on at once or to wait for a load first.
 */
class AdsManager {
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var interstitialLoading = false
    private var rewardLoading = false
    /** Called with whether an ad arrived, when the load in progress ends. */
    private val interstitialWaiters = ArrayList<(Boolean) -> Unit>()
    private val rewardWaiters = ArrayList<(Boolean) -> Unit>()
    private val shownThisSession = HashMap<String, Long>()

    fun loadInterstitialAd(activity: Activity) = loadInterstitial(activity, null)

    fun loadRewardAd(activity: Activity) = loadReward(activity, null)

    /** Shows an interstitial when there is one to show; [onDismissCallback] is called in every case. */
    fun showInterstitial(activity: Activity, onDismissCallback: () -> Unit) =
        interstitial(activity) { onDismissCallback() }

    /**
     * Unlocks an item for an ad: a rewarded ad when [rewardEnabled], else an interstitial. [callback]
     * gets true once the ad was watched; with no ad, the continue-if-not-loaded flag of that kind.
     */
    fun showUnlockAd(rewardEnabled: Boolean, activity: Activity, callback: (Boolean) -> Unit) = when {
        Constants.isPremiumUser -> callback(true)
        rewardEnabled -> rewarded(activity, callback)
        else -> interstitial(activity) { callback(it || AdConfig.continueAfterInterstitialAdNotLoaded) }
    }

    private fun loadInterstitial(activity: Activity, then: ((Boolean) -> Unit)?) {
        then?.let { interstitialWaiters += it }
        if (interstitialLoading || interstitialAd != null || Constants.isPremiumUser) return
        interstitialLoading = true
        InterstitialAd.load(activity, AdConfig.INTERSTITIAL_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = loaded(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = loaded(null)
                fun loaded(ad: InterstitialAd?) {
                    interstitialAd = ad
                    interstitialLoading = false
                    interstitialWaiters.toList().also { interstitialWaiters.clear() }.forEach { it(ad != null) }
                }
            })
    }

    private fun loadReward(activity: Activity, then: ((Boolean) -> Unit)?) {
        then?.let { rewardWaiters += it }
        if (rewardLoading || rewardedAd != null || Constants.isPremiumUser) return
        rewardLoading = true
        RewardedAd.load(activity, AdConfig.REWARDED_ID, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) = loaded(ad)
                override fun onAdFailedToLoad(error: LoadAdError) = loaded(null)
                fun loaded(ad: RewardedAd?) {
                    rewardedAd = ad
                    rewardLoading = false
                    rewardWaiters.toList().also { rewardWaiters.clear() }.forEach { it(ad != null) }
                }
            })
    }

    /** Shows an interstitial if allowed and available; [done] gets whether one was shown. */
    private fun interstitial(activity: Activity, done: (Boolean) -> Unit) {
        if (Constants.isPremiumUser ||
            !underLimit(activity, INTERSTITIAL, AdConfig.interstitialAdSessionLimit, AdConfig.interstitialAdDailyLimit)
        ) return done(false)
        val ad = interstitialAd
        if (ad == null) {
            if (AdConfig.continueAfterInterstitialAdNotLoaded) {
                done(false)
                loadInterstitialAd(activity)
            } else loadInterstitial(activity) { if (it) interstitial(activity, done) else done(false) }
            return
        }
        interstitialAd = null
        countShown(activity, INTERSTITIAL)
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = next(true)
            override fun onAdFailedToShowFullScreenContent(error: AdError) = next(false)
            fun next(shown: Boolean) {
                done(shown)
                loadInterstitialAd(activity)
            }
        }
        ad.show(activity)
    }

    /** Shows a rewarded ad if allowed and available; [done] gets whether the reward was earned. */
    private fun rewarded(activity: Activity, done: (Boolean) -> Unit) {
        if (!underLimit(activity, REWARDED, AdConfig.rewardAdSessionLimit, AdConfig.rewardAdDailyLimit))
            return done(AdConfig.continueAfterRewardAdNotLoaded)
        val ad = rewardedAd
        if (ad == null) {
            if (AdConfig.continueAfterRewardAdNotLoaded) {
                done(true)
                loadRewardAd(activity)
            } else loadReward(activity) { if (it) rewarded(activity, done) else done(false) }
            return
        }
        rewardedAd = null
        countShown(activity, REWARDED)
        var earned = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = next(earned)
            override fun onAdFailedToShowFullScreenContent(error: AdError) = next(false)
            fun next(rewarded: Boolean) {
                done(rewarded)
                loadRewardAd(activity)
            }
        }
        ad.show(activity) { earned = true }
    }

    private fun underLimit(context: Context, type: String, sessionLimit: Long, dailyLimit: Long) =
        (shownThisSession[type] ?: 0L) < sessionLimit && shownToday(context, type) < dailyLimit

    private fun shownToday(context: Context, type: String): Long {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return if (prefs.getString("${type}Day", "") == today()) prefs.getLong("${type}Count", 0L) else 0L
    }

    private fun countShown(context: Context, type: String) {
        shownThisSession[type] = (shownThisSession[type] ?: 0L) + 1
        val count = shownToday(context, type) + 1
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("${type}Day", today()).putLong("${type}Count", count).apply()
    }

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    companion object {
        val shared = AdsManager()
        private const val PREFS = "ads_shown"
        private const val INTERSTITIAL = "interstitial"
        private const val REWARDED = "rewarded"
    }
}
