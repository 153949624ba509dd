package tshirt.clothing.designer.ui.templates.model

import java.io.Serializable

/**
 * A category of a home tab as stored in the database: name is also its bucket folder and the
 * favourite key prefix, count the number of items (1..count), trans the titles by language code.
 * Defaults give the no-arg constructor the database mapping needs.
 */
data class CategoryModel(
    var name: String = "",
    var displayName: String = "",
    var count: Long = 0,
    var index: Long = 0,
    var status: String = "",
    var image: String = "",
    var trans: Map<String, String> = HashMap()
) : Serializable
