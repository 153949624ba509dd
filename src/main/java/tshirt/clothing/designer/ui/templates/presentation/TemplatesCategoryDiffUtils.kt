/*
 * Compares two category lists for DiffUtil, which works out row insertions, removals and changes
 * from it.
 */
package tshirt.clothing.designer.ui.templates.presentation

import androidx.recyclerview.widget.DiffUtil
import tshirt.clothing.designer.ui.templates.model.CategoryModel

/** Same item by category name, same content by every field. */
class TemplatesCategoryDiffUtils(
    private val oldList: List<CategoryModel>,
    private val newList: List<CategoryModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    /**
     * A renamed category counts as one removed and one inserted item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].name == newList[newItemPosition].name
    /**
     * Data-class equality covers all seven fields, the trans map included.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
