package tshirt.clothing.designer.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min
import tshirt.clothing.designer.extensions.ContentMode
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType

/**
 * An image sticker: a template image, a catalogue sticker, a photo, or the background when a
 * draft or an export collects the canvas.
 */
class DrawableSticker(context: Context, val stickerViewType: ImageType) : Sticker(context) {
    var drawablePath: String? = null
    var drawable: Drawable? = null
    /** Fit shows the whole image in the box; fill covers the box and crops the rest. */
    var stickerContentMode = ContentMode.SCALE_ASPECT_FIT
    /** A texture laid over the image's opaque pixels. */
    var overlay: Bitmap? = null
    /** Where [overlay] comes from; setting it loads the file (see [stickerFile]). */
    var overlayPath: String? = null
        set(value) {
            field = value
            overlay = value?.let { BitmapFactory.decodeFile(context.stickerFile(it).path) }
        }
    private val overlayPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) }

    /** [w] x [h] placed in the box as the content mode says. */
    private fun target(w: Int, h: Int, fill: Boolean): Rect {
        if (w <= 0 || h <= 0) return Rect(0, 0, width, height)
        val f = if (fill) max(boxWidth / w, boxHeight / h) else min(boxWidth / w, boxHeight / h)
        val left = ((boxWidth - w * f) / 2).toInt()
        val top = ((boxHeight - h * f) / 2).toInt()
        return Rect(left, top, left + (w * f).toInt(), top + (h * f).toInt())
    }

    override fun drawContent(canvas: Canvas) {
        val image = drawable ?: return
        val layer = canvas.saveLayerAlpha(0f, 0f, boxWidth, boxHeight, opacity)
        canvas.clipRect(0f, 0f, boxWidth, boxHeight)
        image.bounds = target(image.intrinsicWidth, image.intrinsicHeight, stickerContentMode == ContentMode.SCALE_ASPECT_FILL)
        image.colorFilter = color?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
        image.draw(canvas)
        overlay?.let { canvas.drawBitmap(it, null, target(it.width, it.height, true), overlayPaint) }
        canvas.restoreToCount(layer)
    }

    override val draftModel
        get() = ImageModel().also {
            fill(it)
            it.viewType = stickerViewType
            it.contentMode = stickerContentMode
            it.imagePath = drawablePath ?: ""
            it.tintColor = color
        }

    override fun newInstance(context: Context) = DrawableSticker(context, stickerViewType)

    override fun copyFrom(other: Sticker) {
        super.copyFrom(other)
        if (other !is DrawableSticker) return
        drawablePath = other.drawablePath
        drawable = other.drawable
        stickerContentMode = other.stickerContentMode
        overlayPath = other.overlayPath
        overlay = other.overlay
    }
}
