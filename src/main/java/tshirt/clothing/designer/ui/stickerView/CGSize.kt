package tshirt.clothing.designer.ui.stickerView

import kotlinx.serialization.Serializable
import tshirt.clothing.designer.ui.templates.model.TemplateRect

/** A width and height, in template units or screen px; stored as {"width":..,"height":..}. */
@Serializable
data class CGSize(var width: Double, var height: Double) : java.io.Serializable {
    constructor(width: Number, height: Number) : this(width.toDouble(), height.toDouble())
    constructor(rect: TemplateRect) : this(rect.width, rect.height)

    fun isEqual(width: Double, height: Double): Boolean = this.width == width && this.height == height

    companion object {
        val zero: CGSize get() = CGSize(0.0, 0.0)
    }
}
