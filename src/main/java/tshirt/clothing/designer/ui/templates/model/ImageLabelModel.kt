package tshirt.clothing.designer.ui.templates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.extensions.ContentMode
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel

/** A view of a template or draft in screen px: an image (ImageModel) or a text (LabelModel). */
@Serializable
sealed class ImageLabelModel {
    var rect: CGRect = CGRect(0.0, 0.0, 0.0, 0.0)
    var tx: Float = 0f
    var ty: Float = 0f
    var angle: Double = 0.0
    var scale: Float = 1f
    var id: String = ""
    var layerIndex: Int = 0
}

@Serializable
@SerialName("image")
class ImageModel : ImageLabelModel() {
    var viewType: ImageType = ImageType.STICKER
    var contentMode: ContentMode = ContentMode.SCALE_ASPECT_FIT
    /** Relative to Properties.storagePath ("/<cat>/<file>/<image>.png") or a saved file's path. */
    var imagePath: String? = ""
    /** Tint, or null for none. */
    var tintColor: Int? = null
}

@Serializable
@SerialName("label")
class LabelModel : ImageLabelModel() {
    var text: String = ""
    var color: Int = android.graphics.Color.BLACK
    /** 0 left, 1 centre, 2 right. */
    var alignment: Int = 0
    /** Path of the font file, "<Font.path>/<TemplateFont.key>". */
    var typeface: String? = null
    var font: Font? = null
    lateinit var border: BorderDataModel
    var shadow: Shadow? = null
    var gradient: Gradient? = null
}

enum class ImageType { BACKGROUND, MASKED_BACKGROUND, SCROLLABLE, STICKER }
