/*
 * Draws colors as a left-to-right linear gradient in a rounded bar that spans the middle half of
 * the view's height, with the thumb drawable centred over it. The view takes every touch event.
 * When the finger lifts, the half that was touched decides which end of colors changes, the array
 * is changed in place, and the same array goes to onColorsChanged.
 */
package tshirt.clothing.designer.ui.widgets.textGradientWidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import tshirt.clothing.designer.R
import tshirt.clothing.designer.ui.widgets.colorWidget.ColorPickerWidget

/**
 * A bar showing the text gradient. A tap on its left half moves the start colour to the next
 * palette colour, a tap on the right half the end colour.
 */
class GradientSeekWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var colors = intArrayOf(Color.RED, Color.BLUE)
        set(value) {
            field = value
            invalidate()
        }
    var onColorsChanged: ((IntArray) -> Unit)? = null
    private val palette by lazy { ColorPickerWidget.palette(context) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumb = ContextCompat.getDrawable(context, R.drawable.ic_gradient_seek_thumb)

    override fun onDraw(canvas: Canvas) {
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        // A corner radius of height/4 is half the bar's height, so both ends come out fully round.
        canvas.drawRoundRect(0f, height / 4f, width.toFloat(), height * 3 / 4f, height / 4f, height / 4f, paint)
        thumb?.setBounds(width / 2 - height / 2, 0, width / 2 + height / 2, height)
        thumb?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // With two colours this is index 0 or 1; with more, only the first or the last colour
            // ever changes.
            val i = if (event.x < width / 2f) 0 else colors.size - 1
            // A colour not in the palette gives indexOf -1 and so becomes palette[0]; the last
            // palette colour wraps around to the first.
            colors[i] = palette[(palette.indexOf(colors[i]) + 1) % palette.size]
            invalidate()
            onColorsChanged?.invoke(colors)
            // Called so that click listeners and accessibility register each tap.
            performClick()
        }
        return true
    }

    override fun performClick() = super.performClick()
}
