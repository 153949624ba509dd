package tshirt.clothing.designer.helpers.erase_tool.eraser

import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Moves the touched view with one finger and zooms it (0.5x to 10x) with two, through its
 * translation and scale.
 */
class MultiTouchListener : View.OnTouchListener {

    private var lastX = 0F
    private var lastY = 0F
    private var startSpan = 0F
    private var startScale = 1F
    private var reseed = false

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.rawX
                lastY = e.rawY
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (e.pointerCount == 2) {
                startSpan = span(e) * v.scaleX
                startScale = v.scaleX
            }
            MotionEvent.ACTION_POINTER_UP -> {
                startSpan = 0F
                reseed = true
            }
            MotionEvent.ACTION_MOVE -> if (e.pointerCount >= 2 && startSpan > 0F) {
                // Local distances shrink as the view grows, so times scaleX they are screen distances.
                val s = (startScale * span(e) * v.scaleX / startSpan).coerceIn(0.5F, 10F)
                v.scaleX = s
                v.scaleY = s
            } else if (e.pointerCount == 1) {
                if (!reseed) {
                    v.translationX += e.rawX - lastX
                    v.translationY += e.rawY - lastY
                }
                reseed = false
                lastX = e.rawX
                lastY = e.rawY
            }
        }
        return true
    }

    private fun span(e: MotionEvent) = hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1))
}
