/*
 * Builds a two-tab editor for a BorderDataModel: a 0 to 50 slider for the stroke width and a row
 * of colour swatches. Each change writes into the shared border object and then hands the listener
 * a copy, so later edits do not alter values already reported. The content of each tab is built
 * anew on every switch, reading its starting width back from border.
 */
package tshirt.clothing.designer.ui.widgets.borderWidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource.WidgetType
import tshirt.clothing.designer.extensions.loadColor
import tshirt.clothing.designer.ui.widgets.BindingAdapters
import tshirt.clothing.designer.ui.widgets.colorWidget.ColorPickerWidget
import tshirt.clothing.designer.ui.widgets.seekWidget.SeekWidget
import tshirt.clothing.designer.ui.widgets.seekWidget.setUp

/**
 * Border width (0 to 50 px) and border colour tabs. border is changed in place and a copy is
 * reported after each change.
 */
class BorderWidget(context: Context, border: BorderDataModel, listener: (BorderDataModel) -> Unit) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_border_widget, this, true)
        val widthBtn = requireViewById<TextView>(R.id.widthBtn)
        val colorBtn = requireViewById<TextView>(R.id.colorBtn)
        val container = requireViewById<ViewGroup>(R.id.container)
        // Recolours both tab labels and replaces the container's child with a new slider or
        // picker, so a switch discards the previous one.
        fun show(width: Boolean) {
            BindingAdapters.setViewState(widthBtn, width, context.loadColor(R.color.blueAppColor), context.loadColor(R.color.textColorMain))
            BindingAdapters.setViewState(colorBtn, !width, context.loadColor(R.color.blueAppColor), context.loadColor(R.color.textColorMain))
            container.removeAllViews()
            // The slider starts at the width truncated to a whole number, so 12.7 shows as 12.
            container.addView(
                if (width) SeekWidget(context).setUp(WidgetType.ANY, 50, border.width.toInt()) { border.width = it.toFloat(); listener(border.copy()) }
                else ColorPickerWidget(context) { border.color = it; listener(border.copy()) },
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        }
        widthBtn.setOnClickListener { show(true) }
        colorBtn.setOnClickListener { show(false) }
        // The width tab is shown first.
        show(true)
    }
}
