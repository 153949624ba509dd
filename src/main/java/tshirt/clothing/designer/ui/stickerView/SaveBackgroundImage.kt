/*
 * Saves a bitmap and stores the returned path in the StickerView's backgroundModel.imagePath.
 */
package tshirt.clothing.designer.ui.stickerView

import android.graphics.Bitmap

import tshirt.clothing.designer.helpers.watermark.BitmapUtils

internal fun StickerView.saveBackgroundImage(bmp: Bitmap) {
    val imagePath = BitmapUtils.shared.saveCustomStickerBitmap(bmp)
    backgroundModel.imagePath = imagePath
}
