package tshirt.clothing.designer.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.File
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.utils.SizeUtils

/**
 * Shows the bucket image TShirtDesigner/<path> once downloaded. A spinner in color stands in while
 * the view has no image; a later call for another path wins.
 */
fun ImageView.downloadImage(path: String, color: Int = Color.GRAY) {
    tag = path
    if (drawable == null) setImageDrawable(context.circleProgressDrawable(color))
    FileManager.shared.downloadImage(context, path) { bitmap ->
        post { if (tag == path) setImageBitmap(bitmap) }
    }
}

/** An image file: an absolute path, or one relative to Properties.storagePath or to <external files>/Thumbnail. */
fun Context.loadDrawable(path: String?): Drawable? {
    if (path.isNullOrEmpty()) return null
    val file = listOf(File(path), File(Properties.storagePath, path), File(getExternalFilesDir(null), "Thumbnail/$path"))
        .firstOrNull { it.isFile } ?: return null
    return BitmapFactory.decodeFile(file.path)?.let { BitmapDrawable(resources, it) }
}

/**
 * Centres the image at 810 x 810 on a 1080 x 1080 template (135 + 810 + 135 = 1080), in the
 * editor's screen units as TemplateViewModel.fromTemplate scales a template's views. tx and ty
 * repeat the rect origin.
 */
fun ImageModel.centreOnSquareTemplate() {
    rect = EditingUtils.resizeRect(CGRect(0.0, 0.0, 1080.0, 1080.0),
        CGRect(0.0, 0.0, SizeUtils.getScreenWidth(), SizeUtils.getScreenWidth()), CGRect(135.0, 135.0, 810.0, 810.0))
    tx = rect.x.toFloat()
    ty = rect.y.toFloat()
}
