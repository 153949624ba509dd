/*
 * Shows each category's localised title and icon in a grid cell, using the shared title and
 * loadCategoryIcon helpers. A tap hands listener the category object itself rather than its index.
 */
package tshirt.clothing.designer.ui.homeScreen.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.templates.model.CategoryModel

/** The popular categories grid of the home screen; a tap hands the category to listener. */
class PopularCategoryAdapter(
    private val items: List<CategoryModel>,
    private val listener: (CategoryModel) -> Unit
) : RecyclerView.Adapter<PopularCategoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryIc = itemView.findViewById<AppCompatImageView>(R.id.categoryIc)!!
        val categoryName = itemView.findViewById<AppCompatTextView>(R.id.categoryName)!!

        init {
            // adapterPosition is read when the tap happens, not when the row is bound, so moved
            // rows report correctly. NO_POSITION, as during removal or a pending layout, is
            // ignored.
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener(items[adapterPosition]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_popular_category_item, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A LocalStorage is built on every bind to read the chosen language. title falls back to
        // displayName when there is no translation for that language.
        holder.categoryName.text = items[position].title(LocalStorage(holder.itemView.context))
        // A non-empty image URL loads through Glide; otherwise the icon comes from the bucket path
        // built from the category name.
        holder.categoryIc.loadCategoryIcon(items[position])
    }

    override fun getItemCount() = items.size
}
