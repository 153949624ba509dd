/*
 * Switches between a solid-colour swatch row and a gradient editor inside one container. The
 * swatch tab is the default and is rebuilt as a new ColorPickerWidget on each visit, passing taps
 * to whatever colour listener is set. The gradient tab stays hidden until
 * setOnGradientChangedListener creates the TextGradientWidget, which is then kept and added again
 * on every visit.
 */
package tshirt.clothing.designer.ui.widgets.colorWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.loadColor
import tshirt.clothing.designer.ui.widgets.BindingAdapters
import tshirt.clothing.designer.ui.widgets.textGradientWidget.TextGradientWidget

/**
 * Colour swatches, plus a Gradient tab once a gradient listener is set.
 */
class ColorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var colorListener: ((Int) -> Unit)? = null
    private var gradient: TextGradientWidget? = null
    private val colorBtn: TextView
    private val gradientBtn: TextView
    private val container: RelativeLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_color_widget, this, true)
        colorBtn = requireViewById<TextView>(R.id.colorBtn)
        gradientBtn = requireViewById<TextView>(R.id.gradientBtn)
        container = requireViewById<RelativeLayout>(R.id.container)
        gradientBtn.visibility = GONE
        colorBtn.setOnClickListener { showTab(false) }
        gradientBtn.setOnClickListener { showTab(true) }
        // The colour tab opens first, so swatches show even when no gradient is ever set.
        showTab(false)
    }

    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        colorListener = listener
    }

    /** colors is the current gradient, changed in place; null is reported when it is turned off. */
    fun setOnGradientChangedListener(colors: IntArray, enabled: Boolean, listener: (IntArray?) -> Unit) {
        // Built once and reused, so its state survives tab switches. A second call replaces it
        // with a new one.
        gradient = TextGradientWidget(context, colors, enabled, listener)
        gradientBtn.visibility = VISIBLE
    }

    private fun showTab(showGradient: Boolean) {
        BindingAdapters.setViewState(colorBtn, !showGradient, context.loadColor(R.color.blueAppColor), context.loadColor(R.color.textColorMain))
        BindingAdapters.setViewState(gradientBtn, showGradient, context.loadColor(R.color.blueAppColor), context.loadColor(R.color.textColorMain))
        container.removeAllViews()
        // colorListener is looked up at tap time, so a listener set after construction still
        // receives taps.
        container.addView(if (showGradient) gradient else ColorPickerWidget(context) { colorListener?.invoke(it) }, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
