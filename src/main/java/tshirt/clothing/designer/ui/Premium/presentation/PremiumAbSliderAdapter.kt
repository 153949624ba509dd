/*
 * Gives each drawable in the list one page, in list order; the list is held by reference, so later
 * changes to it show only after a notify call.
 */
package tshirt.clothing.designer.ui.Premium.presentation

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.databinding.LayoutAbPremiumSliderItemBinding

/** The paywall's picture slider. */
class PremiumAbSliderAdapter(private val items: ArrayList<Drawable>) :
    RecyclerView.Adapter<PremiumAbSliderAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutAbPremiumSliderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutAbPremiumSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Each bind sets the drawable, so a reused page never keeps the previous picture.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.binding.premiumSliderImg.setImageDrawable(items[position])

    override fun getItemCount() = items.size
}
