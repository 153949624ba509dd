/*
 * Forwards edited text to the sticker view's updateStickerText, as a string callback.
 */
package tshirt.clothing.designer.ui.editing

import tshirt.clothing.designer.ui.stickerView.StickerView

internal class StickerTextUpdater(private val view: StickerView): (String) -> Unit {
    override fun invoke(text: String) {
        view.updateStickerText(text)
    }
}
