/*
 * Orders categories by ascending index value, so a lower index sorts earlier in the list.
 */
package tshirt.clothing.designer.ui.homeScreen

import tshirt.clothing.designer.ui.templates.model.CategoryModel

class CategoryPersonalizedComparator : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        return o1.index.compareTo(o2.index)
    }
}
