package tshirt.clothing.designer.ui.homeScreen.model

/** A tab of a tab strip: title, icon and the three hex colours of its selected gradient. */
data class TabModel(val name: String, val icon: Int, val colors: MutableList<String>)
