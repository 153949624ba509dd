package tshirt.clothing.designer.helpers.erase_tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.TypedValue
import androidx.annotation.DrawableRes
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Bitmap helpers of the eraser screen (not helpers.ImageUtils). Sizes are in pixels unless named
 * dp.
 */
object ImageUtils {

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /**
     * A w x h bitmap covered with the drawable repeated from the top-left corner. An undecodable
     * drawable leaves it transparent.
     */
    fun getTiledBitmap(context: Context, @DrawableRes res: Int, w: Int, h: Int): Bitmap {
        val out = Bitmap.createBitmap(max(w, 1), max(h, 1), Bitmap.Config.ARGB_8888)
        val tile = BitmapFactory.decodeResource(context.resources, res) ?: return out
        Canvas(out).drawPaint(Paint().apply { shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) })
        return out
    }

    /**
     * The background of the magnifier: a 120dp disc of the tiled drawable, transparent outside
     * the circle.
     */
    fun getBgCircleBit(context: Context, @DrawableRes res: Int): Bitmap {
        val d = dpToPx(context, 120F)
        val tile = getTiledBitmap(context, res, d, d)
        val out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888)
        Canvas(out).drawCircle(d / 2F, d / 2F, d / 2F, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(tile, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        })
        return out
    }

    /**
     * Scales the bitmap to fit inside w x h, keeping its aspect ratio, up or down. A null bitmap
     * gives an empty (transparent) w x h bitmap.
     */
    fun resizeBitmap(bitmap: Bitmap?, w: Int, h: Int): Bitmap {
        if (bitmap == null) return Bitmap.createBitmap(max(w, 1), max(h, 1), Bitmap.Config.ARGB_8888)
        val r = min(w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, max((bitmap.width * r).roundToInt(), 1), max((bitmap.height * r).roundToInt(), 1), true)
    }

    /**
     * The original's pixels with the mask's alpha (the mask is stretched to the original's size),
     * so an erased area of the mask is transparent in the result. Null if either is null.
     */
    fun bitmapmasking(original: Bitmap?, mask: Bitmap?): Bitmap? {
        if (original == null || mask == null) return null
        val out = original.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(out).drawBitmap(
            Bitmap.createScaledBitmap(mask, out.width, out.height, true), 0F, 0F,
            Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        )
        return out
    }
}
