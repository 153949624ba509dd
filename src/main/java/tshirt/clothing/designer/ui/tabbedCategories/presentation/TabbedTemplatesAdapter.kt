/*
 * Binds template thumbnails in a grid, where each position maps through itemsList to a zero-based
 * template index. That index's thumbnail loads from a path built from
 * TabbedCategoryActivity.parentTabName and the model name, over a random colour placeholder. The
 * card's ratio and the premium badge depend on parentTabName and the index, and taps send the
 * one-based index to the listener. The item count comes from model.count, not itemsList, and only
 * setting model refreshes the list. So itemsList must be filled first with at least model.count
 * entries, as the fragment does.
 */
package tshirt.clothing.designer.ui.tabbedCategories.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.templates.model.CategoryModel

class TabbedTemplatesAdapter(
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<TabbedTemplatesAdapter.MyViewHolder>() {

    var itemsList = arrayListOf<Int>()
    var model : CategoryModel = CategoryModel()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_tabbed_template_item, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {

        val item = itemsList[pos]

        // A new random opaque colour is picked on every bind, so the placeholder changes whenever
        // a row is rebound.
        val randomColor = Random()
        val color = Color.argb(255, randomColor.nextInt(256), randomColor.nextInt(256), randomColor.nextInt(256))
        val gradient = GradientDrawable().from(color)
        holder.thumbImage.setImageDrawable(gradient)


        // Files are numbered from one, so index 0 loads Thumbnails/1.png.
        holder.thumbImage.downloadImage(
            "${TabbedCategoryActivity.parentTabName}/${model.name}/Thumbnails/${item + 1}.png",
            Color.BLACK
        )

        if (TabbedCategoryActivity.parentTabName == "Templates/TShirtAndroid") {
            val lp = holder.bgCard.layoutParams as ConstraintLayout.LayoutParams
            // "H,3:3.8" makes height follow width at 3:3.8, giving a portrait card, while other
            // tabs get a square.
            lp.dimensionRatio = "H,3:3.8"
        } else {
            val lp = holder.bgCard.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = "H,1:1"
        }

        // The badge is hidden only for index 0 on this tab and for indices 0 to 2 on all others.
        if (TabbedCategoryActivity.parentTabName == "Printables/Sublimations") {
            if (item.toInt() < 1)
                holder.ic_premium_temp.visibility = View.GONE
            else
                holder.ic_premium_temp.visibility = View.VISIBLE
        } else {
            if (item.toInt() < 3)
                holder.ic_premium_temp.visibility = View.GONE
            else
                holder.ic_premium_temp.visibility = View.VISIBLE
        }


    }


    override fun getItemCount(): Int {
        return model.count.toInt()
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: ShapeableImageView
        val ic_premium_temp : AppCompatImageView
        var bgCard : CardView

        init {
            thumbImage = itemView.findViewById(R.id.thumbImage)
            ic_premium_temp = itemView.findViewById(R.id.ic_premium_temp)
            bgCard = itemView.findViewById(R.id.bgCard)
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, and the +1 matches the one-based file
                // numbering.
                listener(itemsList[adapterPosition]+1)
            }
        }

    }
}
