package tshirt.clothing.designer.helpers.newCrop

import android.content.Context
import android.graphics.Bitmap

/**
 * The bitmaps of the current background-removal run, kept in memory: the picked photo, its
 * cut-out and the cut-out's mask. Setting null forgets one.
 */
object StoreManager {
    @Volatile private var original: Bitmap? = null
    @Volatile private var cropped: Bitmap? = null
    @Volatile private var mask: Bitmap? = null

    fun setCurrentOriginalBitmap(context: Context?, bitmap: Bitmap?) { original = bitmap }

    fun getCurrentOriginalBitmap(context: Context?): Bitmap? = original

    fun setCurrentCropedBitmap(context: Context?, bitmap: Bitmap?) { cropped = bitmap }

    fun setCurrentCroppedMaskBitmap(context: Context?, bitmap: Bitmap?) { mask = bitmap }
}
