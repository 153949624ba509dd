package tshirt.clothing.designer.ui.saving

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.showPremiumContentDialog
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.helpers.watermark.BitmapUtils

/**
 * The watermark of the export screens (SavingActivity, ImageSavingActivity): free output carries
 * it, and its badge, shown to free users, unlocks this visit through premium or a rewarded ad.
 */
abstract class WatermarkSavingActivity : AppCompatActivity() {
    var adUnlockSession = false

    /** The watermark badge a free user taps to unlock. */
    protected abstract val watermarkBadge: View

    override fun onResume() {
        super.onResume()
        showHideWatermark()
    }

    /**
     * Subscribe or, where the unlock dialog is configured and the country is not a premium
     * locale, watch a rewarded ad; a reward unlocks this visit and then runs onUnlocked.
     */
    protected fun unlock(onUnlocked: () -> Unit) {
        if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
            showPremiumContentDialog(
                onSubscribeClicked = { goToPremiumScreen() },
                onViewAdClicked = {
                    AdsManager.shared.showUnlockAd(AdConfig.rewardAdEnabled, this) { rewarded ->
                        if (rewarded) {
                            adUnlockSession = true
                            onUnlocked()
                        } else {
                            showToast(resources.getString(R.string.failed_to_load_ad))
                        }
                    }
                }
            )
        } else {
            goToPremiumScreen()
        }
    }

    private fun goToPremiumScreen() {
        if (Constants.isPremiumUser) return
        startActivity(getPremiumIntent())
        overridePendingTransition(R.anim.slide_in_to_top, 0)
    }

    protected fun showHideWatermark() = runOnUiThread {
        watermarkBadge.visibility =
            if (Constants.isPremiumUser || adUnlockSession) View.GONE else View.VISIBLE
    }

    protected fun watermarked(bitmap: Bitmap): Bitmap {
        if (Constants.isPremiumUser || adUnlockSession) return bitmap
        return try {
            val side = resources.getDimension(com.intuit.sdp.R.dimen._40sdp).toInt()
            val mark = BitmapUtils.shared.getImageWaterMarkFromView(
                this, BitmapUtils.shared.getTransparentBitmap(side, side), R.layout.layout_watermark
            )
            BitmapUtils.shared.overlayBitmapToPosition(bitmap, mark!!)!!
        } catch (e: Exception) {
            bitmap
        }
    }
}
