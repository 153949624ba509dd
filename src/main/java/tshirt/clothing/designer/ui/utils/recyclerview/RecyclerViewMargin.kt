package tshirt.clothing.designer.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.extensions.toPx

/** Spacing of a horizontal list: margin dp before the first item and after each item. */
class RecyclerViewMargin(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = margin.toPx()
        outRect.right = margin.toPx()
    }
}
