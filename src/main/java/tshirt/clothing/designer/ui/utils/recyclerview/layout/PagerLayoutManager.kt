/*
 * Lays a RecyclerView's items out as horizontal pages, each one view width wide, where page p
 * holds columns times rows(p) items filled row by row. pageStarts recomputes the page boundaries
 * from itemCount on every call, and paging, layout and scrolling all rely on it. offset is the
 * only scroll state: scrolls clamp it to the existing pages, and fill then lays out just the pages
 * that overlap the view.
 */
package tshirt.clothing.designer.ui.utils.recyclerview.layout

import android.graphics.PointF
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages side by side, scrolled horizontally: page p is a grid of columns x
 * rows(p) cells, each a column wide. onLayoutComplete hears the page count after each layout.
 */
class PagerLayoutManager(private val columns: Int, private val rows: (Int) -> Int) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    /** Scrolled distance in px; page p starts at p * width. */
    var offset = 0
        private set
    /**
     * Set by onLayoutChildren, so it is 0 until the first layout.
     */
    var pageCount = 0
        private set
    private var layoutListener: (Int) -> Unit = {}

    fun onLayoutComplete(listener: (pageCount: Int) -> Unit) {
        layoutListener = listener
    }

    /** The first position of each page. */
    private fun pageStarts(): List<Int> {
        val starts = mutableListOf<Int>()
        var position = 0
        // Example: 10 items, 3 columns, rows 2 then 1 then 1 give starts 0, 6, 9. With no items
        // the list is empty.
        while (position < itemCount) {
            starts.add(position)
            position += columns * rows(starts.size - 1)
        }
        return starts
    }

    /**
     * Finds the last page whose start is not after position, or 0 when there are no pages.
     */
    fun pageOf(position: Int): Int = pageStarts().indexOfLast { it <= position }.coerceAtLeast(0)

    fun firstPositionOf(page: Int): Int = pageStarts().getOrElse(page) { RecyclerView.NO_POSITION }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        pageCount = pageStarts().size
        // Clamping keeps the view on a page that still exists after items are removed.
        offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
        // The listener hears the new count after the children are placed.
        layoutListener(pageCount)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Only the applied part of dx is returned, so RecyclerView stops at the first and last
        // page edges.
        val newOffset = (offset + dx).coerceIn(0, maxOffset())
        val consumed = newOffset - offset
        offset = newOffset
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        // Jumps to the start of the page holding position; the next layout pass places the views
        // there.
        offset = pageOf(position) * width
        requestLayout()
    }

    /**
     * Only the sign matters: 1 when the target page lies right of offset, -1 when it lies left, 0
     * when it is already there.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int) =
        PointF((pageOf(targetPosition) * width - offset).toFloat().compareTo(0f).toFloat(), 0f)

    /**
     * With width 1080 and 3 pages this gives 2160, the start of the last page.
     */
    private fun maxOffset() = (pageCount - 1).coerceAtLeast(0) * width

    /** Lays out the items of the pages in view, recycling the rest. */
    private fun fill(recycler: RecyclerView.Recycler) {
        // Every attached view is scrapped and re-added, so each fill rebuilds the visible children
        // from scratch.
        detachAndScrapAttachedViews(recycler)
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        pageStarts().forEachIndexed { page, start ->
            val pageLeft = page * width - offset
            // Skips pages lying wholly outside 0..width. Pages are one width apart, so at most two
            // pass this test.
            if (pageLeft >= width || pageLeft + width <= 0) return@forEachIndexed
            for (position in start until minOf(itemCount, start + columns * rows(page))) {
                val view = recycler.getViewForPosition(position)
                addView(view)
                view.layoutParams.width = cellWidth
                measureChildWithMargins(view, 0, 0)
                val cell = position - start
                val height = getDecoratedMeasuredHeight(view)
                // Cell 4 with 3 columns lands in column 1 and row 1. Its top is one times this
                // view's own height below the padding.
                val left = paddingLeft + pageLeft + cell % columns * cellWidth
                val top = paddingTop + cell / columns * height
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + height)
            }
        }
        // Views still in scrap belong to pages no longer shown and go back to the pool. toList
        // copies the list because recycling takes each view out of it.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }
}
