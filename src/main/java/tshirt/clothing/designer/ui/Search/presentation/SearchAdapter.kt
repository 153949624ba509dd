package tshirt.clothing.designer.ui.Search.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import tshirt.clothing.designer.R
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

    var parentTabName = "Templates/TShirtAndroid"
    private var items: List<SearchModel> = emptyList()

    /** Shows a copy of items, so the caller may refill its list. */
    fun setItems(items: List<SearchModel>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage = itemView.findViewById<ShapeableImageView>(R.id.thumbImage)!!
        val icFavTemp = itemView.findViewById<AppCompatImageView>(R.id.ic_fav_temp)!!
        val icPremiumTemp = itemView.findViewById<AppCompatImageView>(R.id.ic_premium_temp)!!
        val bgCard = itemView.findViewById<CardView>(R.id.bgCard)!!

        init {
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener(items[adapterPosition]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_template_child_row, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        val key = item.categoryModel.name + (item.position - 1)
        holder.thumbImage.setImageDrawable(null)
        holder.thumbImage.downloadImage("$parentTabName/${item.categoryModel.name}/Thumbnails/${item.position}.png", Color.BLACK)
        (holder.bgCard.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            if (parentTabName == "Templates/TShirtAndroid") "H,3:3.8" else "H,1:1"
        val favourite = localStorage.getBoolean(key)
        holder.icFavTemp.setImageDrawable(holder.itemView.context.loadDrawable(
            if (favourite) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_white_24))
        holder.icFavTemp.setOnClickListener {
            localStorage.putBooleAan(key, !favourite)
            notifyItemChanged(holder.adapterPosition)
        }
        holder.icPremiumTemp.visibility = if (item.position > 3) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = items.size
}
