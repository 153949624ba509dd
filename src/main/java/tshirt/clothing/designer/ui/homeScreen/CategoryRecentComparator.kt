/*
 * Sorts categories by ascending index, the same ordering the personalized comparator uses.
 */
package tshirt.clothing.designer.ui.homeScreen

import tshirt.clothing.designer.ui.templates.model.CategoryModel

class CategoryRecentComparator : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        return o1.index.compareTo(o2.index)
    }
}
