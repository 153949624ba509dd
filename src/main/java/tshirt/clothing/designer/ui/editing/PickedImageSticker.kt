/*
 * Replaces a sticker's image with a picked one: the content stream is copied to a temp file,
 * compressed to the target sticker's size, and handed to the sticker view.
 */
package tshirt.clothing.designer.ui.editing

import android.net.Uri
import java.io.InputStream
import tshirt.clothing.designer.helpers.ImageUtils
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.stickerView.DrawableSticker
import tshirt.clothing.designer.ui.stickerView.ScrollStickerView

internal suspend fun EditingActivity.applyPickedImage(uriContent: Uri) {
    val stream: InputStream? = contentResolver.openInputStream(uriContent)
    // A null stream from the resolver means nothing is updated.
    if (stream != null) {
        val file =BitmapUtils.shared.createTempFileFromInputStream(stream)
        val st = binding.stickerView.currentSticker
        // A drawable sticker selected directly on the canvas takes priority; otherwise the sticker
        // inside the selected scroll child is used.
        if (st is DrawableSticker) {
            val image = ImageUtils.shared.compressChangeCapturedSticker(file.absolutePath, st.height, st.width, binding.stickerView.size.height)
            binding.stickerView.updateStickerImage(image)
        } else {
            val view = binding.stickerView.getChildAt(binding.stickerView.selectedChild) as? ScrollStickerView
            val sticker = view?.currentSticker
            if (view != null && sticker != null) {
                val image = ImageUtils.shared.compressChangeCapturedSticker(file.absolutePath, sticker.height, sticker.width, binding.stickerView.size.height)
                binding.stickerView.updateStickerImage(image)
            }
        }
    }
    stream?.close()
}
