package tshirt.clothing.designer.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tshirt.clothing.designer.ui.utils.recyclerview.layout.PagerLayoutManager

/**
 *
 * Page indicator based on line or round rect.
 *
 *  Supports RecyclerView paging with [PagerLayoutManager]
 */
class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * One paint is shared by every bar, and its colour is switched before each draw.
     */
    val paint = Paint()
    private var normalColor = Color.rgb(172, 172, 172)
    private var selectColor = Color.rgb(127, 127, 127)
    private var indicatorWidth = 80f
    private var indicatorHeight = 30f
    private var isRound = true

    private var indicatorBitmap: Bitmap? = null
    private var firstCenterX: Int = 0

    private var pageWidth: Int = 0
    private var totalPage: Int = 0
    private var scrollDistance: Int = 0

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = 1.times(totalPage).times(indicatorWidth.toInt())
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val height = indicatorHeight.toInt()
        // The height is always exactly indicatorHeight, 30px by default, whatever the parent asks
        // for.
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        setMeasuredDimension(widthMeasureSpec, heightSpec)
        super.onMeasure(widthMeasureSpec, heightSpec)
        Log.i(
            "PageIndicator",
            "onMeasure(" + MeasureSpec.getSize(widthSpec) + ", " + MeasureSpec.getSize(heightSpec) + ")"
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        indicatorBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The centre of the first bar when the row of bars is centred. For example, a width of
        // 500 with 5 pages of 80 gives (500 - 320) / 2 = 90, so the bars span 50 to 450.
        firstCenterX = 1.times(measuredWidth.minus(totalPage.minus(1).times(indicatorWidth.toInt()))).div(2)
        // Normal bars are drawn first so the selected bar is painted over them.
        drawNormal(canvas)
        drawSelect(canvas)
    }

    /**
     * Follows the paging of a RecyclerView
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {

        // Posted so the width is read after the RecyclerView has been laid out.
        recyclerView.post {
            pageWidth = recyclerView.layoutManager?.width ?: 0
        }

        (recyclerView.layoutManager as? PagerLayoutManager)?.onLayoutComplete {
            // Only a PagerLayoutManager supplies the page count. With any other layout manager,
            // totalPage stays 0. A new count redraws the cached bars.
            if (it != totalPage) indicatorBitmap = null
            totalPage = it
            invalidate()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This sums dx, so it holds the total horizontal scroll since attaching.
                scrollDistance += dx
                postInvalidate()
            }
        })
    }

    private fun drawNormal(canvas: Canvas) {
        canvas.save()
        // The normal indicators are drawn once into a cached bitmap
        if (indicatorBitmap == null) {
            // The bitmap is built from the current size, offset and page count, and built again
            // when the size or the page count changes.
            indicatorBitmap =
                Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            indicatorBitmap?.let {
                val indicatorCanvas = Canvas(it)
                //draw all normal lines
                for (i in 0 until totalPage) {
                    // The centre of bar i is i * indicatorWidth + firstCenterX.
                    drawNormal(
                        indicatorCanvas,
                        (i.times(indicatorWidth)).plus(firstCenterX),
                        indicatorHeight.div(2)
                    )
                }
            }
        }

        indicatorBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        canvas.restore()
    }

    private fun drawSelect(canvas: Canvas) {
        canvas.save()

        // This converts scroll pixels into indicator pixels. For example, 540px scrolled with a
        // pageWidth of 1080 moves the bar 540 * 80 / 1080 = 40px, half a bar.
        val start = 1f.times(scrollDistance).times(indicatorWidth).div(pageWidth)
        drawSelect(canvas, start.plus(firstCenterX), 1f.times(measuredHeight).div(2))

        canvas.restore()
    }

    private fun drawNormal(canvas: Canvas, centerX: Float, centerY: Float) {
        paint.color = normalColor
        if (isRound) {
            val size = getRect(centerX, centerY).let {
                // A radius of half the shorter side gives rounded pill ends, for example 15 for an
                // 80x30 bar.
                minOf(it.width(), it.height()).div(2)
            }
            canvas.drawRoundRect(getRect(centerX, centerY), size, size, paint)
        } else
            canvas.drawRect(getRect(centerX, centerY), paint)
    }

    private fun drawSelect(canvas: Canvas, centerX: Float, centerY: Float) {

        paint.color = selectColor
        if (isRound) {
            val size = getRect(centerX, centerY).let {
                minOf(it.width(), it.height()).div(2)
            }
            canvas.drawRoundRect(getRect(centerX, centerY), size, size, paint)
        } else
            canvas.drawRect(getRect(centerX, centerY), paint)
    }

    /**
     * The rect is centred on the point and shrunk by the padding. For example, a centre x of 100
     * and a width of 80 with no padding give 60 to 140.
     */
    private fun getRect(centerX: Float, centerY: Float): RectF {
        return RectF().apply {
            left = centerX.minus(indicatorWidth.div(2)).plus(paddingLeft)
            top = centerY.minus(indicatorHeight.div(2)).plus(paddingTop)
            right = centerX.plus(indicatorWidth.div(2)).minus(paddingRight)
            bottom = centerY.plus(indicatorHeight.div(2)).minus(paddingBottom)
        }
    }

}
