package tshirt.clothing.designer.ui.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.max

/**
 * Draws [bitmap] through the alpha of [mask] (an ALPHA_8 bitmap such as extractAlpha() gives):
 * the bitmap covers the mask's frame (centre crop) and shows only where the mask is opaque. Its
 * size is the mask's.
 */
class MaskedDrawable(private val bitmap: Bitmap, private val mask: Bitmap) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val alpha = mask.extractAlpha()

    override fun draw(canvas: Canvas) {
        val frame = RectF(bounds)
        val f = max(frame.width() / bitmap.width, frame.height() / bitmap.height)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(Matrix().apply {
                setScale(f, f)
                postTranslate(frame.centerX() - bitmap.width * f / 2, frame.centerY() - bitmap.height * f / 2)
            })
        }
        // An alpha-only bitmap is painted with the paint's shader, so the image shows through it.
        canvas.drawBitmap(alpha, null, frame, paint)
    }

    override fun getIntrinsicWidth() = mask.width

    override fun getIntrinsicHeight() = mask.height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
