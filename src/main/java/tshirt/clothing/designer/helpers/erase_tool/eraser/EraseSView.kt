package tshirt.clothing.designer.helpers.erase_tool.eraser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.min
import tshirt.clothing.designer.helpers.erase_tool.ImageUtils
import tshirt.clothing.designer.ui.editing.StickerEraseActivity

/**
 * The magnifier over the eraser. While a finger is on the EraseView it shows, in a circle at the
 * top-left corner (top-right when the finger is there), the image around the brush point at twice
 * its size on screen, over StickerEraseActivity.bgCircleBit, with the brush outline at its centre.
 */
class EraseSView(context: Context) : View(context) {

    private var src: Bitmap? = null
    private var bx = 0F
    private var by = 0F
    private var zoom = 1F
    private var radius = 0F
    private var fx = 0F
    private var fy = 0F
    private val loc = IntArray(2)
    private val clip = Path()
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4F; color = Color.WHITE }
    private val cursor = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3F; color = Color.RED }

    /**
     * bx, by: the brush point in the bitmap; zoom: the image's scale on screen; radius: the brush
     * radius on screen, 0 for a point; rawX, rawY: the brush point on screen.
     */
    fun show(bitmap: Bitmap, bx: Float, by: Float, zoom: Float, radius: Float, rawX: Float, rawY: Float) {
        src = bitmap
        this.bx = bx
        this.by = by
        this.zoom = zoom
        this.radius = radius
        getLocationOnScreen(loc)
        fx = rawX - loc[0]
        fy = rawY - loc[1]
        invalidate()
    }

    fun hide() {
        src = null
        invalidate()
    }

    override fun onDraw(c: Canvas) {
        val bm = src ?: return
        val bg = StickerEraseActivity.bgCircleBit
        val m = (bg?.width ?: ImageUtils.dpToPx(context, 120F)) / 2F
        val box = m * 2.2F
        val cx = if (fx < box && fy < box) width - box / 2 else box / 2
        val cy = box / 2
        c.save()
        clip.reset()
        clip.addCircle(cx, cy, m, Path.Direction.CW)
        c.clipPath(clip)
        if (bg != null) c.drawBitmap(bg, cx - m, cy - m, null) else c.drawColor(Color.LTGRAY)
        c.translate(cx, cy)
        c.scale(2 * zoom, 2 * zoom)
        c.drawBitmap(bm, -bx, -by, null)
        c.restore()
        c.drawCircle(cx, cy, if (radius > 0F) min(radius * 2, m) else 8F, cursor)
        c.drawCircle(cx, cy, m, border)
    }
}
