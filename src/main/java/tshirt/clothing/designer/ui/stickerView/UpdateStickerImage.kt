/*
 * Saves the bitmap on the calling thread, then on the main thread loads it as a drawable and puts
 * it into the sticker.
 */
package tshirt.clothing.designer.ui.stickerView

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.helpers.watermark.BitmapUtils

internal fun CoroutineScope.updateStickerImage(bitmap: Bitmap, view: StickerView, sticker: DrawableSticker) {
    val path = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
    launch(Dispatchers.Main) {
        val drawable = view.context.loadDrawable(path)
        // If the load fails, the sticker keeps its old path and drawable, but the view is still
        // redrawn.
        if (drawable != null) {
            sticker.drawablePath = path
            sticker.drawable = drawable
        }
        view.invalidate()
    }
}
