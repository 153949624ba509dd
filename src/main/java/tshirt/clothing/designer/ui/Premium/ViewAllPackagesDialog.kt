/*
 * Shows three fixed package models in a list with yearly selected, and overwrites their prices
 * with the store's when the product list arrives. showSelection is the one place that syncs the
 * models' isSelected flags, the button caption and the trial line with a position, and the adapter
 * calls it on each tap. Continue is disabled until the list arrives and then buys the product
 * whose id sits at the selected index.
 */
package tshirt.clothing.designer.ui.Premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutViewAllPackagesDialogBinding
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.PlayPurchases
import tshirt.clothing.designer.helpers.getPricingPhase
import tshirt.clothing.designer.ui.Premium.model.PremiumPackageModel
import tshirt.clothing.designer.ui.Premium.presentation.PackagesAdapter

/**
 * Every package (monthly, yearly with its trial, lifetime) with store prices once known;
 * Continue purchases the selected one.
 */
class ViewAllPackagesDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutViewAllPackagesDialogBinding.inflate(inflater, container, false)
        // Same order as packages: Continue maps the selected position to an id by index, so both
        // lists must stay aligned.
        val productIds = listOf(Constants.MONTHLY_SUB_ID, Constants.YEARLY_SUB_ID, Constants.ONETIME_ID)
        val packages = listOf(
            PremiumPackageModel("$1.99", false, getString(R.string.basic), getString(R.string.subscribe), getString(R.string.monthly)),
            PremiumPackageModel("$8.99", true, "82%\nOFF", getString(R.string.subscribe), getString(R.string.yearly)),
            PremiumPackageModel("$10.99", false, "50%\nOFF", getString(R.string.purchase), getString(R.string.lifetime))
        )
        var products = listOf<ProductDetails>()
        // Declared before showSelection because that function redraws through it; it must be
        // assigned before the first showSelection call.
        lateinit var adapter: PackagesAdapter

        fun showSelection(position: Int) {
            packages.forEachIndexed { index, item -> item.isSelected = index == position }
            binding.premiumBtnText.setText(
                when (position) {
                    0 -> R.string.subscribe
                    1 -> R.string.try_3_days_trial_free
                    else -> R.string.purchase
                }
            )
            binding.premiumBtnDetailText.visibility = if (position == 1) View.VISIBLE else View.GONE
            // Reads the yearly model's price, so the store price appears here only after the
            // callback's showSelection redraw.
            binding.premiumBtnDetailText.text = "Then ${packages[1].price} / Year After Trial"
            adapter.notifyDataSetChanged()
        }

        adapter = PackagesAdapter(packages, ::showSelection)
        binding.premiumPackagesRecycler.adapter = adapter
        binding.premiumPackagesRecycler.layoutManager = LinearLayoutManager(context)
        // Starts on index 1, yearly, the only model created as selected.
        showSelection(adapter.currentlySelectedPosition)
        binding.acPremiumContinueBtn.isEnabled = false

        PlayPurchases.shared.initializeClass(requireActivity()) { list ->
            products = list
            list.find { it.productId == Constants.MONTHLY_SUB_ID }?.let {
                // Monthly takes the first pricing phase of its first offer, while yearly goes
                // through getPricingPhase.
                packages[0].price = it.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
            }
            list.find { it.productId == Constants.YEARLY_SUB_ID }?.let {
                packages[1].price = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
            }
            list.find { it.productId == Constants.ONETIME_ID }?.let {
                packages[2].price = it.oneTimePurchaseOfferDetails!!.formattedPrice
            }
            // The models change first; showSelection then redraws the list and the trial line on
            // the UI thread.
            activity?.runOnUiThread {
                showSelection(adapter.currentlySelectedPosition)
                binding.acPremiumContinueBtn.isEnabled = true
            }
        }

        binding.acPremiumContinueBtn.setOnClickListener {
            // If no product has the selected id, the tap does nothing.
            products.find { it.productId == productIds[adapter.currentlySelectedPosition] }
                ?.let { requireActivity().buyPremium(it) }
        }
        return binding.root
    }
}
