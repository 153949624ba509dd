/*
 * Shows a subscription paywall for one yearly plan: a vertical list of trial-timeline steps, a
 * price line filled from Play Billing product details, and buttons to buy, close, see more
 * packages or open legal pages. initViews builds everything once from onCreate. It seeds
 * premiumPackageList with one default entry, and the PlayPurchases callback then overwrites that
 * entry and stores the fetched ProductDetails in premiumArrayList. The continue button looks up
 * the yearly product in premiumArrayList, so a tap before details arrive finds nothing and does
 * nothing. A successful purchase marks the user premium in Constants and the database, then closes
 * the screen through finishScreen.
 */
package tshirt.clothing.designer.ui.Premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.ProductDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.databinding.ActivityPremiumWsubsAbBinding
import tshirt.clothing.designer.extensions.openUrl
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.PlayPurchases
import tshirt.clothing.designer.helpers.getPricingPhase
import tshirt.clothing.designer.ui.Premium.model.PremiumFeaturesModel
import tshirt.clothing.designer.ui.Premium.model.PremiumPackageModel
import tshirt.clothing.designer.ui.Premium.presentation.PremiumFeaturesAdapter

class PremiumActivityWSubsAB: AppCompatActivity() {

    private lateinit var binding: ActivityPremiumWsubsAbBinding
    /**
     * Starts empty and is replaced wholesale by the PlayPurchases callback; the purchase click
     * handler reads it to find the yearly product.
     */
    private var premiumArrayList = listOf<ProductDetails>()
    /**
     * Holds exactly one entry, added in initViews, and the code always addresses it as index 0.
     */
    var premiumPackageList = ArrayList<PremiumPackageModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumWsubsAbBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initViews()
    }

    private fun initViews() {
        // Each entry is one step of the trial timeline; the last flag is true for the first two
        // steps and false for the later ones.
        val premiumFeaturesList = arrayListOf<PremiumFeaturesModel>()
        premiumFeaturesList.apply {
            add(
                PremiumFeaturesModel(
                    R.drawable.ic_checkmark,
                    "Install T-Shirt Designer",
                    arrayListOf("The first step in your journey"),
                    true
                )
            )
            add(
                PremiumFeaturesModel(
                    R.drawable.ic_lock_open,
                    "Today",
                    arrayListOf("Full access to T-Shirt Designer"),
                    true
                )
            )
            add(
                PremiumFeaturesModel(
                    R.drawable.ic_bell,
                    "Day 2",
                    arrayListOf("Reminder about the end of your trial"),
                    false
                )
            )
            add(
                PremiumFeaturesModel(
                    R.drawable.ic_star_premium,
                    "Day 3",
                    arrayListOf("Automatic Account Debiting.", "Cancel anytime at least 24 hours before your subscription expires"),
                    false
                )
            )
        }
        binding.premiumFeaturesRecycler.apply {
            adapter = PremiumFeaturesAdapter(premiumFeaturesList)
            layoutManager = LinearLayoutManager(this@PremiumActivityWSubsAB, RecyclerView.VERTICAL, false)
        }

        // back cross btn visibility logic
        if (Constants.showCrossBtnOnPremium) {
            binding.acBackPremium.visibility = View.VISIBLE
        } else {
            binding.acBackPremium.visibility = View.INVISIBLE
        }

        // Placeholder values shown until billing details replace the price, span, digit price and
        // currency below.
        premiumPackageList.add(PremiumPackageModel("$8.99", true, "82%\nOFF", "3 Days Free Trial", "Yearly Plan"))
        PlayPurchases.shared.initializeClass(this) { productDetails ->
            premiumArrayList = productDetails.toList()

            // Only the product matching YEARLY_SUB_ID updates the entry; if it is absent, the
            // default "$8.99" stays in place.
            premiumArrayList.firstOrNull {
                it.productId == Constants.YEARLY_SUB_ID
            }?.let {
                // Price fields come from the first offer's pricing phase, as chosen by
                // getPricingPhase.
                premiumPackageList[0].price = it.subscriptionOfferDetails?.get(0)!!
                    .pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[0].packageSpan = "Yearly Plan"
                // Micros are divided with integer division and truncated, e.g. 8,990,000 micros
                // gives 8.
                premiumPackageList[0].packagePriceInDigits = it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceAmountMicros / 1000000
                premiumPackageList[0].priceCurrencyCode = it.subscriptionOfferDetails?.get(0)!!.pricingPhases.getPricingPhase().priceCurrencyCode
            }

            // View changes are posted through runOnUiThread so they run on the main thread,
            // whichever thread delivers the callback.
            runOnUiThread {
                binding.freeTrialText.text = "Try 3 days free, then ${premiumPackageList[0].price}/Year"
                // The continue button is enabled here, after the price text is set.
                binding.acPremiumContinueBtn.isEnabled = true
            }
        }

        binding.acPremiumContinueBtn.setOnClickListener {
            val premiumPackage = premiumArrayList.firstOrNull { premium ->
                premium.productId == Constants.YEARLY_SUB_ID
            }
            premiumPackage?.let {
                // On success the screen records premium status in memory first, then persists it,
                // then closes; on failure it only shows the message.
                PlayPurchases.shared.purchasePackageNow(premiumPackage, this@PremiumActivityWSubsAB) { success, message ->
                    if (success) {
                        Toast.makeText(this@PremiumActivityWSubsAB, message, Toast.LENGTH_SHORT).show()
                        Constants.premiumUser = true
                        // The database write runs on the IO dispatcher in its own scope, so it is
                        // not tied to this activity, which finishes immediately afterwards.
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(this@PremiumActivityWSubsAB).daoPref().updatePrefData(true)
                        }
                        finishScreen()
                    } else {
                        Toast.makeText(this@PremiumActivityWSubsAB, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.acBackPremium.setOnClickListener {
            // With discounts enabled, closing opens the offer dialog instead of leaving the
            // screen.
            if (Constants.discountEnabled) {
                DiscountOfferDialog().apply {
                    show(supportFragmentManager, tag)
                }
            } else {
                finishScreen()
            }
        }

        binding.viewMorePackages.setOnClickListener {
            ViewAllPackagesDialog().apply {
                show(supportFragmentManager, tag)
            }
        }

        binding.termsConditionsTxt.setOnClickListener {
            openUrl("https://legal.example/terms-of-service")
        }
        binding.privacyPolicyTxt.setOnClickListener {
            openUrl("https://legal.example/privacy-policy")
        }

        shineAnimation()
    }

    private fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(anim)
        // The listener restarts the same animation each time it ends, so the shine loops for as
        // long as the view runs it.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.animationIv.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    internal fun finishScreen() {
        finish()
        // Called right after finish() so the exit uses the slide-out animation and the screen
        // underneath gets no enter animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
    }

    /**
     * Back presses are ignored unless backBtnAvailableOnPremiumScreen is true.
     */
    override fun onBackPressed() {
        if (Constants.backBtnAvailableOnPremiumScreen) super.onBackPressed()
    }
}
