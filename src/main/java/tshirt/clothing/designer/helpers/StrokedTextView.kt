/*
 * Draws the text twice per frame to give it an outline: first with the paint in stroke style and
 * the stroke colour, then normally on top. The settings come from the StrokedTextAttrs styleable,
 * with a separate colour and width for the hint, and a width of zero or less skips the stroke
 * pass.
 */
package tshirt.clothing.designer.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import tshirt.clothing.designer.R

/**
 * A TextView that outlines its text with [strokeColor] at [strokeWidth] (the hint with the hint
 * stroke attributes), drawn under the text.
 */
class StrokedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    var strokeColor = 0
    var strokeWidth = 0f
    private var hintStrokeColor = 0
    private var hintStrokeWidth = 0f
    /** Keeps the colour swaps in [onDraw] from asking for another draw. */
    private var stroking = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StrokedTextAttrs).apply {
            strokeColor = getColor(R.styleable.StrokedTextAttrs_textStrokeColor, 0)
            strokeWidth = getFloat(R.styleable.StrokedTextAttrs_textStrokeWidth, 0f)
            hintStrokeColor = getColor(R.styleable.StrokedTextAttrs_textHintStrokeColor, 0)
            hintStrokeWidth = getFloat(R.styleable.StrokedTextAttrs_textHintStrokeWidth, 0f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Empty text means the hint is what shows, so the hint's stroke settings apply.
        val hint = text.isEmpty()
        val width = if (hint) hintStrokeWidth else strokeWidth
        if (width > 0) {
            stroking = true
            // The current colour lists are saved before the swap so the second pass draws with the
            // colours the view already had.
            val colors = if (hint) hintTextColors else textColors
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = width
            if (hint) setHintTextColor(hintStrokeColor) else setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            if (hint) setHintTextColor(colors) else setTextColor(colors)
            stroking = false
        }
        super.onDraw(canvas)
    }

    override fun invalidate() {
        if (!stroking) super.invalidate()
    }
}
