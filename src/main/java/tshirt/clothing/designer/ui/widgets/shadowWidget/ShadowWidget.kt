/*
 * Hosts one editor at a time for the ShadowDataModel it was given. Each of the four tab labels
 * calls show with its index, and show replaces the container's view with one of these: two offset
 * seek widgets, an opacity seek widget, a colour picker or a blur seek widget, each seeded from
 * the shadow's current fields. Every edit goes through changed, which writes the field on the
 * shared shadow and then hands listener a copy, so later edits do not alter what was reported.
 */
package tshirt.clothing.designer.ui.widgets.shadowWidget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource.WidgetType
import tshirt.clothing.designer.databinding.LayoutShadowWidgetBinding
import tshirt.clothing.designer.ui.widgets.colorWidget.ColorPickerWidget
import tshirt.clothing.designer.ui.widgets.seekWidget.SeekWidget
import tshirt.clothing.designer.ui.widgets.seekWidget.setUp

/**
 * Tabs for the shadow offset ("angle"), opacity, colour and blur. shadow is changed in place and
 * a copy is reported after each change.
 */
class ShadowWidget(context: Context, private val shadow: ShadowDataModel, private val listener: (ShadowDataModel) -> Unit) :
    FrameLayout(context) {

    private val binding = LayoutShadowWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        listOf(binding.tvShadowAngle, binding.tvShadowOpacity, binding.tvShadowColor, binding.tvShadowBlur)
            .forEachIndexed { i, tab -> tab.setOnClickListener { show(i) } }
        show(0)
    }

    /**
     * The field write runs before the report, so the copy already holds the new value; in the
     * other order the listener would get the previous value.
     */
    private fun changed(change: () -> Unit) {
        change()
        listener(shadow.copy())
    }

    /**
     * Builds fresh widgets on each call from the shadow's current fields, so returning to a tab
     * shows the values edited before.
     */
    private fun show(position: Int) {
        // executePendingBindings applies the selected tab to the layout now instead of on the next
        // frame.
        binding.selectedPosition = position
        binding.executePendingBindings()
        // Cleared first so the container holds only the current tab's editor.
        binding.container.removeAllViews()
        binding.container.addView(
            when (position) {
                0 -> LayoutInflater.from(context).inflate(R.layout.layout_shadow_offset_widget, binding.container, false).apply {
                    // The max of 10 has no effect here, because setUp leaves the range alone for
                    // SHADOW_OFFSET.
                    requireViewById<SeekWidget>(R.id.shadow_x).setUp(WidgetType.SHADOW_OFFSET, 10, shadow.x) { changed { shadow.x = it } }
                    requireViewById<SeekWidget>(R.id.shadow_y).setUp(WidgetType.SHADOW_OFFSET, 10, shadow.y) { changed { shadow.y = it } }
                }
                1 -> SeekWidget(context).setUp(WidgetType.OPACITY, 255, shadow.opacity) { changed { shadow.opacity = it } }
                2 -> ColorPickerWidget(context) { changed { shadow.color = it } }
                else -> SeekWidget(context).setUp(WidgetType.ANY, 25, shadow.blur) { changed { shadow.blur = it } }
            },
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }
}
