/*
 * Launches a cropping image picker based on the tapped image type: background picks are cropped to
 * the template's proportions, sticker picks to a square.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.options
import tshirt.clothing.designer.ui.templates.model.ImageType

internal class ImageTypeClickHandler(private val activity: EditingActivity): (ImageType) -> Unit {
    override fun invoke(type: ImageType) {
        // Types other than BACKGROUND and STICKER fall through and launch nothing.
        if (type == ImageType.BACKGROUND) {
            try {
                activity.bgImagePickerLauncher.launch(options(null, TemplateCropOptions(activity)))
            } catch (e: Exception) {
                // Launch failures are ignored
            }
        } else if (type == ImageType.STICKER) {
            try {
                activity.stickerPickerLauncher.launch(options(null, SquareCropOptions))
            } catch (e: Exception) {
                // Launch failures are ignored
            }
        }
    }
}
