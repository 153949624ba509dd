package tshirt.clothing.designer.ui.aiArt.model

/** An AI art style: its name and picture. */
data class AiArtStyleModel(val name: String, val icon: Int)
