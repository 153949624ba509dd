/*
 * Serializable record of a template's name, drawable name, width and height.
 */
package tshirt.clothing.designer.ui.customDesign.models

import java.io.Serializable

data class CustomTemplateDataModel(
    val name: String,
    val image: String,
    val width: String,
    val height: String
): Serializable
