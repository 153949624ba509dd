/*
 * Pairs a template's position within a category with that CategoryModel, and is Serializable.
 */
package tshirt.clothing.designer.ui.favourites.model

import java.io.Serializable

import tshirt.clothing.designer.ui.templates.model.CategoryModel

data class FavouritesModel(
    val position: Int = 0,
    val categoryModel: CategoryModel
) : Serializable
