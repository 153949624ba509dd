/*
 * Sets the crop aspect ratio to the template's width and height, truncated to integers, so
 * background images fit the template.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

internal class TemplateCropOptions(private val activity: EditingActivity): (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.setAspectRatio(activity.templateModel.size.width.toInt(), activity.templateModel.size.height.toInt())
    }
}
