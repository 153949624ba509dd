package tshirt.clothing.designer.ui.editing

import android.content.Intent
import android.graphics.Bitmap
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.saving.CoverSavingActivity
import tshirt.clothing.designer.ui.saving.SavingActivity
import tshirt.clothing.designer.ui.saving.model.SaveTemplateModel

/**
 * A callback function to handle the bitmap generated from the editing process in the template
 * editing activity
 *
 * Parameters:
 * @param model : the model holding the bitmap and the stickers
 * @param activity: calling activity
 */
class SaveTemplateBitmapHandler(
    private val model: SaveTemplateModel,
    private val activity: EditingActivity
) : (Bitmap) -> Unit {

  override fun invoke(it: Bitmap) {

    // Here the model will be updated
    model.apply {
      bitmap = it
      // Stickers are appended rather than replaced, so running this twice on the same model
      // duplicates them.
      stickers.addAll(EditingUtils.getTemplateStickers(activity.binding.stickerView))
    }

    // The next activity reads the model from this shared field, so it must be set before either
    // activity starts.
    Constants.saveTemplateModel = model

    // Matching is a case-sensitive substring test. Any name containing "Cover - ", "Custom",
    // "Posts" or "Stories" goes to CoverSavingActivity, and every other name goes to
    // SavingActivity.
    if (activity.templateModel.category.categoryName.contains("Cover - ")) {
      activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
    } else if (activity.templateModel.category.categoryName.contains("Custom")) {
      activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
    } else if (activity.templateModel.category.categoryName.contains("Posts")) {
      activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
    } else if (activity.templateModel.category.categoryName.contains("Stories")) {
      activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
    } else {
      activity.startActivity(Intent(activity, SavingActivity::class.java))
    }
  }
}
