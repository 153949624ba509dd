package tshirt.clothing.designer.ui.homeScreen.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.circleProgressDrawable
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.templates.model.CategoryModel

/** The category chips above the home list; a tap hands the position to listener. */
class UpperCategoryAdapter(private val listener: (Int) -> Unit) :
    RecyclerView.Adapter<UpperCategoryAdapter.MyViewHolder>() {

    /** Kept by reference, so a caller that changes its list in place and notifies is followed. */
    var items: List<CategoryModel> = emptyList()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryIc = itemView.findViewById<AppCompatImageView>(R.id.categoryIc)!!
        val categoryName = itemView.findViewById<AppCompatTextView>(R.id.categoryName)!!

        init {
            itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_category_top_item, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.categoryName.text = items[position].title(LocalStorage(holder.itemView.context))
        holder.categoryIc.loadCategoryIcon(items[position])
    }

    override fun getItemCount() = items.size
}

/** The title in the stored language, else displayName. */
internal fun CategoryModel.title(localStorage: LocalStorage): String =
    trans[localStorage.getString(LocalStorage.islanguage)] ?: displayName

/** The icon: image when it is a URL, else the bucket icon <name>/Icon/<name lower-cased>.png. */
internal fun ImageView.loadCategoryIcon(category: CategoryModel) {
    if (category.image != "") Glide.with(this).load(category.image).placeholder(context.circleProgressDrawable()).into(this)
    else downloadImage("${category.name}/Icon/${category.name.lowercase()}.png")
}
