package tshirt.clothing.designer.helpers.erase_tool

import android.graphics.Bitmap

/**
 * Hand-over values of the eraser screen. StickerEraseActivity clears them once its editor is
 * built.
 */
object ConstantsApp {
    var rewid = ""
    var uri = ""
    var bitmapSticker: Bitmap? = null
}
