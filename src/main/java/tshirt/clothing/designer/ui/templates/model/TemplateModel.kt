package tshirt.clothing.designer.ui.templates.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import tshirt.clothing.designer.extensions.ContentMode
import tshirt.clothing.designer.extensions.toContentMode
import tshirt.clothing.designer.extensions.toSystemColor

/** Reads template JSON; unknown keys are skipped and nulls take the defaults. */
internal val templateJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

/**
 * A template as stored in `<n>.json` of a template zip: the root view with its image views and
 * labels, and the font files (customFonts) the labels use.
 */
@Serializable
class TemplateModel(val document: TemplateDocument) {
    companion object {
        /** Throws on malformed JSON. */
        fun fromJson(json: String): TemplateModel = templateJson.decodeFromString(json)
    }
}

@Serializable
class TemplateDocument(val objects: TemplateObjects, val customFonts: CustomFonts = CustomFonts())

@Serializable
class TemplateObjects(val view: TemplateView)

/** A view with its rect in template units and its subviews. */
@Serializable
class TemplateView(val rect: TemplateRect, val subviews: Subviews = Subviews())

@Serializable
class TemplateRect(val x: Double = 0.0, val y: Double = 0.0, val width: Double = 0.0, val height: Double = 0.0)

@Serializable
class Subviews(val imageView: List<ImageView> = emptyList(), val label: List<Label> = emptyList()) {
    /** Images and labels together, lowest layerIndex first (the drawing order). */
    fun layeredSubviews(): List<Any> =
        (imageView.map { it.layerIndex to it } + label.map { it.layerIndex to it }).sortedBy { it.first }.map { it.second }
}

@Serializable
class CustomFonts(val array: List<TemplateFont> = emptyList())

/** key is the font file name (e.g. "Aileron-Black.otf"), string the font name labels refer to. */
@Serializable
class TemplateFont(val key: String, val string: String)

/** An image of the template: image is the base name of a PNG beside the JSON. */
@Serializable
class ImageView(
    val id: String = "",
    val layerIndex: Int = 0,
    val rect: TemplateRect = TemplateRect(),
    val angle: Double = 0.0,
    @Serializable(with = ContentModeSerializer::class)
    val contentMode: ContentMode = ContentMode.SCALE_ASPECT_FIT,
    val image: String = "",
    val isMasked: Boolean = false,
    val isScrollable: Boolean = false
)

/**
 * A text of the template. textAlignment is "left", "center" or "right"; borderWidth is scaled by
 * 25 for the border widget and borderColor is ARGB.
 */
@Serializable
class Label(
    val id: String = "",
    val layerIndex: Int = 0,
    val rect: TemplateRect = TemplateRect(),
    val angle: Double = 0.0,
    val text: String = "",
    val textAlignment: String = "left",
    val textColor: Color = Color(),
    val fontDescription: FontDescription? = null,
    val borderWidth: Float = 0f,
    val borderColor: Int = android.graphics.Color.BLACK,
    val shadow: Shadow? = null,
    val gradient: Gradient? = null
)

/** family is matched against Font.fontFamily, name against TemplateFont.string. */
@Serializable
class FontDescription(val family: String? = null, val name: String? = null)

/** A template colour, each channel 0..1. */
@Serializable
data class Color(val red: Double = 0.0, val green: Double = 0.0, val blue: Double = 0.0, val alpha: Double = 1.0)

/** A text shadow: ARGB colour, opacity 0..1, blur radius and x/y offset in px. */
@Serializable
data class Shadow(var color: Int = android.graphics.Color.BLACK, var opacity: Float = 1f, var blur: Float = 0f, var x: Float = 0f, var y: Float = 0f)

/** A text gradient: ARGB colours from start to end, at angle degrees (Long.getGradientDrawableOrientation). */
@Serializable
data class Gradient(var colors: MutableList<Int> = mutableListOf(), var angle: Long = 0)

fun Label.getTextColor(): Int = textColor.toSystemColor()

/** Template content modes are the iOS names ("scaleAspectFill", ...). */
internal object ContentModeSerializer : KSerializer<ContentMode> {
    override val descriptor = PrimitiveSerialDescriptor("ContentMode", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: ContentMode) =
        encoder.encodeString(if (value == ContentMode.SCALE_ASPECT_FILL) "scaleAspectFill" else "scaleAspectFit")
    override fun deserialize(decoder: Decoder) = decoder.decodeString().toContentMode()
}
