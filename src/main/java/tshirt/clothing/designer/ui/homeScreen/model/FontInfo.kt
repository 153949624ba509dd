package tshirt.clothing.designer.ui.homeScreen.model

/** A downloadable font: bucket zip Fonts/<categoryname>/Source/<fontname>.zip holding filename. */
data class FontInfo(val categoryname: String, val fontname: String, val filename: String)
