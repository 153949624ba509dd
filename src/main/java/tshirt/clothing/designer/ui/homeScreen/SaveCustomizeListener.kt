/*
 * When a template finishes, wraps the produced image in a new single-image template and opens the
 * editor with the PNG path. The template is stored in a shared constant before the editing
 * activity starts, and the picker is dismissed last.
 */
package tshirt.clothing.designer.ui.homeScreen

import android.content.Intent
import tshirt.clothing.designer.extensions.centreOnSquareTemplate
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel

class SaveCustomizeListener(
    private val fragment: MainFragment,
    private val picker: SaveCustomizeDialogFragment
) : TemplateUtils.TemplateListener {
    override fun onCompletion(path: String) {
        // Store the template
        val pngPath = path.replace("svg", "png")
        val templateModel = TemplateViewModel()
        templateModel.category = CategoryTemplatedModel("Custom", "0")
        val imageModel = ImageModel()
        // Keeps the path relative to the storage root by removing that prefix.
        imageModel.imagePath = pngPath.replace(Properties.storagePath, "")
        imageModel.id = System.currentTimeMillis().toString()
        imageModel.centreOnSquareTemplate()

        templateModel.views.add(imageModel)
        // A square 1080 by 1080 canvas, to suit the square centring applied to the image above.
        templateModel.size = CGSize(1080.0, 1080.0)
        Constants.templateModel = templateModel
        fragment.startActivity(
            Intent(fragment.context, EditingActivity::class.java)
                .putExtra("pngPath", pngPath)
        )
        picker.dismiss()
    }
}
