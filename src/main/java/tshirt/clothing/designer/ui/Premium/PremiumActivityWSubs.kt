/*
 * Shows a premium purchase screen. It has a list of three packages (monthly, yearly, lifetime), a
 * horizontal image slider that scrolls by itself, and a looping shine animation. onCreate first
 * fills the list with placeholder prices and wires the adapters. The
 * PlayPurchases.shared.initializeClass callback then overwrites each package by its fixed index
 * with Play billing data and enables the continue button. Pressing continue maps the adapter's
 * selected position to a product ID and starts the purchase. The slider runnable re-posts itself
 * through mHandler every 25 ms until onDestroy removes it.
 */
package tshirt.clothing.designer.ui.Premium

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.ProductDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.databinding.ActivityPremiumWsubsBinding
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.PlayPurchases
import tshirt.clothing.designer.helpers.getPricingPhase
import tshirt.clothing.designer.ui.Premium.model.PremiumPackageModel
import tshirt.clothing.designer.ui.Premium.presentation.PackagesAdapter
import tshirt.clothing.designer.ui.Premium.presentation.PremiumAbSliderAdapter
import tshirt.clothing.designer.ui.Premium.vm.PremiumScreenViewModel

class PremiumActivityWSubs : BaseActivity() {
    lateinit var binding: ActivityPremiumWsubsBinding
    /**
     * Stays null until the end of onCreate; the runnable only re-posts itself while this is
     * non-null.
     */
    private var mHandler: Handler? = null
    /**
     * Delay in milliseconds between slider ticks. At 25 ms and 2 px per tick, the slider moves
     * about 80 px per second.
     */
    private val mInterval = 25
    lateinit var premiumSliderAdapter: PremiumAbSliderAdapter
    lateinit var premiumAdapter: PackagesAdapter
    /**
     * Order matters: index 0 is monthly, 1 is yearly and 2 is lifetime. The billing callback and
     * the continue button both rely on these fixed positions.
     */
    private var premiumPackageList: ArrayList<PremiumPackageModel> = ArrayList()
    /**
     * Empty until the billing callback fills it; the continue button stays disabled until then.
     */
    private var premiumArrayList: List<ProductDetails> = ArrayList()
    lateinit var localStorage: LocalStorage

    // Slowly auto-scrolls the slider and jumps back to the start once the end is reached
    private val mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                // Example: a 1500 px wide slider inside a 1000 px parent gives 500. If the slider
                // is narrower than its parent, the value is negative, so every tick takes the
                // scroll-to-start branch.
                val maxScrollAmount = binding.premiumSliderRecycler.width - binding.sliderRecyclerParent.width

                if (binding.sliderRecyclerParent.scrollX >= maxScrollAmount) {
                    binding.sliderRecyclerParent.smoothScrollTo(0, 0)
                } else {
                    binding.sliderRecyclerParent.smoothScrollBy(2,0)
                }
            } finally {
                // Running in finally re-posts the next tick even when the scroll code throws, so
                // the loop keeps going until onDestroy removes the callback.
                mHandler?.postDelayed(this, mInterval.toLong())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumWsubsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root view by the system bar insets and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        localStorage = LocalStorage(this)

        // The back arrow opens the discount dialog when Constants.discountEnabled is set;
        // otherwise it closes the screen with the slide-out transition.
        binding.acBackPremium.setOnClickListener {
            if (Constants.discountEnabled) {
                val discountDialog = DiscountOfferDialog()

                discountDialog.show(supportFragmentManager, discountDialog.tag)

            } else {
                finishScreen()
            }
        }

        // Placeholder prices are shown until billing data arrives. Only the yearly entry starts
        // selected.
        premiumPackageList.add(
            PremiumPackageModel(
                price = "$1.99", packageSpan = resources.getString(R.string.basic), packageTag = getString(R.string.subscribe),
                packageTime = getString(R.string.monthly),
                isSelected = false
            )
        )

        premiumPackageList.add(
            PremiumPackageModel(
                price = "$8.99", packageSpan = "82%\nOFF", packageTag = getString(R.string.subscribe),
                packageTime = getString(R.string.yearly),
                isSelected = true
            )
        )
        premiumPackageList.add(
            PremiumPackageModel(
                price = "$10.99", packageSpan = "50%\nOFF", packageTag = getString(R.string.purchase),
                packageTime = getString(R.string.lifetime),
                isSelected = false
            )
        )

        // Built from the yearly placeholder, so it first reads "Then $8.99 / Year After Trial".
        val premiumBtnDetailText = "Then " + premiumPackageList[1].price + " / Year After Trial"
        binding.premiumBtnDetailText.text = premiumBtnDetailText

        // The view model is scoped to this activity and supplies the slider drawables.
        val premiumScreenViewModel =  ViewModelProvider(this )[PremiumScreenViewModel::class.java]
        val sliderImages: ArrayList<Drawable> = premiumScreenViewModel.getPremiumSliderABTesting(this@PremiumActivityWSubs)

        binding.apply {

            // also() stores the adapter in the lateinit field, so later callbacks can reach it.
            premiumSliderRecycler.adapter = PremiumAbSliderAdapter(sliderImages).also { premiumSliderAdapter = it }
            premiumSliderRecycler.layoutManager = LinearLayoutManager(
                this@PremiumActivityWSubs,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // On a row click, only the clicked index is marked selected. The button text then
            // changes to match that package.
            packagesRecycler.adapter = PackagesAdapter(premiumPackageList) { position ->
                premiumPackageList.forEachIndexed { index, premiumPackageModel ->
                    premiumPackageModel.isSelected = position == index
                }

                when (position) {
                    0 -> {
                        binding.premiumBtnText.text =
                            packagesRecycler.resources.getString(R.string.subscribe)
                        binding.premiumBtnDetailText.visibility = View.GONE
                    }

                    1 -> {
                        binding.premiumBtnText.text =
                            packagesRecycler.resources.getString(R.string.try_3_days_trial_free)

                        binding.premiumBtnDetailText.visibility = View.VISIBLE
                        // Uses the entry's current price, which may already be the formatted price
                        // from billing rather than the placeholder.
                        val detailText = "Then " + premiumPackageList[position].price + " / Year After Trial"
                        binding.premiumBtnDetailText.text = detailText
                    }

                    else -> {
                        binding.premiumBtnText.text =
                            packagesRecycler.resources.getString(R.string.purchase)
                        binding.premiumBtnDetailText.visibility = View.GONE
                    }
                }


                // Redraws every row so the old selection's highlight is cleared.
                premiumAdapter.notifyDataSetChanged()
            }.also { premiumAdapter = it }

            packagesRecycler.layoutManager = LinearLayoutManager(this@PremiumActivityWSubs)

            // Disabled so continue can't run its lookup against the still-empty premiumArrayList.
            acPremiumContinueBtn.isEnabled = false
        }

        PlayPurchases.shared.initializeClass(this) { premiumPairList ->
            premiumArrayList = ArrayList(premiumPairList)
            // Monthly reads the first pricing phase of the first offer. The micros division is
            // whole-number Long division: 1_990_000 micros gives 1, and the fraction is dropped.
            val monthlyData = premiumPairList.find { it.productId == Constants.MONTHLY_SUB_ID }
            monthlyData?.let {
                premiumPackageList[0].price =
                    it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                premiumPackageList[0].packageSpan = "Monthly"
                premiumPackageList[0].packagePriceInDigits =
                    it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000
                premiumPackageList[0].priceCurrencyCode =
                    it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
            }

            val yearlyData = premiumPairList.find { it.productId == Constants.YEARLY_SUB_ID }
            yearlyData?.let {
                // Yearly takes its pricing phase from getPricingPhase() instead of index 0, and
                // uses that phase for the price, amount and currency code.
                premiumPackageList[1].price =
                    it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[1].packageSpan = "Yearly"
                premiumPackageList[1].packagePriceInDigits =
                    it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceAmountMicros / 1000000
                premiumPackageList[1].priceCurrencyCode =
                    it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceCurrencyCode

                // Updates the button texts on the main thread with the yearly price.
                runOnUiThread {
                    binding.premiumBtnText.text = "Try 3 days free"

                    binding.premiumBtnDetailText.text =
                        "Then "+it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice + "/Year"
                }
            }

            // The lifetime product is read from oneTimePurchaseOfferDetails instead of
            // subscription offers.
            val oneTimeData = premiumPairList.find { it.productId == Constants.ONETIME_ID }

            oneTimeData?.let {
                premiumPackageList[2].price =
                    it.oneTimePurchaseOfferDetails!!.formattedPrice
                premiumPackageList[2].packageSpan = "Lifetime"
                premiumPackageList[2].packagePriceInDigits =
                    it.oneTimePurchaseOfferDetails!!.priceAmountMicros / 1000000
                premiumPackageList[2].priceCurrencyCode =
                    it.oneTimePurchaseOfferDetails!!.priceCurrencyCode
            }

            // Runs after all three lookups, even if some product IDs were not found. Packages
            // without a match keep their placeholder values.
            runOnUiThread {
                premiumAdapter.notifyDataSetChanged()
                binding.acPremiumContinueBtn.isEnabled = true
            }
        }

        binding.acPremiumContinueBtn.setOnClickListener {
            // Maps the selected row to its product. An unmatched ID or any position outside 0..2
            // gives null, and then the click does nothing.
            val details = when (premiumAdapter.currentlySelectedPosition) {
                0 -> premiumArrayList.find { it.productId == Constants.MONTHLY_SUB_ID }
                1 -> premiumArrayList.find { it.productId == Constants.YEARLY_SUB_ID }
                2 -> premiumArrayList.find { it.productId == Constants.ONETIME_ID }
                else -> null
            }

            details?.let {
                PlayPurchases.shared.purchasePackageNow(it, this@PremiumActivityWSubs) { purchaseSuccess, purchaseError ->
                    if (purchaseSuccess) {
                        Toast.makeText(this@PremiumActivityWSubs, "Purchase Successful", Toast.LENGTH_SHORT).show()
                        // Premium is set in memory at once and saved to the database on the IO
                        // dispatcher. finishScreen does not wait for that write to finish.
                        Constants.premiumUser = true
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(this@PremiumActivityWSubs).daoPref()
                                .updatePrefData(true)
                        }
                        finishScreen()
                    } else {
                        Toast.makeText(this@PremiumActivityWSubs, purchaseError, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }

        // Handler() binds to the looper of the calling thread, here the main thread. Calling run()
        // directly starts the first tick at once instead of after a delay.
        mHandler = Handler()
        mStatusChecker.run()

        shineAnimation()
    }

    /**
     * Restarts the same Animation from its end callback, so the shine loops for as long as the
     * screen is shown. The listener is attached just after the start, which still comes before the
     * first end event.
     */
    private fun shineAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(endedAnimation: Animation?) {
                binding.animationIv.startAnimation(animation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Removing the callback stops the self-posting slider loop. Without this, ticks would keep
     * touching the destroyed activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacks(mStatusChecker)
    }

    /**
     * System back is ignored unless Constants.backBtnAvailableOnPremiumScreen is true.
     */
    override fun onBackPressed() {
        if (Constants.backBtnAvailableOnPremiumScreen) {
            super.onBackPressed()
        }
    }

    /**
     * Closes with no enter animation (0) for the screen below and a slide-out-to-bottom exit; the
     * override must follow finish() to apply to this close.
     */
    fun finishScreen() {
        finish()
        overridePendingTransition(
            0,
            R.anim.slide_out_to_bottom_original
        )
    }
}
