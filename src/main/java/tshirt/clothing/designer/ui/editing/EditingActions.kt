/*
 * Short internal factories that build EditingActivity's action and callback objects, so each call
 * site reads as one named call.
 */
package tshirt.clothing.designer.ui.editing

import android.net.Uri
import com.canhub.cropper.CropImageContractOptions
import kotlinx.coroutines.CoroutineScope
import tshirt.clothing.designer.ui.draft.model.DraftModel
import tshirt.clothing.designer.ui.saving.model.SaveTemplateModel
import tshirt.clothing.designer.ui.stickerView.Sticker
import tshirt.clothing.designer.ui.stickerView.StickerView
import tshirt.clothing.designer.ui.utils.NewProgressBar

// The callbacks EditingActivity passes around, each one the action class beside it.

internal fun stickerTextChanged(view: StickerView) = StickerTextUpdater(view)
internal fun saveDraftCallback(hud: NewProgressBar, draft: DraftModel, activity: EditingActivity) = SaveDraftBitmapHandler(hud, draft, activity)
internal fun textStickerAdded(activity: EditingActivity) = AddTextStickerAction(activity)
internal fun layersDialogDismissed(stickers: List<Sticker>, activity: EditingActivity) = RenumberStickersAction(stickers, activity)
internal fun importPicked(activity: EditingActivity) = ImageTypeClickHandler(activity)
internal fun savingTemplateCallback(model: SaveTemplateModel, activity: EditingActivity) = SaveTemplateBitmapHandler(model, activity)
/**
 * Constructs the crop action for the sticker and invokes it with these options as its argument,
 * returning its result.
 */
internal fun CropImageContractOptions.changeStickerImage(sticker: Sticker) = OnCreateStickerCropOptions(sticker)(this)
internal fun CropImageContractOptions.changeSavedStickerImage(sticker: Sticker) = RenderTemplateStickerCropOptions(sticker)(this)
/**
 * Unlike its neighbours, this passes the options to the constructor and returns the new object
 * without invoking it.
 */
internal fun CropImageContractOptions.stickerCropOptions() = EmojiCropOptions(this)
internal fun CropImageContractOptions.backgroundCropOptions(activity: EditingActivity) = TemplateAspectRatioSetter(activity)(this)
/**
 * A suspend extension: the import task is built for the activity and uri, then invoked with the
 * calling coroutine scope.
 */
internal suspend fun CoroutineScope.addStickerFromUri(activity: EditingActivity, uri: Uri) = StickerImportTask(activity, uri)(this)
/**
 * Delegates straight to the activity's applyPickedImage.
 */
internal suspend fun replaceImageFromUri(activity: EditingActivity, uri: Uri) = activity.applyPickedImage(uri)
