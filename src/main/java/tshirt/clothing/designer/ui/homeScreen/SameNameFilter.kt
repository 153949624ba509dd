/*
 * Predicate that is true when a category's name equals the name of the captured category.
 */
package tshirt.clothing.designer.ui.homeScreen

import tshirt.clothing.designer.ui.templates.model.CategoryModel

class SameNameFilter(private val category: CategoryModel) :
    (CategoryModel) -> Boolean {
    override fun invoke(model: CategoryModel): Boolean {
        return model.name == category.name
    }
}
