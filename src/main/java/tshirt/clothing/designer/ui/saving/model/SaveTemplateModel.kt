package tshirt.clothing.designer.ui.saving.model

import android.graphics.Bitmap
import android.util.Size
import tshirt.clothing.designer.ui.stickerView.Sticker
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel

/**
 * Hand-off from the editor to the saving screens: size is the canvas in preview pixels, maxSize
 * the template's own pixel size that exports are rendered at.
 */
class SaveTemplateModel(
    val category: CategoryTemplatedModel,
    val size: Size,
    val maxSize: Size
) {
    var bitmap: Bitmap? = null
    val stickers: MutableList<Sticker> = mutableListOf()
}
