/*
 * Prepares cropper options for replacing a sticker's image: gallery and camera sources are both
 * offered, and the crop keeps the sticker's width-to-height ratio.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio
import com.canhub.cropper.setImageSource
import tshirt.clothing.designer.ui.stickerView.Sticker

internal class OnCreateStickerCropOptions(private val sticker: Sticker) : (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.setImageSource(true, true)
        options.setAspectRatio(sticker.width, sticker.height)
    }
}
