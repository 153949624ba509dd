/*
 * Makes the crop window keep the template's width-to-height ratio, so a cropped image fits the
 * template.
 */
package tshirt.clothing.designer.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.setAspectRatio

class TemplateAspectRatioSetter(private val activity: EditingActivity) :
  (CropImageContractOptions) -> Unit {

  override fun invoke(options: CropImageContractOptions) {
    // toInt truncates, so a width of 1080.7 becomes 1080.
    options.setAspectRatio(
        (activity.templateModel.size.width).toInt(),
        (activity.templateModel.size.height).toInt())
  }
}
