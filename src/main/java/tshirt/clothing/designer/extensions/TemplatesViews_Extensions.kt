package tshirt.clothing.designer.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** A spinning circle in color, e.g. as a placeholder. */
fun Context.circleProgressDrawable(color: Int = Color.BLACK): Drawable = CircularProgressDrawable(this).apply {
    strokeWidth = 5f
    centerRadius = 30f
    setColorSchemeColors(color)
    start()
}

fun Context.loadDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Layout params for a child of this view group, with margins in px: start, end, top, bottom, and
 * left, which is the start margin unless given.
 */
fun ViewGroup.generateLayoutParams(
    width: Int,
    height: Int,
    startMargin: Int = 0,
    endMargin: Int = 0,
    topMargin: Int = 0,
    bottomMargin: Int = 0,
    left: Int = startMargin
): ViewGroup.LayoutParams {
    val params = when (this) {
        is ConstraintLayout -> ConstraintLayout.LayoutParams(width, height)
        is LinearLayout -> LinearLayout.LayoutParams(width, height)
        is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
        is FrameLayout -> FrameLayout.LayoutParams(width, height)
        else -> ViewGroup.MarginLayoutParams(width, height)
    }
    params.setMargins(left, topMargin, endMargin, bottomMargin)
    return params
}

/** src cut to the opaque part of mask, both drawn at width x height. */
fun getMask(src: Bitmap, mask: Bitmap, width: Int, height: Int): Bitmap {
    val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    val bounds = Rect(0, 0, width, height)
    canvas.drawBitmap(src, null, bounds, null)
    canvas.drawBitmap(mask, null, bounds, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
    return out
}
