/*
 * Shows a horizontal row of colour swatches and reports the tapped colour to the listener. The
 * palette is parsed from a comma-separated string resource, and each swatch is a plain View with a
 * drawable built by the from extension. The layout's colorPicker view is hidden, so only the row
 * shows.
 */
package tshirt.clothing.designer.ui.widgets.colorWidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.extensions.toPx

/**
 * A row of colour swatches from R.string.colorsArray; a tap reports that colour.
 */
class ColorPickerWidget(context: Context, listener: (Int) -> Unit) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_color_picker_widget, this, true)
        requireViewById<View>(R.id.colorPicker).visibility = GONE
        val colors = palette(context)
        requireViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context).apply {
                    // Each swatch is a 32 square with a margin of 4 on every side, converted by
                    // toPx, so neighbours sit 8 apart.
                    layoutParams = RecyclerView.LayoutParams(32.toPx(), 32.toPx()).apply { setMargins(4.toPx(), 4.toPx(), 4.toPx(), 4.toPx()) }
                }) {}

                override fun getItemCount() = colors.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // The colour is read through position at tap time from the same palette list,
                    // which never changes after construction.
                    holder.itemView.background = GradientDrawable().from(colors[position], 16.toPx().toFloat(), 1.toPx(), Color.GRAY)
                    holder.itemView.setOnClickListener { listener(colors[position]) }
                }
            }
        }
    }

    companion object {
        /**
         * Entries are trimmed, so spaces after commas are allowed. Color.parseColor throws
         * IllegalArgumentException on an entry it cannot read, which stops the widget from being
         * built.
         */
        fun palette(context: Context) = context.getString(R.string.colorsArray).split(",").map { Color.parseColor(it.trim()) }
    }
}
