/*
 * Turns a user-picked image into a sticker: the content stream is copied to a temp file,
 * compressed, and saved as a custom sticker bitmap. The saved path is then added to the activity's
 * sticker view. The work runs on whatever dispatcher the caller's scope uses; only the view update
 * is moved to Main.
 */
package tshirt.clothing.designer.ui.editing

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.helpers.ImageUtils
import tshirt.clothing.designer.helpers.watermark.BitmapUtils

/**
 * Asynchronous task to import a sticker image from the selected uri
 *
 * @property activity
 * @property uri : User's selected image
 */
class StickerImportTask(
    private val activity: EditingActivity,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A null stream skips the import silently, and use closes the stream once the block ends.
    activity.contentResolver.openInputStream(uri)?.use {
      val tempFile = BitmapUtils.shared.createTempFileFromInputStream(it)
      val capturedBitmap =
          ImageUtils.shared.compressNewCapturedSticker(tempFile.absolutePath)
      // A null result from compression means no sticker is saved or added.
      capturedBitmap?.let { bitmap ->
        val path = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
        // The sticker view is a UI object, so it is only touched on the main dispatcher.
        scope.launch(Dispatchers.Main) { activity.binding.stickerView.addDrawableSticker(path) }
      }
    }
  }

}
