/*
 * Turns a RecyclerView into a scrolling ruler. The adapter makes one narrow bar per whole value in
 * min..max, each in a slot step pixels wide, and a LinearSnapHelper settles a slot under the
 * centre. value is read back from the scroll offset and written by scrolling to the matching
 * position. draw paints a red line over the children at the horizontal centre. Both the getter and
 * the setter clamp to the current range, so setRange has to come before value is set.
 */
package tshirt.clothing.designer.ui.widgets.sizeWidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.extensions.toPx

/**
 * A horizontal ruler with one tick per whole value from min to max. The tick under the centre
 * line is the value; only scrolls the user makes are reported.
 */
class CGRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var min = 0
    private var max = 100
    private val step = 10.toPx()
    private val paint = Paint().apply { color = Color.RED; strokeWidth = 2.toPx().toFloat() }
    var onValueChanged: ((Int) -> Unit)? = null

    /**
     * Offset over step, rounded, counts slots from min. For example, with min 50, step 30 px and
     * offset 95 px, 95/30 rounds to 3, giving 53; setting 120 with max 100 clamps to 100 and
     * scrolls to position 50.
     */
    var value: Int
        get() = (min + Math.round(computeHorizontalScrollOffset() / step.toFloat())).coerceIn(min, max)
        set(v) = (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(v.coerceIn(min, max) - min, 0)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        clipToPadding = false
        LinearSnapHelper().attachToRecyclerView(this)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(View(context)) {}
            override fun getItemCount() = max - min + 1
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // Each slot is exactly step wide: a 2 dp bar plus margins that share the rest,
                // with integer division putting any odd pixel on the right.
                holder.itemView.setBackgroundColor(Color.GRAY)
                // Every tenth tick is a long one.
                holder.itemView.layoutParams = LayoutParams(2.toPx(), if ((min + position) % 10 == 0) 24.toPx() else 12.toPx())
                    .apply { leftMargin = (step - 2.toPx()) / 2; rightMargin = step - 2.toPx() - leftMargin }
            }
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports only during drags and flings. Scrolls from the value setter leave the
                // state idle, so setting a value does not echo back through onValueChanged.
                if (scrollState != SCROLL_STATE_IDLE) onValueChanged?.invoke(value)
            }
        })
    }

    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max
        // The item count depends on min and max, so the whole list is rebound.
        adapter?.notifyDataSetChanged()
    }

    /**
     * For example, with width 1080 and step 30, each side gets 525 px of padding, and
     * clipToPadding false keeps the end ticks visible inside it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first and the last tick can both reach the centre line.
        setPadding((w - step) / 2, 0, (w - step) / 2, 0)
    }

    override fun draw(c: Canvas) {
        super.draw(c)
        // Drawn after super.draw so the marker sits on top of the ticks.
        c.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
    }
}
