package tshirt.clothing.designer.helpers.erase_tool.eraser

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.view.MotionEvent
import android.view.View
import kotlin.concurrent.thread
import kotlin.math.abs
import tshirt.clothing.designer.ui.editing.StickerEraseActivity

/**
 * The eraser canvas of StickerEraseActivity. It edits its own copy of the image, drawn 1:1 at its
 * top-left corner, in one of these modes: 0 none (touches go through to the parent's pan and
 * zoom), 1 erase along the finger with a round brush, 2 auto: erase the connected area whose
 * colour is within the threshold of the tapped pixel, 3 extract: cut along a drawn lasso, inside
 * or outside, 4 restore: paint the original (StickerEraseActivity.patternBMPshader) back. The
 * brush point sits `offset` screen pixels above the finger. Each finished step is kept, so undo
 * rebuilds the image from the untouched copy.
 */
class EraseView(context: Context) : View(context) {

    interface UndoRedoListener {
        fun enableUndo(enable: Boolean, totalIndex: Int)
        fun enableRedo(enable: Boolean, totalIndex: Int)
    }

    /**
     * onAction(0) when a finger goes down and onAction(1) when it lifts. onActionCompleted gets
     * the mode of each finished step, 5 for a lasso cut.
     */
    interface ActionListener {
        fun onActionCompleted(mode: Int)
        fun onAction(mode: Int)
    }

    /** A brush stroke (mode 1 or 4, radius in image pixels), an auto erase at x, y (2) or a lasso cut (3). */
    private class Step(val mode: Int, val path: Path, val radius: Float = 0F, val x: Int = 0, val y: Int = 0,
                       var threshold: Int = 0, val inside: Boolean = false)

    private var source: Bitmap? = null
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var mode = 0
    private var touchClear = false
    private var touchOffset = 0
    private var radius = 20
    private var threshold = 30
    private var insideCut = false
    private var eraseSView: EraseSView? = null
    private var undoRedoListener: UndoRedoListener? = null
    private var actionListener: ActionListener? = null
    private val steps = ArrayList<Step>()
    private val undone = ArrayList<Step>()
    /** The pixels before the last step while that step is an auto erase, so a new threshold can redo it. */
    private var autoBase: IntArray? = null

    /** The modes of the done steps, oldest first. Empty means there is nothing to lose. */
    val modeIndx = ArrayList<Int>()

    /** Shown while an auto erase runs off the main thread. */
    val pd: ProgressDialog = ProgressDialog(context).apply {
        setMessage("Processing...")
        setCancelable(false)
    }

    private var path: Path? = null
    private var strokePaint: Paint? = null
    private var lastX = 0F
    private var lastY = 0F
    private var touching = false
    private val clearFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.RED }
    private val lassoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.RED
        pathEffect = DashPathEffect(floatArrayOf(12F, 8F), 0F)
    }

    val offset get() = touchOffset

    fun setOffset(offset: Int) { touchOffset = offset }

    fun setRadius(radius: Int) { this.radius = radius }

    fun setThreshold(threshold: Int) { this.threshold = threshold }

    fun setMODE(mode: Int) { this.mode = mode }

    fun enableTouchClear(enable: Boolean) { touchClear = enable }

    fun enableInsideCut(inside: Boolean) { insideCut = inside }

    fun setEraseSView(view: EraseSView?) { eraseSView = view }

    fun setUndoRedoListener(listener: UndoRedoListener?) { undoRedoListener = listener }

    fun setActionListener(listener: ActionListener?) { actionListener = listener }

    /** Copies the bitmap, so the caller may recycle its own, and starts a new history. */
    fun setImageBitmap(bm: Bitmap?) {
        source = bm?.copy(Bitmap.Config.ARGB_8888, false)
        steps.clear()
        undone.clear()
        modeIndx.clear()
        rebuild()
        requestLayout()
    }

    /** A copy of the edited image, the size of the bitmap given to setImageBitmap. */
    fun getFinalBitmap(): Bitmap? = bitmap?.copy(Bitmap.Config.ARGB_8888, true)

    fun undoChange() {
        if (steps.isEmpty()) return
        undone.add(steps.removeAt(steps.lastIndex))
        modeIndx.removeAt(modeIndx.lastIndex)
        rebuild()
        notifyHistory()
    }

    fun redoChange() {
        val bm = bitmap ?: return
        if (undone.isEmpty()) return
        val s = undone.removeAt(undone.lastIndex)
        autoBase = if (s.mode == 2) pixels(bm) else null
        apply(s, bm)
        steps.add(s)
        modeIndx.add(s.mode)
        notifyHistory()
        invalidate()
    }

    /** Redoes the last step with the current threshold when that step is an auto erase. */
    fun updateThreshHold() {
        val bm = bitmap ?: return
        val base = autoBase ?: return
        val s = steps.lastOrNull()?.takeIf { it.mode == 2 } ?: return
        s.threshold = threshold
        val px = base.copyOf()
        autoErase(px, bm.width, s)
        bm.setPixels(px, 0, bm.width, 0, 0, bm.width, bm.height)
        invalidate()
    }

    /** The untouched copy with every done step applied again. */
    private fun rebuild() {
        val bm = source?.copy(Bitmap.Config.ARGB_8888, true)
        bitmap = bm
        canvas = bm?.let { Canvas(it) }
        autoBase = null
        if (bm != null) steps.forEachIndexed { i, s ->
            if (i == steps.lastIndex && s.mode == 2) autoBase = pixels(bm)
            apply(s, bm)
        }
        invalidate()
    }

    private fun apply(s: Step, bm: Bitmap) {
        when (s.mode) {
            2 -> {
                val px = pixels(bm)
                autoErase(px, bm.width, s)
                bm.setPixels(px, 0, bm.width, 0, 0, bm.width, bm.height)
            }
            3 -> canvas?.drawPath(Path(s.path).apply {
                fillType = if (s.inside) Path.FillType.WINDING else Path.FillType.INVERSE_WINDING
            }, clearFill)
            else -> canvas?.drawPath(s.path, brushPaint(s.mode, s.radius))
        }
    }

    private fun brushPaint(mode: Int, r: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * r
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (mode == 4) shader = StickerEraseActivity.patternBMPshader
            ?: source?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        else xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private fun pixels(bm: Bitmap) = IntArray(bm.width * bm.height).also { bm.getPixels(it, 0, bm.width, 0, 0, bm.width, bm.height) }

    /**
     * Clears the pixels reachable from (x, y) through non-transparent neighbours whose red, green
     * and blue each differ from the tapped pixel by at most the threshold.
     */
    private fun autoErase(px: IntArray, w: Int, s: Step) {
        val start = s.y * w + s.x
        if (s.x !in 0 until w || start !in px.indices) return
        val seed = px[start]
        if (Color.alpha(seed) == 0) return
        val seen = BooleanArray(px.size)
        val stack = IntArray(px.size)
        var top = 0
        fun push(i: Int) {
            if (!seen[i]) { seen[i] = true; stack[top++] = i }
        }
        push(start)
        while (top > 0) {
            val i = stack[--top]
            val c = px[i]
            if (Color.alpha(c) == 0 || abs(Color.red(c) - Color.red(seed)) > s.threshold ||
                abs(Color.green(c) - Color.green(seed)) > s.threshold || abs(Color.blue(c) - Color.blue(seed)) > s.threshold) continue
            px[i] = 0
            if (i % w > 0) push(i - 1)
            if (i % w < w - 1) push(i + 1)
            if (i >= w) push(i - w)
            if (i + w < px.size) push(i + w)
        }
    }

    /** Runs the fill off the main thread behind pd, then shows it and records the step. */
    private fun runAuto(s: Step) {
        val bm = bitmap ?: return
        if (s.x !in 0 until bm.width || s.y !in 0 until bm.height) return
        pd.show()
        thread {
            val base = pixels(bm)
            val px = base.copyOf()
            autoErase(px, bm.width, s)
            post {
                if (bm === bitmap) {
                    bm.setPixels(px, 0, bm.width, 0, 0, bm.width, bm.height)
                    commit(s)
                    autoBase = base
                    invalidate()
                }
                pd.dismiss()
            }
        }
    }

    private fun commit(s: Step) {
        steps.add(s)
        modeIndx.add(s.mode)
        undone.clear()
        autoBase = null
        notifyHistory()
        actionListener?.onActionCompleted(if (s.mode == 3) 5 else s.mode)
    }

    private fun notifyHistory() {
        undoRedoListener?.enableUndo(steps.isNotEmpty(), steps.size)
        undoRedoListener?.enableRedo(undone.isNotEmpty(), undone.size)
    }

    /** The zoom the parent (mainRel) is shown at, so brush sizes stay the same on screen. */
    private fun zoom() = (parent as? View)?.scaleX?.takeIf { it > 0F } ?: 1F

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val bm = bitmap
        if (!touchClear || mode == 0 || bm == null) return false
        val zoom = zoom()
        val x = e.x
        val y = e.y - touchOffset / zoom
        val brush = mode == 1 || mode == 4
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                actionListener?.onAction(0)
                path = Path().apply { moveTo(x, y) }
                if (brush) {
                    strokePaint = brushPaint(mode, radius / zoom)
                    path?.lineTo(x + 0.1F, y)
                    canvas?.drawLine(x, y, x + 0.1F, y, strokePaint!!)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                path?.lineTo(x, y)
                if (brush) strokePaint?.let { canvas?.drawLine(lastX, lastY, x, y, it) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                val p = path
                path = null
                when {
                    p == null -> {}
                    brush -> commit(Step(mode, p, radius / zoom))
                    mode == 2 -> runAuto(Step(2, p, x = x.toInt(), y = y.toInt(), threshold = threshold))
                    mode == 3 -> {
                        p.close()
                        val r = RectF().also { p.computeBounds(it, true) }
                        if (r.width() > 2 && r.height() > 2) Step(3, p, inside = insideCut).let { apply(it, bm); commit(it) }
                    }
                }
                actionListener?.onAction(1)
            }
        }
        lastX = x
        lastY = y
        if (touching) eraseSView?.show(bm, x, y, zoom, if (brush) radius.toFloat() else 0F, e.rawX, e.rawY - touchOffset)
        else eraseSView?.hide()
        invalidate()
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(bitmap?.width ?: 0, bitmap?.height ?: 0)
    }

    override fun onDraw(c: Canvas) {
        bitmap?.let { c.drawBitmap(it, 0F, 0F, null) }
        if (!touching) return
        val zoom = zoom()
        lassoPaint.strokeWidth = 3F / zoom
        cursorPaint.strokeWidth = 3F / zoom
        if (mode == 3) path?.let { c.drawPath(it, lassoPaint) }
        c.drawCircle(lastX, lastY, (if (mode == 1 || mode == 4) radius else 6) / zoom, cursorPaint)
    }
}
