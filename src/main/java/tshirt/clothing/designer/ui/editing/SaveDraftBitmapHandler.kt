/*
 * Saves a rendered design as a draft: after the bitmap is written, the progress HUD is dismissed
 * and, on success, the draft gets the saved path and is inserted into Room.
 */
package tshirt.clothing.designer.ui.editing

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.draft.model.DraftModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

internal class SaveDraftBitmapHandler(
    private val hud: NewProgressBar,
    private val model: DraftModel,
    private val activity: EditingActivity
) : (Bitmap) -> Unit {
    override fun invoke(render: Bitmap) {
        BitmapUtils.shared.saveDraftBitmap(render) { success: Boolean, path: String ->
            hud.dismiss()
            if (success) {
                model.image = path
                val db = AppDatabase.getInstance(activity)
                // The database insert runs off the main thread, tied to the activity's lifecycle.
                activity.lifecycleScope.launch(context = Dispatchers.IO) {
                    db.daoDrafts().insert(model)
                }
            }
        }

    }
}
