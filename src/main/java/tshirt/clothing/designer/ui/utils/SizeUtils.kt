package tshirt.clothing.designer.ui.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/** Screen size in px (MainActivity sets it from the window) and dp/px conversion. */
object SizeUtils {
    @JvmField
    var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmField
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    fun getScreenWidth(): Double = screenWidth.toDouble()

    fun getScreenHeight(): Double = screenHeight.toDouble()

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
}
