/*
 * Shows favourited templates in a RecyclerView. Each row first gets a random solid background,
 * then downloads its thumbnail from a storage path built from the category name and position. The
 * favourite flag is stored in LocalStorage under the category name followed by the position.
 * Un-favouriting a row deletes it from favouritesList, animates it out and calls deleteListener,
 * so deleteListener must be set before any heart is tapped. A tap on the row itself passes that
 * row's model to listener.
 */
package tshirt.clothing.designer.ui.favourites.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView

import java.util.Random

import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.favourites.model.FavouritesModel

class FavouritesAdapter(
    private val listener: (FavouritesModel) -> Unit
) : RecyclerView.Adapter<FavouritesAdapter.MyViewHolder>() {

    val favouritesList: MutableList<FavouritesModel> = mutableListOf()
    fun setValue(newList: List<FavouritesModel>) {
        favouritesList.update(newList)
    }

    /**
     * This is lateinit, so removing a row before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteListener: () -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_favourites_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val categoryModel = favouritesList[holder.adapterPosition].categoryModel
        // A new random opaque colour is drawn on every bind, so a row changes colour each time it
        // is rebound; it is set before the thumbnail download starts.
        val random = Random()
        holder.thumbImage.setImageDrawable(
            GradientDrawable().from(
                Color.argb(
                    255,
                    random.nextInt(256), random.nextInt(256), random.nextInt(256)
                )
            )
        )
        // Thumbnail files are numbered from 1, so category Shirts at position 4 gives
        // Templates/TShirtAndroid/Shirts/Thumbnails/5.png.
        holder.thumbImage
            .downloadImage(
                "Templates/TShirtAndroid/${categoryModel.name}/Thumbnails/${favouritesList[holder.adapterPosition].position + 1}.png",
                Color.BLACK
            )
        // The key is the category name with the position appended; for example, Shirts at position
        // 4 gives Shirts4.
        if (holder.localStorage.getBoolean(categoryModel.name + favouritesList[holder.adapterPosition].position)) {
            holder.ic_fav_temp.setImageDrawable(
                holder.itemView.context.loadDrawable(
                    R.drawable.ic_baseline_favorite_24
                )
            )
            holder.ic_fav_temp.setOnClickListener {
                // A second tap while the row animates out finds it already removed.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The key is rebuilt from the list entry before that entry is removed below.
                holder.localStorage.putBoolean(
                    categoryModel.name + favouritesList[holder.adapterPosition].position,
                    false
                )
                holder.ic_fav_temp.setImageDrawable(
                    holder.itemView.context.loadDrawable(
                        R.drawable.ic_baseline_favorite_white_24
                    )
                )
                // removeAt changes only the backing list, so the next line still reads the same
                // adapterPosition and notifies the removed row.
                favouritesList.removeAt(holder.adapterPosition)
                notifyItemRemoved(holder.adapterPosition)
                deleteListener.invoke()
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(
                holder.itemView.context.loadDrawable(
                    R.drawable.ic_baseline_favorite_white_24
                )
            )
            // This sets the flag and rebinds the row, which then shows the filled heart with the
            // remove handler; the row stays in the list.
            holder.ic_fav_temp.setOnClickListener {
                holder.localStorage.putBoolean(
                    categoryModel.name + favouritesList[holder.adapterPosition].position,
                    true
                )
                notifyItemChanged(holder.adapterPosition)
            }
        }

        // Items below this index are free; the rest show the premium badge
        val imageCount =
            if (Properties.premiumLocales.contains(Properties.userCountry)) 3
            else (categoryModel.count / 2).toInt()

        // With count 9 outside the premium locales, the limit is 4, so positions 0–3 hide the
        // badge and 4 onward show it; in a premium locale only positions 0–2 are free.
        if (favouritesList[holder.adapterPosition].position < imageCount) {
            holder.ic_premium_temp.visibility = View.GONE
        } else {
            holder.ic_premium_temp.visibility = View.VISIBLE
        }
    }

    override fun getItemCount() = favouritesList.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder builds its own LocalStorage from the row's context.
         */
        var localStorage = LocalStorage(itemView.context)

        val thumbImage = itemView.findViewById<ShapeableImageView>(R.id.thumbImage)
        val ic_fav_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_fav_temp)
        val ic_premium_temp = itemView.findViewById<AppCompatImageView>(R.id.ic_premium_temp)

        init {

            itemView.setOnClickListener {

                // adapterPosition is read at click time, so it follows rows shifted by earlier
                // removals; a row already removed has none.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.invoke(favouritesList[adapterPosition])

            }

        }

    }

}
