package tshirt.clothing.designer.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import kotlin.math.max

/**
 * Loads picked and captured images at a size the editor can hold, upright as the camera's EXIF
 * orientation says.
 */
class ImageUtils {
    companion object {
        val shared = ImageUtils()
    }

    /** A background or photo, at most 2048 px on its longer side. */
    fun getCompressedBitmap(path: String): Bitmap? = decode(path, 2048)

    fun getCompressedBitmapFromCamera(path: String): Bitmap? = decode(path, 2048)

    /** A new photo sticker, at most 1024 px on its longer side. */
    fun compressNewCapturedSticker(path: String): Bitmap? = decode(path, 1024)

    /**
     * A replacement image for a sticker box of [width] x [height]: the box's proportions, as tall as
     * the picked image but no taller than [canvasHeight].
     */
    fun compressChangeCapturedSticker(path: String, height: Int, width: Int, canvasHeight: Int): Bitmap? {
        val bitmap = decode(path, max(1, canvasHeight)) ?: return null
        val h = minOf(bitmap.height, max(1, canvasHeight))
        return Bitmap.createScaledBitmap(bitmap, max(1, h * width / max(1, height)), h, true)
    }

    private fun decode(path: String, maxSide: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val degrees = when (runCatching { ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) }.getOrDefault(0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val f = maxSide.toFloat() / max(bitmap.width, bitmap.height)
        if (degrees == 0f && f >= 1) return bitmap
        val matrix = Matrix().apply {
            if (f < 1) postScale(f, f)
            postRotate(degrees)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
