package tshirt.clothing.designer.ui.editing.model

import java.io.Serializable

/**
 * One sticker category of AndroidData/Stickers. name is the bucket folder, count the number of
 * stickers; the defaults give the no-arg constructor the database needs.
 */
data class StickersModel(
    var count: Int = 0,
    var displayName: String = "",
    var name: String = "",
    var index: Int = 0
) : Serializable
