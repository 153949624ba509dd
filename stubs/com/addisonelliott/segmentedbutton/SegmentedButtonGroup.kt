// A stand-in for com.addisonelliott.segmentedbutton.SegmentedButtonGroup: a row of child views of which one
// is selected; a tap on another child selects it and reports its index.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    private var listener: OnPositionChangedListener? = null

    /** Index of the selected child. */
    private var position = 0

    fun setOnPositionChangedListener(listener: OnPositionChangedListener) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        mark(child, indexOfChild(child) == position)
        child.setOnClickListener {
            val index = indexOfChild(it)
            if (index != position) {
                position = index
                for (i in 0 until childCount) mark(getChildAt(i), i == index)
                listener?.onPositionChanged(index)
            }
        }
    }

    private fun mark(child: View, selected: Boolean) {
        child.isSelected = selected
        child.alpha = if (selected) 1f else 0.5f
    }
}
