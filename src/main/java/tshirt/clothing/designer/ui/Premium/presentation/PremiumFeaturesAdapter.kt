/*
 * Binds each timeline step to a row and styles the row's connector line from the step's done flag
 * and its place in the list.
 */
package tshirt.clothing.designer.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.ui.Premium.model.PremiumFeaturesModel

/**
 * The trial timeline: icon, title and up to two lines per step, joined by a line that is drawn
 * as reached for done steps and left out after the last.
 */
class PremiumFeaturesAdapter(private val items: List<PremiumFeaturesModel>) :
    RecyclerView.Adapter<PremiumFeaturesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.premiumFeatureImageView)!!
        val line = view.findViewById<View>(R.id.fulfilledLineView)!!
        val title = view.findViewById<TextView>(R.id.titleText)!!
        /**
         * Two text slots in fixed order; any lines of a step after the second are not shown.
         */
        val lines = listOf(R.id.description1Text, R.id.description2Text).map { view.findViewById<TextView>(it)!! }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_premium_feature_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // With one line, slot 0 shows it and slot 1 is set to null and hidden, so a recycled row
        // keeps no old text.
        holder.lines.forEachIndexed { i, text ->
            text.text = item.lines.getOrNull(i)
            text.visibility = if (i < item.lines.size) View.VISIBLE else View.GONE
        }
        holder.line.setBackgroundResource(
            if (item.done) R.drawable.premium_vertical_line else R.drawable.premium_vertical_line_unfulfilled
        )
        // INVISIBLE hides the last row's line but keeps the space it takes, unlike GONE.
        holder.line.visibility = if (position == items.lastIndex) View.INVISIBLE else View.VISIBLE
    }

    override fun getItemCount() = items.size
}
