package tshirt.clothing.designer.ui.templates.model

import kotlinx.serialization.Serializable

/** One item of a category: fileName is its 1-based number ("3"). Equal by value. */
@Serializable
data class CategoryTemplatedModel(val categoryName: String = "", val fileName: String = "") : java.io.Serializable
