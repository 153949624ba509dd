package tshirt.clothing.designer.ui.customThumb.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max

/**
 * One piece of a clip layout: background and image are drawn only inside the path, and only
 * touches inside the path reach the click listener, so overlapping pieces each get their own taps.
 */
class PathClip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var clipPath = Path()
    private var image: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The path is in this view's own coordinates. */
    fun setCustomPath(path: Path) {
        clipPath = path
        invalidate()
    }

    /** The image fills the piece centre-cropped; null clears it. */
    fun setImage(bitmap: Bitmap?) {
        image = bitmap
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = image ?: return
        val scale = max(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        }
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val bounds = RectF().also { clipPath.computeBounds(it, true) }
            val region = Region().apply {
                setPath(clipPath, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt() + 1, bounds.bottom.toInt() + 1))
            }
            if (!region.contains(event.x.toInt(), event.y.toInt())) return false
        }
        return super.onTouchEvent(event)
    }
}
