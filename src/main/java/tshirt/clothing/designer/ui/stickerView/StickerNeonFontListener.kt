/*
 * Receives FileManager download callbacks for a font used by a neon text sticker. Progress updates
 * the bar, and an error or completion dismisses it. Success applies the downloaded font to the
 * sticker and redraws the canvas, while failure shows a toast.
 */
package tshirt.clothing.designer.ui.stickerView

import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.ui.templates.model.TemplateFont
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * Gives a neon-styled text sticker its typeface once the font download finishes. Failures
 * dismiss the progress bar and show a toast.
 */
class StickerNeonFontListener(
    private val progressBar: NewProgressBar,
    private val font: Font,
    private val customFont: TemplateFont,
    private val sticker: TextSticker,
    private val stickerView: StickerView
) : FileManager.StorageFileListener {

    override fun onProgress(progress: Long) {
        progressBar.progress = progress.toInt()
    }

    override fun onError(title: String, message: String) {
        progressBar.dismiss()
        stickerView.context.showToast(message)
    }

    override fun onCompletion(success: Boolean) {
        progressBar.dismiss()
        if (success) {
            // The typeface file is the font's folder joined with the template font's key, so a
            // folder fonts/neon and key a.ttf give fonts/neon/a.ttf.
            sticker.setTypeface("${font.path}/${customFont.key}", font)
            stickerView.invalidate()
        } else {
            stickerView.context.showToast(stickerView.resources.getString(R.string.something_went_wrong))
        }
    }
}
