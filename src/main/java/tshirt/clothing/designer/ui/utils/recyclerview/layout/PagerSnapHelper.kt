/*
 * Makes a PagerLayoutManager settle on whole pages. findSnapView picks a child on the page nearest
 * to offset, findTargetSnapPosition picks the current or next page for a fling, and
 * calculateDistanceToFinalSnap measures how far offset lies from that page's start. Each method
 * casts the layout manager to PagerLayoutManager.
 */
package tshirt.clothing.designer.ui.utils.recyclerview.layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Snaps a PagerLayoutManager to whole pages; a fling moves one page. */
class PagerSnapHelper : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val pager = layoutManager as PagerLayoutManager
        return intArrayOf(pager.pageOf(pager.getPosition(targetView)) * pager.width - pager.offset, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val pager = layoutManager as PagerLayoutManager
        if (pager.width == 0) return null
        // Rounds offset to the nearest page: width 1000 and offset 1600 give page 2.
        val page = (pager.offset + pager.width / 2) / pager.width
        return (0 until pager.childCount).mapNotNull { pager.getChildAt(it) }
            .firstOrNull { pager.pageOf(pager.getPosition(it)) == page }
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val pager = layoutManager as PagerLayoutManager
        if (pager.width == 0 || pager.pageCount == 0) return RecyclerView.NO_POSITION
        // A positive velocityX moves to the page after the one offset lies in; otherwise it stays
        // there. Offset 1600 at width 1000 is page 1.
        val page = pager.offset / pager.width + if (velocityX > 0) 1 else 0
        return pager.firstPositionOf(page.coerceIn(0, pager.pageCount - 1))
    }
}
