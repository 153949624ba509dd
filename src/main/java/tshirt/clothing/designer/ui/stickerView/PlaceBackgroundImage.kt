/*
 * Puts a bitmap behind a StickerView's stickers and keeps the shared backgroundModel in step with
 * it. The first call builds a full-size image view and fills in the model. Later calls reuse that
 * view, found by its tag, and for a masked background they apply the existing alpha shape to the
 * new bitmap.
 */
package tshirt.clothing.designer.ui.stickerView

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children

import tshirt.clothing.designer.extensions.generateLayoutParams
import tshirt.clothing.designer.extensions.getBitmap
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.utils.MaskedDrawable

internal fun StickerView.placeBackgroundImage(bitmap: Bitmap, path: String?) {
    // The tag set below marks the background view, so whether it is present decides between first
    // setup and replacement.
    val backgroundImage = this.children.firstOrNull { it.tag == 1212 } as? AppCompatImageView
    val background = backgroundModel
    if (backgroundImage == null) {
        // Initialize background model
        val originRect = CGRect(0.0, 0.0, this.width.toDouble(), this.height.toDouble())
        background.id = System.currentTimeMillis().toString()
        background.rect = originRect
        background.viewType = ImageType.BACKGROUND
        background.layerIndex = 0

        val layoutParams = generateLayoutParams(
            originRect.width.toInt(),
            originRect.height.toInt(),
            originRect.x.toInt(),
            left = originRect.y.toInt()
        )
        val imageView = AppCompatImageView(context)
        imageView.tag = 1212
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = layoutParams
        imageView.setImageBitmap(bitmap)
        // Index 0 puts the image below every other child, so stickers are drawn over it.
        this.addView(imageView, 0)
        background.imagePath = path
    } else {
        if (background.viewType == ImageType.MASKED_BACKGROUND) {
            val drawable = backgroundImage.drawable
            val alpha = drawable.getBitmap()?.extractAlpha()
            // If the current image has no bitmap or alpha, or masking gives no bitmap, the
            // function returns and imagePath keeps its old value.
            val maskedDrawable = MaskedDrawable(bitmap, alpha ?: return)
            backgroundImage.setImageBitmap(maskedDrawable.getBitmap() ?: return)
            background.imagePath = path
        } else {
            backgroundImage.setImageBitmap(bitmap)
            background.imagePath = path
        }
    }
}
