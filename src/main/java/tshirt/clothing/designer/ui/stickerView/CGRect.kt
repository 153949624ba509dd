/*
 * Holds a rectangle as an origin plus a width and height in doubles, serializable with
 * kotlinx.serialization. The other constructors turn any Number, an Android RectF or a
 * TemplateRect into one.
 */
package tshirt.clothing.designer.ui.stickerView

import android.graphics.RectF
import kotlinx.serialization.Serializable
import tshirt.clothing.designer.ui.templates.model.TemplateRect

/** A rect by origin and size, in template units or screen px. */
@Serializable
data class CGRect(var x: Double, var y: Double, var width: Double, var height: Double) {
    constructor(x: Number, y: Number, width: Number, height: Number) :
        this(x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble())
    /**
     * A RectF gives its left and top as the origin and width() and height() as the size, so
     * RectF(10, 20, 40, 60) becomes x 10, y 20, width 30, height 40.
     */
    constructor(rect: RectF) : this(rect.left, rect.top, rect.width(), rect.height())
    constructor(rect: TemplateRect) : this(rect.x, rect.y, rect.width, rect.height)

    /**
     * Uses data-class equality, so all four doubles must match exactly.
     */
    fun isRectSame(other: CGRect): Boolean = this == other
}
