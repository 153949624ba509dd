/*
 * Shows one category's templates as a horizontal row of thumbnails. The parent row supplies
 * parentTabName, model and itemsList, a list of zero-based template indices in display order. Each
 * bound cell turns its index into a download path, a favourite key and a premium badge state. Taps
 * go back through the constructor callback with the one-based template number.
 */
package tshirt.clothing.designer.ui.templates.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import java.util.ArrayList
import java.util.Random
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.templates.model.CategoryModel

class TemplatesChildAdapter(private val listener: (position: Int) -> Unit) :
    RecyclerView.Adapter<TemplatesChildAdapter.MyViewHolder>() {
    /**
     * Prefix of every thumbnail path, and it also picks the card ratio and badge rule; it has no
     * setter, so a new value only shows on the next bind.
     */
    var parentTabName = "Templates/TShirt"
    var model: CategoryModel = CategoryModel()
    /**
     * Zero-based template indices in display order; assigning a new list redraws every cell.
     */
    var itemsList = arrayListOf<Int>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var localStorage: LocalStorage = LocalStorage(itemView.context)
        val thumbImage = itemView.findViewById<ShapeableImageView>(R.id.thumbImage)
        val ic_fav_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_fav_temp)
        val ic_premium_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_premium_temp)
        var bgCard = itemView.findViewById<CardView>(R.id.bgCard)

        init {
            itemView.setOnClickListener {
                // Passes the one-based number, matching the thumbnail file name: index 4 gives 5.
                listener.invoke(itemsList[adapterPosition] + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_template_child_row, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        val p = itemsList[pos]

        // A random opaque colour fills the cell until the download replaces it.
        val rnd = Random()
        val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        holder.thumbImage.setImageDrawable(GradientDrawable().from(color))

        Log.v("CheckingTmSources__", "URL: ${parentTabName}/${model.name}/Thumbnails/${p + 1}.png")
        // Index 4 in category Sports under Templates/TShirt loads
        // Templates/TShirt/Sports/Thumbnails/5.png.
        holder.thumbImage.downloadImage("${parentTabName}/${model.name}/Thumbnails/${p + 1}.png", Color.BLACK)

        // Cards are taller than wide (3 to 3.8) for this tab and square for every other tab.
        if (parentTabName == "Templates/TShirtAndroid"
        ) {
            (holder.bgCard.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,3:3.8"
        } else {
            (holder.bgCard.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,1:1"
        }


        // Favourites are stored under category name plus zero-based index, e.g. Sports4. A click
        // flips the flag and rebinds only this cell, so the icon and the listener swap together.
        if (holder.localStorage.getBoolean(model.name + p)) {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_24))
            holder.ic_fav_temp.setOnClickListener {
                holder.localStorage.putBoolean(model.name + p, false)
                notifyItemChanged(pos)
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24))
            holder.ic_fav_temp.setOnClickListener {
                holder.localStorage.putBoolean(model.name + p, true)
                notifyItemChanged(pos)
            }

        }

        // The badge is hidden for index 0 in Sublimations and for indices 0 to 2 in any other tab.
        if (parentTabName == "Printables/Sublimations") {
            if (p < 1) holder.ic_premium_temp.visibility = View.GONE
            else holder.ic_premium_temp.visibility = View.VISIBLE
        } else {
            if (p < 3) holder.ic_premium_temp.visibility = View.GONE
            else holder.ic_premium_temp.visibility = View.VISIBLE

        }
    }

    /**
     * The count comes from the model, not from itemsList.
     */
    override fun getItemCount(): Int {
        return model.count.toInt()
    }
}
