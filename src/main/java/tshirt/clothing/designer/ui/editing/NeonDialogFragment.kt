/*
 * Shows a bottom sheet holding a vertical NeonTextWidget and turns a picked value into a
 * TextSticker for the caller. The path runs from onCreateView's value listener to fetchNeon, then
 * to FileManager's template fetch, then to an optional font download, and ends with dismiss()
 * followed by listener. The sticker is built from the first label of the downloaded template JSON.
 * The sheet is sized and expanded each time it is shown.
 */
package tshirt.clothing.designer.ui.editing

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.extensions.generateLayoutParams
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.TextSticker
import tshirt.clothing.designer.ui.templates.model.TemplateFont
import tshirt.clothing.designer.ui.templates.model.TemplateModel
import tshirt.clothing.designer.ui.templates.model.getTextColor
import tshirt.clothing.designer.ui.utils.NewProgressBar
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel
import tshirt.clothing.designer.ui.widgets.neonText.NeonTextWidget

class NeonDialogFragment : BottomSheetDialogFragment() {

    /**
     * Receives the finished sticker. If it is still null when a sticker is ready, the sheet is
     * dismissed and the sticker is lost.
     */
    var listener: ((TextSticker) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is looked up and resized inside the show callback, after the dialog
        // is showing.
        dialog.setOnShowListener {
            val bottomSheetInternal =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheetInternal.setBackgroundResource(android.R.color.transparent)

            val behavior = BottomSheetBehavior.from(bottomSheetInternal)

            //setting height
            val layoutParams = bottomSheetInternal.layoutParams
            // Fixes the sheet height to 70% of the screen rather than letting the content decide
            // it.
            layoutParams.height = bottomSheetDialogDefaultHeight
            bottomSheetInternal.layoutParams = layoutParams
            // Opens the sheet fully at once, so it skips any collapsed peek state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private val bottomSheetDialogDefaultHeight: Int
        get() = h70Percent

    /**
     * Integer math, so the result truncates: a screen height of 2001 gives 140070 / 100 = 1400.
     */
    private val h70Percent: Int
        get() = SizeUtils.screenHeight * 70 / 100

    @SuppressLint("MissingInflatedId", "CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.layout_neon_picker, container, false)
        val layout: RelativeLayout = view.findViewById(R.id.container)
        val neonWidget = NeonTextWidget(view.context)
        neonWidget.layoutParams = layout.generateLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        neonWidget.setVerticalLayout()
        // Only Int values start a fetch. Any other value type is ignored.
        neonWidget.setOnValueChangeListener {
            (it as? Int)?.let { value ->
                fetchNeon(value, view.context)
            }
        }
        layout.addView(neonWidget)
        return view
    }

    /**
     * Each call shows its own progress bar. Both onCompletion and onError dismiss it, so it does
     * not outlive the request.
     */
    private fun fetchNeon(value: Int, context: Context) {
        val pd = NewProgressBar(context)
        pd.show()
        FileManager.shared.fetchNeonTemplate(value, context, object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                pd.dismiss()
                if (success) {
                    // The template is read back from storagePath/NeonFonts/<value>.json after the
                    // fetch reports success.
                    val file = File(Properties.storagePath + "/NeonFonts")
                    val jsonFile = File(file, "$value.json")
                    // If the file is missing despite success, nothing happens and the sheet stays
                    // open with no message.
                    if (jsonFile.exists()) {
                        FileManager.shared.readJsonFile(jsonFile).let {
                            val model = TemplateModel.fromJson(it)
                            // Builds a 16:9 window matching the screen width. For example, a width
                            // of 1080 gives 1080 / 1.777… = 607.5.
                            val height = SizeUtils.screenWidth / (16.0 / 9.0)
                            val textRect = CGRect(model.document.objects.view.rect)
                            val windowRect = CGRect(
                                x = 0.0,
                                y = 0.0,
                                width = SizeUtils.screenWidth.toDouble(),
                                height = height
                            )
                            val labels = model.document.objects.view.subviews.label
                            // Only the first label is used. A template with no labels produces no
                            // sticker.
                            labels.firstOrNull()?.let { label ->
                                val textSticker = TextSticker(context)
                                val labelRect = CGRect(label.rect)
                                // Passes the template rect, the window rect and the label rect to
                                // resizeRect. The result supplies both the bounds and the tx/ty
                                // position.
                                val nRect = EditingUtils.resizeRect(textRect, windowRect, labelRect)
                                textSticker.setBounds(nRect, label.angle)
                                textSticker.tx = nRect.x.toFloat()
                                textSticker.ty = nRect.y.toFloat()
                                textSticker.text = label.text

                                textSticker.color = label.getTextColor()
                                textSticker.textShadow = label.shadow
                                textSticker.textGradient = label.gradient
                                // The stored border width is multiplied by 25 before use, so a
                                // width of 2 becomes 50.
                                textSticker.textBorder = BorderDataModel(label.borderWidth * 25, label.borderColor)
                                // Called after the text and all styles are set, so the resize sees
                                // the final content.
                                textSticker.resizeText()

                                val fonts = FontModel.load()
                                // Matches the label's family after trimming whitespace. The stored
                                // fontFamily is compared as is.
                                val font = fonts.firstOrNull { it.fontFamily == label.fontDescription?.family?.trim() }

                                // The custom font entry supplies the file name, called key, that
                                // is joined onto font.path below.
                                val customFont: TemplateFont? = model.document.customFonts.array.firstOrNull {
                                    it.string == label.fontDescription?.name
                                }
                                // If either lookup fails, no sticker is delivered and the sheet
                                // stays open.
                                if (font != null && customFont != null) {
                                    if (!font.exists) {
                                        // This second progress bar belongs to the font download.
                                        // The template progress bar was already dismissed above.
                                        val pd = NewProgressBar(context)
                                        pd.show(resources.getString(R.string.downloading))
                                        FontDownloader().downloadFonts(
                                            context,
                                            mutableListOf(font),
                                            object : FileManager.StorageFileListener {
                                                override fun onProgress(progress: Long) {
                                                    // Progress arrives as a Long and is narrowed to Int
                                                    // for the bar.
                                                    pd.progress = progress.toInt()
                                                }

                                                // The sheet is dismissed before listener is called,
                                                // in this path as in the already-downloaded path.
                                                // A failed download drops the sticker, as onError does.
                                                override fun onCompletion(success: Boolean) {
                                                    pd.dismiss()
                                                    if (!success) return
                                                    // The typeface is loaded from
                                                    // <font.path>/<customFont.key>, the same path the
                                                    // already-downloaded branch uses.
                                                    val path = font.path + "/" + customFont.key
                                                    textSticker.setTypeface(path, font)
                                                    // Properties are stored before the sticker is handed
                                                    // to listener.
                                                    textSticker.storeProperties()
                                                    dismiss()
                                                    listener?.invoke(textSticker)
                                                }

                                                // Only hides the progress bar. No toast is shown,
                                                // unlike the template fetch's onError.
                                                override fun onError(title: String, message: String) {
                                                    pd.dismiss()
                                                }

                                            },
                                        )
                                    } else {
                                        val path = font.path + "/" + customFont.key
                                        textSticker.setTypeface(path, font)
                                        textSticker.storeProperties()
                                        dismiss()
                                        listener?.invoke(textSticker)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The fetch reported failure, so the user gets a generic error toast and the
                    // sheet stays open.
                    context.showToast(context.resources.getString(R.string.something_went_wrong))
                }
            }

            override fun onProgress(progress: Long) {
                pd.progress = progress.toInt()
            }

            // Shows the message from FileManager, and the title is not used.
            override fun onError(title: String, message: String) {
                pd.dismiss()
                context.showToast(message)
            }
        })
    }
}
