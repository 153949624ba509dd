/*
 * Adds a text sticker to the activity's sticker view.
 */
package tshirt.clothing.designer.ui.editing

import tshirt.clothing.designer.ui.stickerView.TextSticker

internal class AddTextStickerAction(private val activity: EditingActivity): (TextSticker) -> Unit {
    override fun invoke(st: TextSticker) {
        // An empty canvas gives index 1; indexes 2 and 5 give 6.
        st.index = (activity.binding.stickerView.stickers.maxOfOrNull { it.index } ?: 0) + 1
        activity.binding.stickerView.addSticker(st)
    }
}
