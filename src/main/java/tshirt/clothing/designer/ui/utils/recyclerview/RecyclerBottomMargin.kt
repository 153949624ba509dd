/*
 * An item decoration that puts one fixed gap, converted with toPx, below every item of a
 * RecyclerView.
 */
package tshirt.clothing.designer.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.extensions.toPx

/** margin dp below each item. */
class RecyclerBottomMargin(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only bottom is set; the other sides keep the zero RecyclerView puts there before asking.
        outRect.bottom = margin.toPx()
    }
}
