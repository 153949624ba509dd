package tshirt.clothing.designer.ui.Search.model

import tshirt.clothing.designer.ui.templates.model.CategoryModel

/** One item of a category: position is its 1-based number. */
data class SearchModel(val position: Int, val categoryModel: CategoryModel)
