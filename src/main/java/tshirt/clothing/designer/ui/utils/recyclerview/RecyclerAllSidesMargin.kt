/*
 * An item decoration that gives every item in a RecyclerView the same four offsets, fixed at
 * construction and turned into pixels by toPx.
 */
package tshirt.clothing.designer.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.extensions.toPx

/** The same margins, in dp, around each item. */
class RecyclerAllSidesMargin(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The conversion runs on each call, so every layout pass recomputes all four sides.
        outRect.set(left.toPx(), top.toPx(), right.toPx(), bottom.toPx())
    }
}
