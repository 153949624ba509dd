/*
 * Reassigns sticker indexes after the view's list changes, then redraws.
 */
package tshirt.clothing.designer.ui.editing

import tshirt.clothing.designer.ui.stickerView.Sticker

internal class RenumberStickersAction(private val stickers: List<Sticker>, private val activity: EditingActivity): () -> Unit {
    override fun invoke() {
        // With 5 given stickers and 3 in the view, diff is 2, so indexes become 2, 3, 4.
        val diff = stickers.size - activity.binding.stickerView.stickers.size
        repeat(activity.binding.stickerView.stickers.size) {
            activity.binding.stickerView.stickers[it].index = diff + it
        }
        activity.binding.stickerView.invalidate()
    }
}
