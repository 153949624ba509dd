package tshirt.clothing.designer.ui.stickerView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.cos
import kotlin.math.sin
import kotlin.properties.Delegates
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.ui.templates.model.Gradient
import tshirt.clothing.designer.ui.templates.model.LabelModel
import tshirt.clothing.designer.ui.templates.model.Shadow
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel

/**
 * A text sticker. The text is drawn at the largest size that fits the box, with its typeface,
 * colour or gradient, border, shadow, styles and alignment. Border width and shadow blur and
 * offset are pixels at text size 100, so they grow with the text.
 */
class TextSticker(context: Context) : Sticker(context) {
    /** False when a change needs the text size fitted again before the next draw. */
    private var fitted = false
    private fun <T> fits(initial: T) = Delegates.observable(initial) { _, _, _ -> fitted = false }

    var text by fits("")
    /** Path of the typeface file, and the font it belongs to. */
    var typefacePath: String? = null
        private set
    var font: Font? = null
        private set
    private var typeface by fits<Typeface>(Typeface.DEFAULT)
    var textBorder by fits(BorderDataModel(0f, Color.BLACK))
    var textShadow: Shadow? = null
    var textGradient: Gradient? = null
    /** 0 left, 1 centre, 2 right. */
    var stickerAlignment = 1
    var isBold by fits(false)
    var isItalic by fits(false)
    var isUnderline = false
    /** -1 lower case, 1 upper case, 0 as typed. */
    var capitalStyle by fits(0)
    /** The fitted text size in box pixels. */
    var textSize = 0f
        private set
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val shownText
        get() = when (capitalStyle) {
            1 -> text.uppercase()
            -1 -> text.lowercase()
            else -> text
        }

    /** Loads the typeface file at [path]; the default typeface when there is none. */
    fun setTypeface(path: String?, font: Font?) {
        typefacePath = path
        this.font = font
        typeface = path?.let { runCatching { Typeface.createFromFile(it) }.getOrNull() } ?: Typeface.DEFAULT
    }

    private fun styled(size: Float) = paint.apply {
        reset()
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = size
        typeface = if (isBold) Typeface.create(this@TextSticker.typeface, Typeface.BOLD) else this@TextSticker.typeface
        textSkewX = if (isItalic) -0.25f else 0f
        isUnderlineText = isUnderline
    }

    private fun layout(text: String, paint: TextPaint, width: Int, alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL) =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(1, width)).setAlignment(alignment).setIncludePad(false).build()

    /** The size [text] takes when wrapped at [width] (plus the fraction an Int width drops). */
    fun getTextRect(text: String, paint: TextPaint, width: Int): RectF {
        val layout = layout(text, paint, width + 1)
        return RectF(0f, 0f, (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f, layout.height.toFloat())
    }

    private fun fits(size: Float): Boolean {
        val paint = styled(size)
        return shownText.split(Regex("\\s+")).all { paint.measureText(it) <= boxWidth } &&
            layout(shownText, paint, width).height <= boxHeight
    }

    /** Sets the largest text size at which the text, wrapped at whole words, fits the box. */
    fun resizeText() {
        fitted = true
        if (boxWidth < 1 || boxHeight < 1 || shownText.isBlank()) return
        var (low, high) = 1f to boxHeight
        repeat(14) {
            val mid = (low + high) / 2
            if (fits(mid)) low = mid else high = mid
        }
        textSize = low
    }

    override fun drawContent(canvas: Canvas) {
        if (!fitted) resizeText()
        val alignment = when (stickerAlignment) {
            0 -> Layout.Alignment.ALIGN_NORMAL
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        val paint = styled(textSize)
        val layout = layout(shownText, paint, width, alignment)
        val layer = canvas.saveLayerAlpha(null, opacity)
        canvas.translate(0f, (boxHeight - layout.height) / 2)
        if (textBorder.width > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeWidth = textBorder.width * textSize / 100
            paint.color = textBorder.color
            applyShadow(paint)
            layout.draw(canvas)
            paint.clearShadowLayer()
        } else {
            applyShadow(paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = color ?: Color.WHITE
        paint.shader = gradientShader()
        layout.draw(canvas)
        canvas.restoreToCount(layer)
    }

    private fun applyShadow(paint: Paint) {
        val shadow = textShadow ?: return
        val f = textSize / 100
        val c = shadow.color
        paint.setShadowLayer(maxOf(0.1f, shadow.blur * f), shadow.x * f, shadow.y * f,
            Color.argb((Color.alpha(c) * shadow.opacity).toInt(), Color.red(c), Color.green(c), Color.blue(c)))
    }

    /** The gradient across the box at its angle, in place of the colour. */
    private fun gradientShader(): Shader? {
        val gradient = textGradient?.takeIf { it.colors.size > 1 } ?: return null
        val radians = Math.toRadians(gradient.angle.toDouble())
        val dx = (cos(radians) * boxWidth / 2).toFloat()
        val dy = (sin(radians) * boxHeight / 2).toFloat()
        return LinearGradient(boxWidth / 2 - dx, boxHeight / 2 - dy, boxWidth / 2 + dx, boxHeight / 2 + dy,
            gradient.colors.toIntArray(), null, Shader.TileMode.CLAMP)
    }

    override val draftModel
        get() = LabelModel().also {
            fill(it)
            it.typeface = typefacePath
            it.font = font
            it.text = shownText
            it.color = color ?: Color.WHITE
            it.border = textBorder
            it.shadow = textShadow
            it.gradient = textGradient
            it.alignment = stickerAlignment
        }

    override fun newInstance(context: Context) = TextSticker(context)

    override fun copyFrom(other: Sticker) {
        super.copyFrom(other)
        if (other !is TextSticker) return
        text = other.text
        typefacePath = other.typefacePath
        font = other.font
        typeface = other.typeface
        textBorder = other.textBorder.copy()
        textShadow = other.textShadow?.copy()
        textGradient = other.textGradient?.let { it.copy(colors = it.colors.toMutableList()) }
        stickerAlignment = other.stickerAlignment
        isBold = other.isBold
        isItalic = other.isItalic
        isUnderline = other.isUnderline
        capitalStyle = other.capitalStyle
    }
}
