/*
 * Shows one sticker inside a fixed frame that is a child of a StickerView, clips it to the frame,
 * and edits the sticker's matrix directly from touches. A down selects this frame in the parent
 * through selectScrollChild. One finger past the touch slop pans, two fingers scale about their
 * midpoint, and a release without movement opens the parent's action popup over the frame. lastX
 * and lastY are stored after each handled event, so each move applies only the change since the
 * previous event.
 */
package tshirt.clothing.designer.ui.stickerView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import kotlin.math.hypot
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.ClipAction

/**
 * A frame on the canvas holding one image that pans (drag) and zooms (two fingers) inside it,
 * clipped to the frame. A tap selects it in the parent StickerView and offers edit, change
 * image and reset.
 */
class ScrollStickerView(context: Context) : View(context) {

    /**
     * Callbacks for the host screen. This view itself only changes the sticker's matrix; edit,
     * change, reset and the end of a gesture are only reported.
     */
    interface OnStickerOperationListener {
        fun onStickerEditClicked(sticker: Sticker, view: ScrollStickerView)
        fun onStickerZoomProgress(sticker: Sticker, view: ScrollStickerView)
        fun onStickerValueUpdated(sticker: Sticker, view: ScrollStickerView)
        fun onStickerChangeData(sticker: Sticker, view: ScrollStickerView)
        fun onStickerResetClicked(sticker: Sticker, view: ScrollStickerView)
    }

    var onStickerOperationListener: OnStickerOperationListener? = null
    var layerIndex = 0
    var currentSticker: Sticker? = null
        private set
    private val host get() = parent as? StickerView
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var moved = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.blueAppColor)
    }

    fun addSticker(sticker: Sticker) {
        currentSticker = sticker
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(0, 0, width, height)
        currentSticker?.takeIf { !it.isHidden }?.draw(canvas)
        canvas.restore()
        val host = host ?: return
        // The outline shows only while the host is not rendering an export and this view is the
        // host's selectedChild, which selectScrollChild sets on touch down.
        if (!host.rendering && host.selectedChild == host.indexOfChild(this)) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), framePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With no sticker the down is not consumed, so the rest of the gesture is not delivered
        // here.
        val sticker = currentSticker ?: return false
        val listener = onStickerOperationListener
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                host?.selectScrollChild(this)
                downX = ev.x
                downY = ev.y
                moved = false
            }
            // A second finger marks the gesture as moved, so its release never counts as a tap. It
            // also records the starting finger spread for the scale ratio.
            MotionEvent.ACTION_POINTER_DOWN -> {
                moved = true
                lastDistance = hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1))
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement beyond the system touch slop from the down point makes the gesture a
                // drag. Smaller jitter still ends as a tap.
                if (hypot(ev.x - downX, ev.y - downY) > slop) moved = true
                if (ev.pointerCount > 1) {
                    val distance = hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1))
                    // The scale is the ratio of the current spread to the previous one, so 150 px
                    // after 100 px gives 1.5. A zero previous spread gives an infinite or NaN
                    // ratio, which the check below skips.
                    val f = distance / lastDistance
                    if (f.isFinite() && f > 0f) {
                        sticker.matrix.postScale(f, f, (ev.getX(0) + ev.getX(1)) / 2, (ev.getY(0) + ev.getY(1)) / 2)
                    }
                    lastDistance = distance
                    listener?.onStickerZoomProgress(sticker, this)
                } else if (moved) {
                    // Panning starts only once moved is set. Jitter below the slop before that is
                    // dropped, not applied later.
                    sticker.matrix.postTranslate(ev.x - lastX, ev.y - lastY)
                }
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Go on from the finger that stays down.
                val other = if (ev.actionIndex == 0) 1 else 0
                lastX = ev.getX(other)
                lastY = ev.getY(other)
                // Returns before the shared update below, which would otherwise store pointer 0's
                // position, possibly the finger being lifted.
                return true
            }
            // A moved gesture reports the new matrix. A tap instead opens the parent's popup over
            // this frame's bounds in parent coordinates.
            MotionEvent.ACTION_UP -> if (moved) {
                listener?.onStickerValueUpdated(sticker, this)
            } else {
                host?.showActions(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()),
                    listOf(ClipAction.EDIT, ClipAction.CHANGE_IMAGE, ClipAction.RESET)) {
                    // RESET is the only other action offered, so the else branch handles it.
                    when (it) {
                        ClipAction.EDIT -> listener?.onStickerEditClicked(sticker, this)
                        ClipAction.CHANGE_IMAGE -> listener?.onStickerChangeData(sticker, this)
                        else -> listener?.onStickerResetClicked(sticker, this)
                    }
                }
            }
        }
        // Stored after every handled event so the next move measures its step from here.
        lastX = ev.x
        lastY = ev.y
        return true
    }
}
