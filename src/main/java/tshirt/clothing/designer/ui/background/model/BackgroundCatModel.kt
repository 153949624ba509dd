package tshirt.clothing.designer.ui.background.model

import java.io.Serializable

/**
 * One background category of AndroidData/Backgrounds. "Colors" and "Gradients" are drawn locally;
 * any other name is a bucket folder holding count images.
 */
data class BackgroundCatModel(
    var count: Int = 0,
    var displayName: String = "",
    var name: String = "",
    var index: Int = 0
) : Serializable
