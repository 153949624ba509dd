/*
 * Lists cover categories, each row showing its name above a nested three-column grid of that
 * category's covers. Taps in a nested CoverSizeAdapter reach the listener given here unchanged.
 * The Int it receives is therefore whatever position that inner adapter reports.
 */
package tshirt.clothing.designer.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.ui.coverMaker.models.CoverCategoryModel
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel

class CoverCategoryAdapter(
    private val theme: String,
    private val coversCategories: List<CoverCategoryModel>,
    private val listener: (Int, CoverModel) -> Unit
) : RecyclerView.Adapter<CoverCategoryAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_category_item, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val coverCategoryModel: CoverCategoryModel = coversCategories[position]

        holder.categoryName.text = coverCategoryModel.name
        // A new inner adapter and layout manager are built on every bind. A recycled row therefore
        // drops the previous category's grid instead of reusing it.
        val coverSizesAdapter =
            CoverSizeAdapter(theme, coverCategoryModel.coverList) { pos: Int, model: CoverModel ->
                listener(pos, model)
            }
        holder.coverSizesRecycler.adapter = coverSizesAdapter
        holder.coverSizesRecycler.layoutManager = GridLayoutManager(holder.itemView.context, 3)
    }

    override fun getItemCount(): Int {
        return coversCategories.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.coverCategoryNameText)
        var coverSizesRecycler: RecyclerView = itemView.findViewById(R.id.coverModelsRecycler)

    }
}
