/*
 * A function object that dismisses the given NewProgressBar each time it is invoked.
 */
package tshirt.clothing.designer.ui.editing

import tshirt.clothing.designer.ui.utils.NewProgressBar

private class StickerEraseImportDismiss(
    private val progressBar: NewProgressBar,
) : () -> Unit {
    override operator fun invoke() {
        progressBar.dismiss()
    }
}
