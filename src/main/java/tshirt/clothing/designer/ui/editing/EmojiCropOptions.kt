/*
 * Configures cropper options to force a square, one-to-one crop aspect ratio for picked images.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

internal object EmojiCropOptions: (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.setAspectRatio(1, 1)
    }
}
