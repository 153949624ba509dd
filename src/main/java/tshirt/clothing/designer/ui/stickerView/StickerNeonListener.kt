/*
 * Receives storage progress, error and completion callbacks for a neon text style, then applies
 * the downloaded style to the StickerView's current text sticker. On success it reads the JSON
 * file named after value from the NeonFonts folder and parses it as a template. It copies the
 * first label's color, shadow, gradient and border onto the sticker. It then looks up the label's
 * font: if that font is not on disk it starts a font download and hands the rest to
 * StickerNeonFontListener, otherwise it sets the typeface directly.
 */
package tshirt.clothing.designer.ui.stickerView

import java.io.File

import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.templates.model.TemplateModel
import tshirt.clothing.designer.ui.templates.model.getTextColor
import tshirt.clothing.designer.ui.utils.NewProgressBar
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel

class StickerNeonListener(
    private val progressBar: NewProgressBar,
    private val value: Int,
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
            val path = File(Properties.storagePath + "/NeonFonts")
            // For example, value 7 reads NeonFonts/7.json under Properties.storagePath; a missing
            // file or a template without labels ends with no message.
            val file = File(path, "${value}.json")

            if (file.exists()) {
                val jsonText = FileManager.shared.readJsonFile(file)
                val templateModel = TemplateModel.fromJson(jsonText)
                val label = templateModel.document.objects.view.subviews.label.firstOrNull()

                label?.let { subView ->
                    val currentSticker = stickerView.currentSticker
                    // Because let is inline, this return leaves onCompletion, so nothing is
                    // applied when the selected sticker is not a TextSticker.
                    if (currentSticker !is TextSticker) return
                    currentSticker.color = subView.getTextColor()
                    currentSticker.textShadow = subView.shadow
                    currentSticker.textGradient = subView.gradient
                    // The template's border width is multiplied by 25, so a width of 2 becomes 50.
                    currentSticker.textBorder = BorderDataModel((subView.borderWidth.times(25)), subView.borderColor)
                    stickerView.invalidate()

                    val fontList = FontModel.load(false)
                    // Both lookups must succeed: the installed font is matched by trimmed family,
                    // and the template's custom font entry by name; that entry's key gives the
                    // file name.
                    val font = fontList.firstOrNull { it.fontFamily == subView.fontDescription?.family?.trim() }
                    val customFont = templateModel.document.customFonts.array.firstOrNull { it.string == subView.fontDescription?.name }
                    if (font != null && customFont != null) {
                        if (!font.exists) {
                            val progressBar = NewProgressBar(stickerView.context)
                            progressBar.show(stickerView.resources.getString(R.string.downloading))
                            FontDownloader().downloadFonts(
                                stickerView.context,
                                mutableListOf(font),
                                StickerNeonFontListener(progressBar, font, customFont, currentSticker, stickerView)
                            )
                            return
                        }
                        val fullPath = font.path + "/" + customFont.key
                        currentSticker.setTypeface(fullPath, font)
                        stickerView.invalidate()
                    }
                }
            }
        } else {
            stickerView.context.showToast(stickerView.context.resources.getString(R.string.something_went_wrong))
        }
    }
}
