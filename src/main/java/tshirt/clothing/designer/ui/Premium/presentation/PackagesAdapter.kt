/*
 * Binds each package model to a card showing packageTime, span, price and tag. The card background
 * follows the model's isSelected, not currentlySelectedPosition, so a tap changes nothing on
 * screen until the caller updates the models and notifies.
 */
package tshirt.clothing.designer.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.ui.Premium.model.PremiumPackageModel

/**
 * The paywall's packages. A tap makes that package the [currentlySelectedPosition] and reports
 * its position; the caller marks the models and redraws.
 */
class PackagesAdapter(private val items: List<PremiumPackageModel>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<PackagesAdapter.ViewHolder>() {

    /**
     * Index of the first model built as selected, or -1 when none is.
     */
    var currentlySelectedPosition = items.indexOfFirst { it.isSelected }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.packageNameText)!!
        val span = view.findViewById<TextView>(R.id.card_package_package_span)!!
        val price = view.findViewById<TextView>(R.id.card_package_package_price)!!
        val tag = view.findViewById<TextView>(R.id.packagePerWeekText)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_premium_package_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.packageTime
        holder.span.text = item.packageSpan
        holder.price.text = item.price
        holder.tag.text = item.packageTag
        // Each bind sets the background either way, so a recycled card never keeps the previous
        // one.
        holder.itemView.setBackgroundResource(
            if (item.isSelected) R.drawable.selected_premium_package_bg else R.drawable.unselected_premium_package_bg
        )
        holder.itemView.setOnClickListener {
            // Takes the holder's current position, not the bound one, which can be stale after the
            // list changes.
            currentlySelectedPosition = holder.adapterPosition
            onClick(currentlySelectedPosition)
        }
    }

    override fun getItemCount() = items.size
}
