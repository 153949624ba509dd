/*
 * When a template completes, builds a storage path from the current tab, the category name and the
 * file name. It then closes the picker and launches the fragment's file saver with the category
 * name and that path.
 */
package tshirt.clothing.designer.ui.homeScreen

import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel

class SaveCategoryListener(
    private val fragment: MainFragment,
    private val catModel: CategoryTemplatedModel,
    private val picker: SaveCustomizeDialogFragment
) : TemplateUtils.TemplateListener {
    override fun onCompletion(path: String) {
        // The WatercolorStickers tab saves PNG files; every other tab uses the zip extension.
        val ext =
            if (fragment.sectionAdapter.parentTabName == "WatercolorStickers") "png" else "zip"
        val filePath =
            "${Properties.storagePath}/${fragment.sectionAdapter.parentTabName}/${catModel.categoryName}/${catModel.fileName}.${ext}"
        try {
            picker.dismiss()
            fragment.fileSaver.launch(Pair(catModel.categoryName, filePath))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
