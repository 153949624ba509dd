/*
 * Binds search results to cards. The thumbnail path is built from parentTabName, the category name
 * and the 1-based number, and the card's shape depends on the tab. A card tap sends that result to
 * the listener. A heart tap only flips a stored boolean and rebinds the card.
 */
package tshirt.clothing.designer.ui.Search.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutTemplateChildRowBinding
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.Search.model.SearchModel

/**
 * The search results grid of the tab parentTabName: thumbnail, favourite heart (key
 * "<category><index>", as on the home rows) and lock badge from the fourth item on.
 */
class SearchAdapter(
    private val localStorage: LocalStorage,
    private val listener: (SearchModel) -> Unit
) : RecyclerView.Adapter<SearchAdapter.MyViewHolder>() {

    /**
     * Read on every bind for the image path and the card ratio; only this default value gives the
     * taller 3:3.8 cards.
     */
    var parentTabName = "Templates/TShirtAndroid"
    private var items: List<SearchModel> = emptyList()

    /** Shows a copy of items, so the caller may refill its list. */
    fun setItems(items: List<SearchModel>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(binding: LayoutTemplateChildRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbImage = binding.thumbImage
        val icFavTemp = binding.icFavTemp
        val icPremiumTemp = binding.icPremiumTemp
        val bgCard = binding.bgCard

        init {
            // Reads the position at click time and ignores taps on a card no longer in the list.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener(items[adapterPosition]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutTemplateChildRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        // The key uses the 0-based index and the image uses the 1-based number: item 3 of "funny"
        // loads ".../funny/Thumbnails/3.png" and stores its heart under "funny2".
        val key = item.categoryModel.name + (item.position - 1)
        // Cleared first so a recycled card shows nothing, rather than the previous result, until
        // the download lands.
        holder.thumbImage.setImageDrawable(null)
        holder.thumbImage.downloadImage("$parentTabName/${item.categoryModel.name}/Thumbnails/${item.position}.png", Color.BLACK)
        (holder.bgCard.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            if (parentTabName == "Templates/TShirtAndroid") "H,3:3.8" else "H,1:1"
        val favourite = localStorage.getBoolean(key)
        holder.icFavTemp.setImageDrawable(holder.itemView.context.loadDrawable(
            if (favourite) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_white_24))
        // favourite is the value read at bind time; the rebind from notifyItemChanged reads
        // storage again, so repeated taps alternate.
        holder.icFavTemp.setOnClickListener {
            localStorage.putBoolean(key, !favourite)
            notifyItemChanged(holder.adapterPosition)
        }
        holder.icPremiumTemp.visibility = if (item.position > 3) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = items.size
}
