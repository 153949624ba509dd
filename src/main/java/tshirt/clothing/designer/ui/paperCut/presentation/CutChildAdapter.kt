package tshirt.clothing.designer.ui.paperCut.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.ui.templates.model.CategoryModel

/**
 * The items of one paper cut or laser cut category. Clicks report the 1-based file number, the
 * same number as the item's thumbnail and zip names; only number 1 is free, so the others carry
 * the premium badge.
 */
class CutChildAdapter(private val listener: (CategoryModel, Int) -> Unit) :
    RecyclerView.Adapter<CutChildAdapter.MyViewHolder>() {
    private var tabName = ""
    private var category = CategoryModel()

    /** A non-empty name adds a folder between "Printables" and the category in thumbnail keys. */
    fun setParentTabName(name: String) {
        tabName = name
        notifyDataSetChanged()
    }

    fun setModel(model: CategoryModel) {
        category = model
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage = ViewCompat.requireViewById<ShapeableImageView>(itemView, R.id.thumbImage)
        val icPremium = ViewCompat.requireViewById<AppCompatImageView>(itemView, R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                if (adapterPosition >= 0) listener(category, adapterPosition + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_paper_cut_child_row, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val folder = if (tabName.isEmpty()) "" else "$tabName/"
        holder.thumbImage.downloadImage("Printables/$folder${category.name}/Thumbnails/${position + 1}.png", Color.BLACK)
        holder.icPremium.visibility = if (position > 0) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = category.count.toInt()
}
