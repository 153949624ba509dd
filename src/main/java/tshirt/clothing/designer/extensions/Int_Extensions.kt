package tshirt.clothing.designer.extensions

import android.graphics.drawable.GradientDrawable
import tshirt.clothing.designer.ui.utils.SizeUtils

/**
 * Linear rescale, e.g. 5 from 0..10 to 0..100 gives 50. Integer division truncates; in_min equal
 * to in_max throws ArithmeticException.
 */
fun Int.mapBetween(
    in_min: Int,
    in_max: Int,
    out_min: Int,
    out_max: Int
) = (this - in_min) * (out_max - out_min) / (in_max - in_min) + out_min

fun Int.toPx(): Int {
    return SizeUtils.dpToPx(this)
}

fun Int.toDp(): Int {
    return SizeUtils.pxToDp(this)
}

/**
 * A zero denom returns 0 instead of throwing, e.g. 7.safeRemainder(0) is 0.
 */
fun Int.safeRemainder(denom: Int): Int {
    return try {
        this.rem(denom)
    }catch (e: Exception) {
        return 0
    }
}

/**
 * Degrees; 120, -60 and any unlisted angle fall back to LEFT_RIGHT.
 */
fun Long.getGradientDrawableOrientation(): GradientDrawable.Orientation {
    return when(this) {
        0L -> GradientDrawable.Orientation.LEFT_RIGHT// left-to-right
        45L -> GradientDrawable.Orientation.BL_TR//  bottom-left to top-right, drawn as a diagonal line oriented 45 degrees counter-clockwise from the horizontal. The start and end points of the line are the bottom-left and top-right corner of the region.
        -45L -> GradientDrawable.Orientation.TL_BR// top-left to bottom-right
        90L -> GradientDrawable.Orientation.BOTTOM_TOP// bottom to top
        120L -> GradientDrawable.Orientation.LEFT_RIGHT
        135L -> GradientDrawable.Orientation.BR_TL// bottom-right to top-left
        180L -> GradientDrawable.Orientation.RIGHT_LEFT// right-to-left, drawn as a horizontal line along the center. The start and end points of the line are simply the left and right edges of the region.
        -60L -> GradientDrawable.Orientation.LEFT_RIGHT
        else -> GradientDrawable.Orientation.LEFT_RIGHT// left-right
    }
}

/**
 * Equal input bounds yield NaN or infinity here rather than throwing.
 */
fun Float.mapBetween(
    in_min: Float,
    in_max: Float,
    out_min: Float,
    out_max: Float
) = (this - in_min) * (out_max - out_min) / (in_max - in_min) + out_min
