/*
 * Builds the offer view, fills both prices from the store's product list and wires the three
 * buttons. The buy button stays disabled, with no listener, until the discounted product is found,
 * so it cannot start a purchase before that product's details exist. Buying and leaving go through
 * buyPremium and leavePaywall, which finish the hosting activity.
 */
package tshirt.clothing.designer.ui.Premium

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.PlayPurchases
import tshirt.clothing.designer.helpers.getPricingPhase

/**
 * Offered when the user backs out of a paywall: the discounted yearly plan beside the yearly
 * price. Buy purchases the discounted plan; Not now leaves the paywall; the cross returns to it.
 */
class DiscountOfferDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_discount_offer_dialog, container, false)
        val originalPrice = view.findViewById<TextView>(R.id.originalPriceText)!!
        val discountPrice = view.findViewById<TextView>(R.id.discountPriceText)!!
        val buy = view.findViewById<View>(R.id.buyBtn)!!
        buy.isEnabled = false
        originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        PlayPurchases.shared.initializeClass(requireActivity()) { products ->
            val yearly = products.find { it.productId == Constants.YEARLY_SUB_ID }
            val offer = products.find { it.productId == Constants.YEARLY_SUB_DISCOUNTED_ID }
            // Views change here only on the UI thread; with no activity attached, the update is
            // skipped.
            activity?.runOnUiThread {
                // A product missing from the list leaves its price text as the layout set it.
                yearly?.let { originalPrice.text = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice }
                offer?.let {
                    discountPrice.text = it.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
                    buy.isEnabled = true
                    buy.setOnClickListener { _ -> requireActivity().buyPremium(it) }
                }
            }
        }
        // Dismisses only, leaving the paywall underneath open; Not now also finishes the activity.
        view.findViewById<View>(R.id.closeIcon)!!.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.missOfferTxtBtn)!!.setOnClickListener {
            dismiss()
            requireActivity().leavePaywall()
        }
        return view
    }
}
