package tshirt.clothing.designer.helpers.watermark

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import java.io.File
import java.io.InputStream
import kotlin.math.max
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.MyApplication
import tshirt.clothing.designer.helpers.Properties

/**
 * Bitmap files of the app: picked images, custom stickers and backgrounds, draft thumbnails, and
 * the finished designs (watermarked for free users) saved to the gallery or shared.
 */
class BitmapUtils {
    companion object {
        val shared = BitmapUtils()
    }

    /** Copies [inputStream] into a new file in the cache folder. */
    fun createTempFileFromInputStream(inputStream: InputStream): File =
        File.createTempFile("picked", ".img", MyApplication.instance.cacheDir).also { file ->
            file.outputStream().use { inputStream.copyTo(it) }
        }

    /** Saves a draft thumbnail in <storagePath>/Drafts and reports its file name there. */
    fun saveDraftBitmap(bitmap: Bitmap, completion: (success: Boolean, path: String) -> Unit) {
        val name = "draft_${System.currentTimeMillis()}.png"
        completion(write(bitmap, File(Properties.storagePath, "Drafts/$name")), name)
    }

    /** Saves an image of the design (sticker photo, background) in <storagePath>/CustomStickers; gives its absolute path. */
    fun saveCustomStickerBitmap(bitmap: Bitmap): String =
        File(Properties.storagePath, "CustomStickers/${System.nanoTime()}.png").also { write(bitmap, it) }.path

    private fun write(bitmap: Bitmap, file: File) = runCatching {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.getOrDefault(false)

    fun createColorBitmap(color: Int, width: Int = 1000, height: Int = 1000): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    fun getTransparentBitmap(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(max(1, width), max(1, height), Bitmap.Config.ARGB_8888)

    /** Draws the [layout] view (the watermark) over [bitmap], in a bitmap big enough for both. */
    fun getImageWaterMarkFromView(context: Context, bitmap: Bitmap, @LayoutRes layout: Int): Bitmap? {
        val view = LayoutInflater.from(context).inflate(layout, null)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val result = Bitmap.createBitmap(max(bitmap.width, view.measuredWidth), max(bitmap.height, view.measuredHeight), Bitmap.Config.ARGB_8888)
        Canvas(result).run {
            drawBitmap(bitmap, 0f, 0f, null)
            view.draw(this)
        }
        return result
    }

    /** A copy of [base] with [overlay] in its bottom-right corner, a quarter of its width wide. */
    fun overlayBitmapToPosition(base: Bitmap, overlay: Bitmap): Bitmap? {
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        val w = base.width / 4f
        val h = overlay.height * w / overlay.width
        val margin = base.width / 50f
        Canvas(result).drawBitmap(overlay, null,
            RectF(base.width - margin - w, base.height - margin - h, base.width - margin, base.height - margin), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /** Adds the design to the gallery (Pictures/<app name>). */
    fun saveTemplateBitmap(bitmap: Bitmap, completion: (success: Boolean, uri: Uri?) -> Unit) {
        val uri = insert(MyApplication.instance.contentResolver, bitmap)
        completion(uri != null, uri)
    }

    /** Adds the design to the gallery and gives its content Uri to share. */
    fun shareTemplateBitmap(resolver: ContentResolver, bitmap: Bitmap, completion: (success: Boolean, uri: Uri) -> Unit) {
        val uri = insert(resolver, bitmap)
        completion(uri != null, uri ?: Uri.EMPTY)
    }

    private fun insert(resolver: ContentResolver, bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "design_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + MyApplication.instance.getString(R.string.app_name))
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = runCatching { resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.getOrNull()
        return uri.takeIf { written == true }
    }
}
