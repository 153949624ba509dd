package tshirt.clothing.designer.ui.coverMaker.models

import java.io.Serializable

/**
 * A cover or ratio preset. image is a drawable name or a CoverIcon stem; width and height are
 * whole numbers, so they also name the customSvg/<width>*<height> asset folder.
 */
data class CoverModel(
    val name: String,
    val image: String,
    val width: Int,
    val height: Int
) : Serializable
