package tshirt.clothing.designer.ui.homeScreen

import android.content.Intent
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils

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
        // The stored path is made relative by removing every occurrence of storagePath.
        imageModel.imagePath = pngPath.replace(Properties.storagePath, "")
        imageModel.id = System.currentTimeMillis().toString()
        // Centres an 810x810 image on the 1080 canvas: 135 + 810 + 135 = 1080, scaled to the
        // editor's screen units as TemplateViewModel.fromTemplate scales a template's views. tx and
        // ty repeat the rect origin.
        imageModel.rect = EditingUtils.resizeRect(CGRect(0.0, 0.0, 1080.0, 1080.0),
            CGRect(0.0, 0.0, SizeUtils.getScreenWidth(), SizeUtils.getScreenWidth()), CGRect(135.0, 135.0, 810.0, 810.0))
        imageModel.tx = imageModel.rect.x.toFloat()
        imageModel.ty = imageModel.rect.y.toFloat()

        templateModel.views.add(imageModel)
        templateModel.size = CGSize(1080.0, 1080.0)
        // The template is handed over through this shared field, so it must be set before the
        // activity starts.
        Constants.templateModel = templateModel
        fragment.startActivity(
            Intent(fragment.context, EditingActivity::class.java)
                .putExtra("pngPath", pngPath)
        )
        picker.dismiss()
    }
}
