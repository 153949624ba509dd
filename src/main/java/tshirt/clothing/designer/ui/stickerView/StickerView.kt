/*
 * Hosts the whole design: an image-view background tagged 1212, ScrollStickerView frame children,
 * and free Sticker objects that live in the stickers list rather than as views. dispatchDraw
 * merges visible children and non-hidden stickers and draws them in ascending layer index. It then
 * draws the dashed selection box with delete and scale handles, unless createBitmap is rendering.
 * A down on a handle or sticker is intercepted, and onTouchEvent picks a mode that later moves
 * feed into the selected sticker's matrix. Popup and handle actions go through perform, which
 * itself only deletes, flips or marks editing and reports everything else to the listener.
 */
package tshirt.clothing.designer.ui.stickerView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.MainScope
import kotlinx.serialization.json.Json
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource.WidgetType
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.extensions.ClipAction
import tshirt.clothing.designer.extensions.getBitmap
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.extensions.localized
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.templates.model.Gradient
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.Shadow
import tshirt.clothing.designer.ui.utils.NewProgressBar
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel
import tshirt.clothing.designer.ui.widgets.clipOptions.ClipOperation
import tshirt.clothing.designer.ui.widgets.nudge.NudgeDirection
import tshirt.clothing.designer.ui.widgets.shadowWidget.ShadowDataModel
import tshirt.clothing.designer.ui.widgets.textStyleWidget.TextStyleViewModel

/**
 * The design canvas. The background (an image view tagged 1212), ScrollStickerView children and
 * the stickers are drawn together in layer order. A touch selects the top sticker under it; a
 * drag moves it, two fingers or the corner handle scale and rotate it, the other corner deletes
 * it, and a tap opens the action popup (edit, change, duplicate, flip, reset, delete).
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Of these actions, StickerView itself only removes a sticker on delete and toggles the flip.
     * Duplicate, reset, edit and change-data are only reported here.
     */
    interface OnStickerOperationListener {
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker, view: StickerView)
        fun onStickerDeleteClicked(view: StickerView)
        fun onStickerEditClicked(sticker: Sticker, view: StickerView)
        fun onStickerResetClicked(sticker: Sticker, view: StickerView)
        fun onNoneStickerClicked(view: StickerView)
        fun onStickerTouchedDown(sticker: Sticker, view: StickerView)
        fun onStickerZoomProgress(sticker: Sticker, view: StickerView)
        fun onStickerZoomFinished(sticker: Sticker)
        fun onStickerValueUpdated(sticker: Sticker, view: StickerView)
        fun onStickerFlipped(sticker: Sticker)
        fun onStickerChangeData(sticker: Sticker, view: StickerView)
        fun onStickerDuplicateClicked(sticker: Sticker, view: StickerView)
    }

    var onStickerOperationListener: OnStickerOperationListener? = null
    /** Keeps a dragged sticker's centre inside the canvas. */
    var isConstrained = false
    /** True from the Edit action until the options widget closes ([hideEditing]). */
    var isEditing = false
        private set
    /**
     * Free stickers are drawn in order of their index, not their position in this list. stickerAt
     * picks the highest index under a touch.
     */
    val stickers = mutableListOf<Sticker>()
    /**
     * Setting the selection through select clears selectedChild, and selectScrollChild clears
     * this, so only one of the two is active.
     */
    var currentSticker: Sticker? = null
    /** Child index of the selected ScrollStickerView, or -1. */
    var selectedChild = -1
    /**
     * Holds the decoded copy made by addBackground. Its layerIndex places the background view
     * among the layers.
     */
    var backgroundModel = ImageModel().apply { viewType = ImageType.BACKGROUND }
    val size: Size get() = Size(width, height)
    /** True while [createBitmap] draws, so no selection shows. */
    internal var rendering = false

    /**
     * DRAG follows one finger, ZOOM follows two fingers, HANDLE follows the bottom-right scale
     * icon, and DELETE is a down on the top-left delete icon.
     */
    private enum class Mode { NONE, DRAG, ZOOM, HANDLE, DELETE }
    private var mode = Mode.NONE
    private var moved = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastAngle = 0f
    private var popup: PopupWindow? = null
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Handle icons have a 12 dp radius. Hits are tested at 1.5 times that, which is 18 dp.
     */
    private val handleRadius = 12 * resources.displayMetrics.density
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.sticker_delete1)
    private val scaleIcon = ContextCompat.getDrawable(context, R.drawable.sticker_scale)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.blueAppColor)
        pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }

    fun hideEditing() {
        isEditing = false
    }

    /**
     * Only appends and redraws. The sticker's index is left as it is, so the caller decides its
     * layer.
     */
    fun addSticker(sticker: Sticker) {
        stickers.add(sticker)
        invalidate()
        onStickerOperationListener?.onStickerAdded(sticker)
    }

    /** Adds [sticker] where it is and selects it. */
    fun addStickerWithoutScale(sticker: Sticker) {
        addSticker(sticker)
        select(sticker)
    }

    /** Adds the image at [path] (see [stickerFile]) fitted to half the canvas, centred, on top. */
    fun addDrawableSticker(path: String) {
        val file = context.stickerFile(path)
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        // On a 1000x800 canvas the side is 400. A 2000x1000 bitmap then gets f 0.2 and becomes
        // 400x200 at (300, 300).
        val side = min(width, height) / 2.0
        val f = side / max(bitmap.width, bitmap.height)
        val w = bitmap.width * f
        val h = bitmap.height * f
        val rect = CGRect((width - w) / 2, (height - h) / 2, w, h)
        val drawable = BitmapDrawable(resources, bitmap)
        val sticker = DrawableSticker(context, ImageType.STICKER).apply {
            drawablePath = file.path
            this.drawable = drawable
            setBounds(rect)
            // One above the highest index among free stickers and frame children, so it draws on
            // top of them. With neither present, the index becomes 1.
            index = topIndex() + 1
            // Snapshots this first placement so resetSticker can return to it.
            storeProperties()
        }
        addStickerWithoutScale(sticker)
    }

    private fun topIndex() = (stickers.map { it.index } + views().filterIsInstance<ScrollStickerView>().map { it.layerIndex }).maxOrNull() ?: 0

    private fun views() = (0 until childCount).map { getChildAt(it) }

    /** Shows a BACKGROUND or MASKED_BACKGROUND image at its rect, behind everything. */
    fun addBackground(model: ImageModel) {
        // A copy: a new background must not change the template's model, which a reset shows again.
        backgroundModel = Json.decodeFromString(ImageModel.serializer(), Json.encodeToString(ImageModel.serializer(), model))
        // Only one background view is kept. The old one is removed before the new one goes in at
        // child 0, the bottom of the view order.
        backgroundView()?.let { removeView(it) }
        val image = AppCompatImageView(context).apply {
            tag = 1212
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Sized to the model rect and placed by margins from the view's top-left. CENTER_CROP
            // fills that rect.
            layoutParams = LayoutParams(model.rect.width.toInt(), model.rect.height.toInt()).apply {
                leftMargin = model.rect.x.toInt()
                topMargin = model.rect.y.toInt()
            }
            setImageDrawable(context.loadDrawable(model.imagePath))
        }
        addView(image, 0)
    }

    /**
     * The 1212 tag is the marker that identifies the background among the children. layerOf checks
     * the same marker.
     */
    private fun backgroundView() = views().firstOrNull { it.tag == 1212 } as? ImageView

    /** The background as shown now; a masked background already has its mask applied. */
    private fun shownBackground() = backgroundView()?.drawable?.getBitmap()

    /** Replaces the background with [bitmap] and saves it for the draft. */
    fun updateBackground(bitmap: Bitmap) {
        // The saved bitmap is the one now shown, so a masked background is stored with its mask
        // already applied.
        placeBackgroundImage(bitmap, null)
        saveBackgroundImage(shownBackground() ?: bitmap)
    }

    /** Replaces the background with the picked image at [path], or a plain colour such as "#ffffff". */
    fun updateBackground(path: String) {
        val drawable = context.loadDrawable(path)
        if (drawable == null) {
            // A path that loads no drawable is tried as a colour string. Text that is neither is
            // ignored without notice.
            runCatching { Color.parseColor(path) }.getOrNull()?.let { updateBackground(BitmapUtils.shared.createColorBitmap(it)) }
            return
        }
        placeBackgroundImage(drawable.getBitmap() ?: return, path)
        // Unlike the bitmap overload, this saves the background again only when it is masked.
        if (backgroundModel.viewType == ImageType.MASKED_BACKGROUND) saveBackgroundImage(shownBackground() ?: return)
    }

    /**
     * Gives the selected image sticker, or the image of the selected ScrollStickerView, the new
     * [bitmap]. May be called off the main thread.
     */
    fun updateStickerImage(bitmap: Bitmap?) {
        // The selected free sticker comes first, otherwise the image in the selected frame child.
        // With selectedChild at -1, getChildAt returns null and nothing changes.
        val sticker = currentSticker as? DrawableSticker
            ?: (getChildAt(selectedChild) as? ScrollStickerView)?.currentSticker as? DrawableSticker
        // The work is launched through an extension on MainScope, whose dispatcher is the main
        // thread.
        if (bitmap != null && sticker != null) MainScope().updateStickerImage(bitmap, this, sticker)
    }

    fun updateStickerText(text: String) {
        val sticker = currentSticker as? TextSticker ?: return
        sticker.text = text
        sticker.resizeText()
        invalidate()
        onStickerOperationListener?.onStickerValueUpdated(sticker, this)
    }

    /** Applies a change made in the options widget (see [ClipOperation] for each value) to [sticker]. */
    fun updateStickerValues(operation: ClipOperation, sticker: Sticker) {
        val text = sticker as? TextSticker
        // Chooses first on the value's runtime type, then on operation.type where one type serves
        // several widgets. An Int is a neon template, a colour, an opacity, or, for any other
        // type, a text alignment.
        when (val value = operation.value) {
            is Int -> when (operation.type) {
                WidgetType.NEONS -> {
                    val progressBar = NewProgressBar(context)
                    progressBar.show(resources.getString(R.string.downloading))
                    FileManager.shared.fetchNeonTemplate(value, context, StickerNeonListener(progressBar, value, this))
                }
                WidgetType.COLOR -> {
                    sticker.color = value
                    // A solid colour replaces any text gradient.
                    text?.textGradient = null
                }
                WidgetType.OPACITY -> sticker.opacity = value
                else -> text?.stickerAlignment = value
            }
            is Float -> if (operation.type == WidgetType.RESIZE) sticker.scale = value else sticker.angle = value
            is Font -> text?.setTypeface("${value.path}/${value.file}", value)
            is TextStyleViewModel -> text?.apply {
                // Each flag is set only when its style equals the exact Typeface constant. A null
                // capital style becomes 0.
                isBold = value.boldStyle.value == Typeface.BOLD
                isItalic = value.italicStyle.value == Typeface.ITALIC
                isUnderline = value.underlineStyle.value == true
                capitalStyle = value.capitalStyle.value ?: 0
            }
            is ShadowDataModel -> text?.textShadow = Shadow(value.color, value.opacity / 255f, value.blur.toFloat(), value.x.toFloat(), value.y.toFloat())
            is BorderDataModel -> text?.textBorder = value
            is NudgeDirection -> {
                // Each nudge step is 2 dp, which is 6 px at density 3. The step goes through tx
                // and ty, which rebuild the matrix but keep the angle and scale.
                val step = 2 * resources.displayMetrics.density
                when (value) {
                    NudgeDirection.LEFT -> sticker.tx -= step
                    NudgeDirection.RIGHT -> sticker.tx += step
                    NudgeDirection.TOP -> sticker.ty -= step
                    NudgeDirection.BOTTOM -> sticker.ty += step
                }
            }
            is String -> (sticker as? DrawableSticker)?.overlayPath = value
            else -> if (operation.type == WidgetType.TEXT_GRADIENT && text != null) {
                // Only an IntArray gives a gradient, and any other value clears it. The previous
                // gradient's angle is kept, or 0 if there was none.
                text.textGradient = (value as? IntArray)?.let { Gradient(it.toMutableList(), text.textGradient?.angle ?: 0) }
            }
        }
        invalidate()
    }

    /** Draws the design, without selection frame or handles, into a bitmap of the view's size. */
    fun createBitmap(completion: (Bitmap) -> Unit) {
        // Closes the popup and sets rendering around the draw, so neither this view nor its frame
        // children draw selection outlines. A zero-size view still gives a 1x1 bitmap, and
        // completion runs before this returns.
        dismissActions()
        val bitmap = Bitmap.createBitmap(max(1, width), max(1, height), Bitmap.Config.ARGB_8888)
        rendering = true
        draw(Canvas(bitmap))
        rendering = false
        completion(bitmap)
    }

    /**
     * Children are invalidated too, so frame children redraw their outlines when the selection
     * changes here.
     */
    override fun invalidate() {
        super.invalidate()
        for (i in 0 until childCount) getChildAt(i).invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val time = drawingTime
        // Children and stickers share one list of (layer, item) pairs. sortedBy is stable, so at
        // equal layers children stay before stickers and keep their own order.
        val views = views().filter { it.visibility == View.VISIBLE }.map { layerOf(it) to it }
        (views + stickers.filter { !it.isHidden }.map { it.index to it }).sortedBy { it.first }.forEach { (_, item) ->
            if (item is View) drawChild(canvas, item, time) else (item as Sticker).draw(canvas)
        }
        // The selection is drawn last, above every layer.
        if (!rendering) currentSticker?.takeIf { !it.isHidden }?.let { drawSelection(canvas, it) }
    }

    private fun layerOf(view: View) = when {
        view is ScrollStickerView -> view.layerIndex
        // Children that are neither frames nor the background sit at layer 0.
        view.tag == 1212 -> backgroundModel.layerIndex
        else -> 0
    }

    private fun drawSelection(canvas: Canvas, sticker: Sticker) {
        val c = sticker.corners()
        canvas.drawPath(Path().apply {
            moveTo(c[0], c[1])
            // Joins corners 1 to 3 after corner 0, and close returns to the start. This traces the
            // box after scaling and rotation.
            for (i in 2 until 8 step 2) lineTo(c[i], c[i + 1])
            close()
        }, framePaint)
        // Delete sits on the top-left corner and scale on the bottom-right, the same corners that
        // handleAt tests.
        drawHandle(canvas, deleteIcon, c[0], c[1])
        drawHandle(canvas, scaleIcon, c[4], c[5])
    }

    private fun drawHandle(canvas: Canvas, icon: Drawable?, x: Float, y: Float) {
        icon?.setBounds((x - handleRadius).toInt(), (y - handleRadius).toInt(), (x + handleRadius).toInt(), (y + handleRadius).toInt())
        icon?.draw(canvas)
    }

    private fun handleAt(x: Float, y: Float): Mode {
        // Handles count only for a visible selected sticker. Delete is tested first, so where both
        // circles overlap on a tiny sticker, delete wins.
        val c = currentSticker?.takeIf { !it.isHidden }?.corners() ?: return Mode.NONE
        return when {
            hypot(x - c[0], y - c[1]) < handleRadius * 1.5f -> Mode.DELETE
            hypot(x - c[4], y - c[5]) < handleRadius * 1.5f -> Mode.HANDLE
            else -> Mode.NONE
        }
    }

    /**
     * Of overlapping stickers, the one with the highest index, which is drawn on top, wins.
     */
    private fun stickerAt(x: Float, y: Float) = stickers.filter { !it.isHidden && it.contains(x, y) }.maxByOrNull { it.index }

    /**
     * Choosing a free sticker, or none, always clears the frame selection.
     */
    private fun select(sticker: Sticker?) {
        currentSticker = sticker
        selectedChild = -1
        invalidate()
    }

    /**
     * Called by a frame child on its touch down. It clears the free-sticker selection so that only
     * the frame's outline shows.
     */
    internal fun selectScrollChild(view: ScrollStickerView) {
        dismissActions()
        currentSticker = null
        selectedChild = indexOfChild(view)
        invalidate()
    }

    /**
     * Moves the sticker so its centre lies within the view. A centre at (-30, 50) moves right by
     * 30 and keeps its y.
     */
    private fun constrain(sticker: Sticker) {
        val c = sticker.center()
        sticker.matrix.postTranslate(c.x.coerceIn(0f, width.toFloat()) - c.x, c.y.coerceIn(0f, height.toFloat()) - c.y)
    }

    /** Scales by [factor] and rotates by [degrees] about the sticker's centre. */
    private fun zoom(sticker: Sticker, factor: Float, degrees: Float) {
        // A zero previous distance gives an infinite or NaN factor. Such steps, and non-positive
        // ones, are dropped.
        if (!factor.isFinite() || factor <= 0f) return
        val c = sticker.center()
        sticker.matrix.postScale(factor, factor, c.x, c.y)
        sticker.matrix.postRotate(degrees, c.x, c.y)
        onStickerOperationListener?.onStickerZoomProgress(sticker, this)
    }

    /**
     * A down on a handle or a sticker is taken from the children. Other downs reach the children
     * first and come to onTouchEvent only if no child consumes them, as on empty canvas.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) =
        ev.actionMasked == MotionEvent.ACTION_DOWN && (handleAt(ev.x, ev.y) != Mode.NONE || stickerAt(ev.x, ev.y) != null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Read once per event. A down may change the selection through select, and later events of
        // the gesture see the new one.
        val sticker = currentSticker
        val listener = onStickerOperationListener
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dismissActions()
                downX = ev.x
                downY = ev.y
                moved = false
                // Handles are checked before stickers, so a corner icon over another sticker still
                // acts on the current selection.
                mode = handleAt(ev.x, ev.y)
                if (mode == Mode.NONE) {
                    val hit = stickerAt(ev.x, ev.y)
                    // A down on empty canvas clears the selection. The mode stays NONE, so later
                    // moves do nothing.
                    select(hit)
                    if (hit != null) {
                        mode = Mode.DRAG
                        listener?.onStickerTouchedDown(hit, this)
                    }
                }
            }
            // Only the second finger starts a zoom, and further fingers are ignored. moved is set
            // so the release never counts as a tap.
            MotionEvent.ACTION_POINTER_DOWN -> if (sticker != null && ev.pointerCount == 2) {
                mode = Mode.ZOOM
                moved = true
                lastDistance = distance(ev)
                lastAngle = angle(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if (hypot(ev.x - downX, ev.y - downY) > slop) moved = true
                if (sticker != null && moved) when (mode) {
                    Mode.DRAG -> {
                        // Moves by the change since the previous event, because lastX and lastY
                        // are refreshed at the end of every event.
                        sticker.matrix.postTranslate(ev.x - lastX, ev.y - lastY)
                        if (isConstrained) constrain(sticker)
                    }
                    Mode.ZOOM -> if (ev.pointerCount > 1) {
                        // Scales by the spread ratio and rotates by the change in angle of the
                        // line between the fingers. A spread going from 100 to 120 with an angle
                        // going from 10 to 15 degrees gives a factor of 1.2 and a turn of 5
                        // degrees.
                        zoom(sticker, distance(ev) / lastDistance, angle(ev) - lastAngle)
                        lastDistance = distance(ev)
                        lastAngle = angle(ev)
                    }
                    Mode.HANDLE -> {
                        // Scales by the ratio of the finger's distance from the centre now and at
                        // the last event, and rotates by the angle swept around the centre.
                        // Dragging from 50 px out to 100 px out doubles the size.
                        val c = sticker.center()
                        zoom(sticker, hypot(ev.x - c.x, ev.y - c.y) / hypot(lastX - c.x, lastY - c.y),
                            degrees(ev.y - c.y, ev.x - c.x) - degrees(lastY - c.y, lastX - c.x))
                    }
                    else -> {}
                }
                invalidate()
            }
            // Lifting one of two fingers ends the zoom. The remaining finger then moves nothing,
            // because the mode is NONE.
            MotionEvent.ACTION_POINTER_UP -> if (mode == Mode.ZOOM) {
                mode = Mode.NONE
                sticker?.let { listener?.onStickerZoomFinished(it) }
            }
            // Cases are checked in order: no selection, then a handle drag, then any other
            // movement, which does nothing. Only then come taps on the delete icon or the sticker.
            MotionEvent.ACTION_UP -> {
                when {
                    // A tap on empty canvas is reported, but a drag across it is not.
                    sticker == null -> if (!moved) listener?.onNoneStickerClicked(this)
                    mode == Mode.HANDLE && moved -> listener?.onStickerZoomFinished(sticker)
                    moved -> {}
                    // The delete icon acts only on a tap, not after a slide.
                    mode == Mode.DELETE -> perform(ClipAction.DELETE, sticker)
                    mode == Mode.DRAG -> {
                        listener?.onStickerClicked(sticker, this)
                        showActions(sticker)
                    }
                }
                mode = Mode.NONE
                invalidate()
            }
        }
        // Refreshed after every event, downs and ups included, so each move step starts from the
        // last position seen.
        lastX = ev.x
        lastY = ev.y
        return true
    }

    private fun distance(ev: MotionEvent) = hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1))

    /**
     * The angle of the line from finger 1 to finger 0, in degrees from atan2, so within -180 to
     * 180.
     */
    private fun angle(ev: MotionEvent) = degrees(ev.getY(0) - ev.getY(1), ev.getX(0) - ev.getX(1))

    private fun degrees(dy: Float, dx: Float) = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()

    private fun showActions(sticker: Sticker) {
        val actions = if (sticker is TextSticker) {
            listOf(ClipAction.EDIT, ClipAction.CHANGE_TEXT, ClipAction.DUPLICATE, ClipAction.RESET, ClipAction.DELETE)
        } else {
            listOf(ClipAction.EDIT, ClipAction.CHANGE_IMAGE, ClipAction.DUPLICATE, ClipAction.FLIP, ClipAction.RESET, ClipAction.DELETE)
        }
        val c = sticker.corners()
        // The popup area is the axis-aligned bounding box of the four corners, so it covers a
        // rotated sticker.
        val area = RectF(c.filterIndexed { i, _ -> i % 2 == 0 }.min(), c.filterIndexed { i, _ -> i % 2 == 1 }.min(),
            c.filterIndexed { i, _ -> i % 2 == 0 }.max(), c.filterIndexed { i, _ -> i % 2 == 1 }.max())
        showActions(area, actions) { perform(it, sticker) }
    }

    /** Shows the action popup ([R.layout.layout_quick_action]) above [area], or below it near the top. */
    internal fun showActions(area: RectF, actions: List<ClipAction>, onAction: (ClipAction) -> Unit) {
        dismissActions()
        val inflater = LayoutInflater.from(context)
        val bar = inflater.inflate(R.layout.layout_quick_action, this, false)
        val container = (bar as ViewGroup).getChildAt(0) as LinearLayout
        actions.forEach { action ->
            (inflater.inflate(R.layout.layout_action_item, container, false) as TextView).apply {
                text = action.localized(context)
                setOnClickListener {
                    dismissActions()
                    onAction(action)
                }
                container.addView(this)
            }
        }
        // Measured without limits so the bar's width and height are known before it is placed.
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val origin = IntArray(2).also { getLocationInWindow(it) }
        // Sits above the area when the area's top leaves room for the bar's height, otherwise just
        // below the area. An area top of 40 with a 120 px bar puts the bar at the area's bottom.
        val top = if (area.top >= bar.measuredHeight) area.top - bar.measuredHeight else area.bottom
        popup = PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            // Adds this view's window origin to convert to window coordinates, and centres the bar
            // horizontally on the area.
            showAtLocation(this@StickerView, Gravity.NO_GRAVITY,
                (origin[0] + area.centerX() - bar.measuredWidth / 2).toInt(), (origin[1] + top).toInt())
        }
    }

    private fun dismissActions() {
        popup?.dismiss()
        popup = null
    }

    private fun perform(action: ClipAction, sticker: Sticker) {
        val listener = onStickerOperationListener
        when (action) {
            ClipAction.EDIT -> {
                isEditing = true
                listener?.onStickerEditClicked(sticker, this)
            }
            ClipAction.CHANGE_TEXT, ClipAction.CHANGE_IMAGE -> listener?.onStickerChangeData(sticker, this)
            ClipAction.DELETE -> {
                // Unlike duplicate or reset, delete acts here: the sticker is removed and the
                // selection cleared before the listener is told.
                stickers.remove(sticker)
                select(null)
                listener?.onStickerDeleteClicked(this)
            }
            ClipAction.DUPLICATE -> listener?.onStickerDuplicateClicked(sticker, this)
            ClipAction.RESET -> listener?.onStickerResetClicked(sticker, this)
            ClipAction.FLIP -> {
                // Only the flag changes. Sticker.draw mirrors the content about the box centre and
                // leaves the matrix untouched.
                sticker.isFlipped = !sticker.isFlipped
                listener?.onStickerFlipped(sticker)
            }
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // Closes any open popup so it does not outlive the view's window.
        dismissActions()
        super.onDetachedFromWindow()
    }
}
