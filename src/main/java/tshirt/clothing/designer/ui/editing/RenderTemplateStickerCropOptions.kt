/*
 * Builds cropper options for a template sticker: gallery and camera are both allowed as sources,
 * and the crop aspect ratio follows the sticker's width and height.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio
import com.canhub.cropper.setImageSource
import tshirt.clothing.designer.ui.stickerView.Sticker

internal class RenderTemplateStickerCropOptions(private val sticker: Sticker): (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.setImageSource(true, true)
        options.setAspectRatio(sticker.width, sticker.height)
    }
}
