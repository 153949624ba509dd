/*
 * Shows the editing options for the selected sticker: a horizontal list of option items built by
 * DataSource, and below it the tool for the chosen option. showWidget copies the sticker's
 * opacity, font, styles, shadow, border and gradient into fields, and select builds the chosen
 * tool from those fields each time. Tools report through emit, which wraps the value in a
 * ClipOperation and passes it with the sticker to the change listener. publishSticker pushes
 * canvas gestures back into an open resize or rotation slider, and visibility changes go to the
 * view-state listener.
 */
package tshirt.clothing.designer.ui.widgets.clipOptions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.data.DataSource.WidgetType
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.data.OptionDataModel
import tshirt.clothing.designer.extensions.rotationAngle
import tshirt.clothing.designer.ui.stickerView.Sticker
import tshirt.clothing.designer.ui.stickerView.TextSticker
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderWidget
import tshirt.clothing.designer.ui.widgets.colorWidget.ColorWidget
import tshirt.clothing.designer.ui.widgets.fontsWidget.FontsWidget
import tshirt.clothing.designer.ui.widgets.neonText.NeonTextWidget
import tshirt.clothing.designer.ui.widgets.nudge.NudgeWidget
import tshirt.clothing.designer.ui.widgets.overlayWidget.OverlaysWidget
import tshirt.clothing.designer.ui.widgets.seekWidget.SeekWidget
import tshirt.clothing.designer.ui.widgets.seekWidget.setUp
import tshirt.clothing.designer.ui.widgets.shadowWidget.ShadowDataModel
import tshirt.clothing.designer.ui.widgets.shadowWidget.ShadowWidget
import tshirt.clothing.designer.ui.widgets.sizeWidget.SizeWidget
import tshirt.clothing.designer.ui.widgets.textAlignWidget.FlexItemWidget
import tshirt.clothing.designer.ui.widgets.textAlignWidget.TextAlignmentWidget
import tshirt.clothing.designer.ui.widgets.textStyleWidget.TextStyleViewModel
import tshirt.clothing.designer.ui.widgets.textStyleWidget.TextStyleWidget

/**
 * The options bar for the selected sticker: the text or image option list of DataSource, and
 * under it the widget of the chosen option. Every change goes to the clip option listener as a
 * ClipOperation together with the sticker.
 */
class ClipOptionsWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds only the tool of the selected option and is emptied on every select.
     */
    private val container: RelativeLayout
    private var viewStateListener: ((Int) -> Unit)? = null
    private var changedListener: ((ClipOperation, Sticker) -> Unit)? = null
    /**
     * Target of every emit. It is null until showWidget runs, which keeps emit and widgetFor
     * silent.
     */
    private var sticker: Sticker? = null
    private var options: List<OptionDataModel> = listOf()
    /**
     * Index into options, reset to 0 when the kind of sticker changes.
     */
    private var selected = 0
    /**
     * The tool now in the container, kept so publishSticker can reach an open SizeWidget.
     */
    private var current: View? = null

    // What the option widgets show for the current sticker; read from it when another sticker is shown.
    private var opacity = 255
    /**
     * 0 is left, 1 centre and 2 right, as ClipOperation lists them.
     */
    private var alignment = 0
    private var font: Font? = null
    private var styles = TextStyleViewModel()
    private var shadow = ShadowDataModel()
    private var border = BorderDataModel()
    /**
     * The starting colours handed to the gradient tool when the sticker has no gradient.
     */
    private var gradient = intArrayOf(Color.RED, Color.BLUE)
    /**
     * Whether the sticker shows its gradient; picking a solid colour clears it.
     */
    private var gradientOn = false

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(FlexItemWidget(parent.context)) {}

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as FlexItemWidget).apply {
                initWidget(options[position])
                // Highlights the current option. select calls notifyDataSetChanged, so every item
                // rebinds.
                setSelection(position == selected)
                // adapterPosition is read at click time, so the item's current position is used
                // rather than the one it was bound at.
                setOnClickListener { select(holder.adapterPosition) }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_clip_options_widget, this, true)
        container = requireViewById<RelativeLayout>(R.id.container)
        requireViewById<RecyclerView>(R.id.recycler).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
    }

    fun setOnClipOptionViewState(listener: (state: Int) -> Unit) {
        viewStateListener = listener
    }

    fun setOnClipOptionChanged(listener: (operation: ClipOperation, sticker: Sticker) -> Unit) {
        changedListener = listener
    }

    /**
     * Shows the options of sticker. Another sticker, or isEdit, reloads the option list and its
     * values; the same sticker keeps the chosen option.
     */
    fun showWidget(sticker: Sticker, isEdit: Boolean = false) {
        // The same sticker, when not editing, skips the reload, so the open tool and its fields
        // stay as they are.
        if (isEdit || sticker !== this.sticker) {
            // True for the first sticker or on a switch between text and image stickers. Only then
            // is the option list rebuilt and the choice reset.
            val kindChanged = (sticker is TextSticker) != (this.sticker is TextSticker) || this.sticker == null
            this.sticker = sticker
            // Fields are set to defaults first and then overwritten from a TextSticker, so an
            // image sticker starts from plain values.
            opacity = sticker.opacity
            font = null
            styles = TextStyleViewModel()
            shadow = ShadowDataModel()
            gradient = intArrayOf(Color.RED, Color.BLUE)
            gradientOn = false
            (sticker as? TextSticker)?.let {
                alignment = it.stickerAlignment
                border = it.textBorder.copy()
                font = it.font
                // The style fields hold Typeface flags, and BindingAdapters treats any nonzero
                // flag as selected.
                styles.boldStyle.value = if (it.isBold) Typeface.BOLD else 0
                styles.italicStyle.value = if (it.isItalic) Typeface.ITALIC else 0
                styles.underlineStyle.value = it.isUnderline
                styles.capitalStyle.value = it.capitalStyle
                // The shadow tool takes integers and opacity 0..255. Example: opacity 0.5 becomes
                // 128 and x 3.6 becomes 4.
                it.textShadow?.let { s -> shadow = ShadowDataModel(s.x.roundToInt(), s.y.roundToInt(), (s.opacity * 255).roundToInt(), s.color, s.blur.roundToInt()) }
                it.textGradient?.let { g -> gradient = g.colors.toIntArray() }
                gradientOn = it.textGradient != null
            }
            if (kindChanged) {
                options = DataSource.buildDataSource(
                    if (sticker is TextSticker) WidgetType.CLIP_TEXT_OPTIONS else WidgetType.CLIP_IMAGE_OPTIONS, context
                )
                selected = 0
            }
            // Rebuilds the tool even when selected is unchanged, so it shows the new sticker's
            // values.
            select(selected)
        }
        // The listener fires only on a real change of visibility, so repeated calls stay silent.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            viewStateListener?.invoke(VISIBLE)
        }
    }

    fun hideWidget() {
        if (visibility != GONE) {
            visibility = GONE
            viewStateListener?.invoke(GONE)
        }
    }

    /**
     * Follows changes made on the canvas (pinch zoom, rotation) in the open resize or rotation
     * ruler.
     */
    fun publishSticker(sticker: Sticker) {
        if (sticker !== this.sticker) return
        // Only a SizeWidget is updated; other tools ignore canvas changes.
        val widget = current as? SizeWidget ?: return
        when (options.getOrNull(selected)?.type) {
            // Scale 1.25 shows as 125, on the same 10..300 percent scale widgetFor builds.
            WidgetType.RESIZE -> widget.setValue((sticker.currentScale * 100).roundToInt())
            WidgetType.ROTATION -> widget.setValue(sticker.matrix.rotationAngle.roundToInt())
            else -> {}
        }
    }

    private fun emit(type: WidgetType, value: Any?) {
        // Drops the change when no sticker is set or no listener is registered.
        sticker?.let { changedListener?.invoke(ClipOperation(type, value), it) }
    }

    private fun select(position: Int) {
        selected = position
        // Rebinds every option so the old highlight clears.
        adapter.notifyDataSetChanged()
        container.removeAllViews()
        // An option type without a tool, or a position outside options, leaves the container
        // empty.
        current = options.getOrNull(position)?.type?.let { widgetFor(it) }
        current?.let { container.addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    }

    private fun widgetFor(type: WidgetType): View? {
        // No sticker means no tool, so nothing can emit before showWidget.
        val sticker = sticker ?: return null
        return when (type) {
            WidgetType.NEONS -> NeonTextWidget(context).apply { setOnValueChangeListener { emit(type, it) } }
            WidgetType.FONTS -> FontsWidget(context, font) { font = it; emit(type, it) }
            // The slider works in percent from 10 to 300 and emits a scale factor, so 150 becomes
            // 1.5.
            WidgetType.RESIZE -> SizeWidget(context, 10, 300, (sticker.currentScale * 100).roundToInt()) { emit(type, it / 100f) }
            // Degrees from -180 to 180, starting at the angle of the sticker's matrix.
            WidgetType.ROTATION -> SizeWidget(context, -180, 180, sticker.matrix.rotationAngle.roundToInt()) { emit(type, it.toFloat()) }
            WidgetType.COLOR -> ColorWidget(context).apply {
                // A solid colour switches the gradient off in this widget's state before the
                // colour is reported.
                setOnColorChangedListener { gradientOn = false; emit(type, it) }
                // The gradient tab appears only for text stickers and starts from the stored
                // colours and on or off state.
                if (sticker is TextSticker) setOnGradientChangedListener(gradient, gradientOn) {
                    // A null result means the gradient was turned off.
                    gradientOn = it != null
                    emit(WidgetType.TEXT_GRADIENT, it)
                }
            }
            // Opacity 0..255 is stored, so the slider keeps its value when rebuilt for the same
            // sticker.
            WidgetType.OPACITY -> SeekWidget(context).setUp(type, 255, opacity) { opacity = it; emit(type, it) }
            WidgetType.TEXT_ALIGNMENT -> TextAlignmentWidget(context, alignment) { alignment = it; emit(type, it) }
            // The same styles object is handed over each time the tool is built.
            WidgetType.TEXT_STYLE -> TextStyleWidget(context, styles) { emit(type, it) }
            WidgetType.SHADOW -> ShadowWidget(context, shadow) { emit(type, it) }
            // border is a copy of the sticker's border; BorderWidget edits it in place and reports
            // copies.
            WidgetType.BORDER_STYLE -> BorderWidget(context, border) { emit(type, it) }
            // Nudge and overlay only report single events, and no state is kept for them here.
            WidgetType.NUDGE -> NudgeWidget(context).apply { onNudgeDirectionListener = { emit(type, it) } }
            WidgetType.OVERLAY -> OverlaysWidget(context).apply { onOverlayClickedListener = { emit(type, it) } }
            else -> null
        }
    }
}
