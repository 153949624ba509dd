/*
 * Sets cropper options to a fixed square aspect ratio, used when picking sticker images.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

internal object SquareCropOptions: (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.setAspectRatio(1, 1)
    }
}
