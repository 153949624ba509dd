/*
 * Helpers for building background drawables and turning any Drawable into a Bitmap. Each from
 * overload ignores its receiver and returns a new GradientDrawable. The String overloads go
 * through Color.parseColor, which throws on an unparseable string. getBitmap reuses a
 * BitmapDrawable's own bitmap; any other drawable is rendered into a new bitmap, and any exception
 * yields null.
 */
package tshirt.clothing.designer.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log

/**
 * A solid fill with rounded corners.
 */
fun GradientDrawable.from(color: String, radius: Float): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.setColor(ColorStateList.valueOf(Color.parseColor(color)))
    gradientDrawable.cornerRadius = radius
    return gradientDrawable
}

/**
 * A three-stop gradient from top-left to bottom-right.
 */
fun GradientDrawable.from(color1: String, color2: String, color3: String, radius: Float): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.colors = intArrayOf(Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3))
    gradientDrawable.cornerRadius = radius
    gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
    return  gradientDrawable
}


/**
 * No corner radius is set, so the corners stay square.
 */
fun GradientDrawable.from(color1: String, color2: String, orientation: GradientDrawable.Orientation): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.colors = intArrayOf(Color.parseColor(color1), Color.parseColor(color2))
    gradientDrawable.orientation = orientation
    return  gradientDrawable
}

/**
 * The colors array supplies the gradient stops, drawn from top-left to bottom-right.
 */
fun GradientDrawable.from(colors: IntArray, radius: Float): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.colors = colors
    gradientDrawable.cornerRadius = radius
    gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
    return  gradientDrawable
}

/**
 * The defaults give an 8px radius and no border.
 */
fun GradientDrawable.from(
    color: Int,
    radius: Float = 8.0F,
    borderWidth: Int = 0,
    borderColor: Int = 0
): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.setColor(ColorStateList.valueOf(color))
    gradientDrawable.cornerRadius = radius
    // With the default width of 0, no visible stroke is drawn.
    gradientDrawable.setStroke(borderWidth, borderColor)
    return gradientDrawable
}

fun Drawable.getBitmap(): Bitmap? {
    Log.v("updateBackgroudn__","Before making bitmap")
    return try {
        // Returns the drawable's own bitmap rather than a copy, so callers that change it also
        // change the drawable.
        if (this is BitmapDrawable) {
            this.bitmap
        } else {
            // Drawables with no intrinsic size report -1 (a ColorDrawable, for example). These are
            // clamped to 1, which gives a 1×1 bitmap instead of a createBitmap exception.
            val bitmap = Bitmap.createBitmap(
                if (this.intrinsicWidth <= 0) 1 else this.intrinsicWidth,
                if (this.intrinsicHeight <= 0) 1 else this.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // This changes the drawable's bounds to the bitmap size as a side effect.
            this.setBounds(0, 0, canvas.width, canvas.height)
            this.draw(canvas)
            Log.v("updateBackgroudn__","Here Returning Bitmap")
            bitmap
        }
    }catch (e: Exception) {
        Log.v("updateBackgroudn__","Here Error in making bitmap: $e")
        null
    }
}
