/*
 * Renders a row of tabs. The selected tab is filled with its three-colour gradient and shows a
 * white title and icon. Every other tab is a white rounded card outlined and tinted in its first
 * colour. The adapter keeps selected as its only state. A tap moves the selection by rebinding
 * just the old and new rows, then reports the tapped position.
 */
package tshirt.clothing.designer.ui.homeScreen.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.extensions.toPx
import tshirt.clothing.designer.ui.homeScreen.model.TabModel

/** A strip of tabs with selected highlighted by its gradient; a tapped tab becomes selected and its index goes to listener. */
class MainTabsAdapter(private val tabs: List<TabModel>, private var selected: Int = 0, private val listener: (Int) -> Unit) :
    RecyclerView.Adapter<MainTabsAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bgCard = itemView.findViewById<CardView>(R.id.bgCard)!!
        val tabImage = itemView.findViewById<AppCompatImageView>(R.id.tabImage)!!
        val tabTitle = itemView.findViewById<AppCompatTextView>(R.id.tabTitle)!!

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Tapping the tab that is already selected skips the redraw but still calls
                // listener.
                if (position != RecyclerView.NO_POSITION && position != selected) {
                    // old is saved before selected is overwritten so both rows can be rebound. For
                    // example, with selected 0, a tap on 2 rebinds row 0 as outlined and row 2 as
                    // gradient.
                    val old = selected
                    selected = position
                    notifyItemChanged(old)
                    notifyItemChanged(position)
                }
                listener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_main_tab_item, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val tab = tabs[position]
        // The first colour serves as both outline and title colour for unselected tabs. The
        // selected case reads three entries, and parseColor throws on a malformed hex string.
        val color = Color.parseColor(tab.colors.first())
        val isSelected = position == selected
        holder.bgCard.background = if (isSelected) {
            GradientDrawable().from(tab.colors[0], tab.colors[1], tab.colors[2], 8.toPx().toFloat())
        } else {
            GradientDrawable().from(Color.WHITE, 8.toPx().toFloat(), 1.toPx(), color)
        }
        holder.tabImage.setImageResource(tab.icon)
        holder.tabTitle.text = tab.name
        holder.tabTitle.setTextColor(if (isSelected) Color.WHITE else color)
        // The tint is cleared for unselected tabs so a recycled holder that was last bound as
        // selected does not keep a white icon.
        holder.tabImage.imageTintList = if (isSelected) ColorStateList.valueOf(Color.WHITE) else null
    }

    override fun getItemCount() = tabs.size
}
