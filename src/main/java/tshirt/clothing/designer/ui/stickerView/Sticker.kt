package tshirt.clothing.designer.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import tshirt.clothing.designer.ui.templates.model.ImageLabelModel

/**
 * One item of the canvas. Its content is drawn in a box of [width] x [height] at the origin, and
 * [matrix] places that box on the canvas: scale and rotation about the box centre, then a move.
 * [tx] and [ty] are where the box's top-left corner sits before scaling and rotation.
 */
abstract class Sticker(val context: Context) {
    var index = 0
    var id = System.currentTimeMillis().toString()
    /** Tint of an image (null leaves it untinted) or colour of a text. */
    var color: Int? = null
    /** Opacity from 0 to 255. */
    var opacity = 255
    var isHidden = false
    var isFlipped = false
    val matrix = Matrix()
    /** Box origin and size from [setBounds]; for a scroll sticker the box is its frame. */
    var x = 0f
        private set
    var y = 0f
        private set
    var boxWidth = 0f
        private set
    var boxHeight = 0f
        private set
    val width get() = boxWidth.toInt()
    val height get() = boxHeight.toInt()
    private var stored: Sticker? = null

    var tx: Float
        get() = center().x - boxWidth / 2
        set(value) = place(value, ty, angle, scale)
    var ty: Float
        get() = center().y - boxHeight / 2
        set(value) = place(tx, value, angle, scale)
    var scale: Float
        get() = currentScale
        set(value) = place(tx, ty, angle, value)
    /** Rotation in degrees. */
    var angle: Float
        get() = Math.toDegrees(atan2(value(Matrix.MSKEW_Y), value(Matrix.MSCALE_X)).toDouble()).toFloat()
        set(value) = place(tx, ty, value, scale)
    val currentScale get() = hypot(value(Matrix.MSCALE_X), value(Matrix.MSKEW_Y))

    fun getMatrixValue(matrix: Matrix, index: Int) = FloatArray(9).also { matrix.getValues(it) }[index]

    private fun value(index: Int) = getMatrixValue(matrix, index)

    /** False until the sticker is first placed; then [setBounds] puts it at the rect's origin. */
    private var placed = false

    /**
     * Sets the box. A sticker not yet placed goes to the rect's origin; a placed one keeps its
     * position. Scale and (unless given) rotation are kept.
     */
    fun setBounds(rect: CGRect, angle: Number = this.angle) {
        val left = if (placed) tx else rect.x.toFloat()
        val top = if (placed) ty else rect.y.toFloat()
        val zoom = scale
        x = rect.x.toFloat()
        y = rect.y.toFloat()
        boxWidth = rect.width.toFloat()
        boxHeight = rect.height.toFloat()
        place(left, top, angle.toFloat(), zoom)
    }

    private fun place(left: Float, top: Float, angle: Float, zoom: Float) {
        placed = true
        matrix.setTranslate(-boxWidth / 2, -boxHeight / 2)
        matrix.postScale(zoom, zoom)
        matrix.postRotate(angle)
        matrix.postTranslate(left + boxWidth / 2, top + boxHeight / 2)
    }

    fun center() = map(floatArrayOf(boxWidth / 2, boxHeight / 2)).let { PointF(it[0], it[1]) }

    /** The box corners on the canvas, clockwise from the top left: x0, y0, ... x3, y3. */
    fun corners() = map(floatArrayOf(0f, 0f, boxWidth, 0f, boxWidth, boxHeight, 0f, boxHeight))

    private fun map(points: FloatArray) = points.also { matrix.mapPoints(it) }

    fun contains(px: Float, py: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(px, py).also { inverse.mapPoints(it) }
        return p[0] in 0f..boxWidth && p[1] in 0f..boxHeight
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        if (isFlipped) canvas.scale(-1f, 1f, boxWidth / 2, boxHeight / 2)
        drawContent(canvas)
        canvas.restore()
    }

    /** Draws the content into the box at the origin. */
    protected abstract fun drawContent(canvas: Canvas)

    /** A small picture of the content, for the layers list. */
    val view: Drawable?
        get() {
            val f = min(1f, 160 / max(boxWidth, boxHeight))
            val bitmap = Bitmap.createBitmap(max(1, (boxWidth * f).toInt()), max(1, (boxHeight * f).toInt()), Bitmap.Config.ARGB_8888)
            Canvas(bitmap).run {
                scale(f, f)
                drawContent(this)
            }
            return BitmapDrawable(context.resources, bitmap)
        }

    /** The model a draft stores; rendering it again gives this sticker back. */
    abstract val draftModel: ImageLabelModel

    protected fun fill(model: ImageLabelModel) {
        model.rect = CGRect(x.toDouble(), y.toDouble(), boxWidth.toDouble(), boxHeight.toDouble())
        model.tx = tx
        model.ty = ty
        model.angle = angle.toDouble()
        model.scale = scale
        model.id = id
        model.layerIndex = index
    }

    protected abstract fun newInstance(context: Context): Sticker

    /** Copies the look and place of [other]; index, id and visibility stay. */
    open fun copyFrom(other: Sticker) {
        color = other.color
        opacity = other.opacity
        isFlipped = other.isFlipped
        matrix.set(other.matrix)
        placed = other.placed
        x = other.x
        y = other.y
        boxWidth = other.boxWidth
        boxHeight = other.boxHeight
    }

    /** Remembers the current state for [resetSticker]. */
    fun storeProperties() {
        stored = newInstance(context).also { it.copyFrom(this) }
    }

    fun resetSticker() {
        stored?.let { copyFrom(it) }
    }

    /** A copy with a new id, moved a little so both show. */
    fun cloneSticker(context: Context): Sticker = newInstance(context).also {
        it.copyFrom(this)
        it.index = index
        it.matrix.postTranslate(20f, 20f)
        it.storeProperties()
    }
}

/** A sticker or overlay file: an absolute path, or one relative to <external files>/Thumbnail. */
internal fun Context.stickerFile(path: String) =
    File(path).takeIf { it.isAbsolute && it.exists() } ?: File(getExternalFilesDir(null), "Thumbnail/$path")
