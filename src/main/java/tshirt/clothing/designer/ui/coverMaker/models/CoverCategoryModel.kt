package tshirt.clothing.designer.ui.coverMaker.models

/**
 * One titled group of cover sizes.
 */
data class CoverCategoryModel(
    val name: String,
    val coverList: List<CoverModel>
)
