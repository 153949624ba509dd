package tshirt.clothing.designer.ui.aiArt.model

/** A slide of the AI art premium screen: its caption and picture. */
data class AiArtPremiumSliderModel(val title: String, val image: Int)
