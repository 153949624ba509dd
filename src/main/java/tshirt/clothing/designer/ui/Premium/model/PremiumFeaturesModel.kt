package tshirt.clothing.designer.ui.Premium.model

/** A step of the trial timeline; [done] steps are drawn as reached. */
data class PremiumFeaturesModel(val icon: Int, val title: String, val lines: ArrayList<String>, val done: Boolean)
