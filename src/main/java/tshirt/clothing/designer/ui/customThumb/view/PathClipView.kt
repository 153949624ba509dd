package tshirt.clothing.designer.ui.customThumb.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout
import tshirt.clothing.designer.extensions.getBitmap
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.ui.stickerView.CGRect

/**
 * Holds the pieces of a clip layout. A tapped piece is reported through the listener and receives
 * the next updateImage; createBitmap renders all pieces onto white at this view's size.
 */
class PathClipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface PathClipViewInterface {
        fun onImageChoose(view: PathClip)
    }

    private var listener: PathClipViewInterface? = null
    private var choosingClip: PathClip? = null

    fun setOnPathClipViewListener(listener: PathClipViewInterface) {
        this.listener = listener
    }

    /** Adds a piece at rect (in this view's pixels) with the path in the piece's own coordinates. */
    fun addClipView(path: Path, rect: CGRect) {
        val clip = PathClip(context)
        clip.layoutParams = LayoutParams(rect.width.toInt(), rect.height.toInt()).apply {
            leftMargin = rect.x.toInt()
            topMargin = rect.y.toInt()
        }
        clip.setBackgroundColor(Color.LTGRAY)
        clip.setCustomPath(path)
        clip.setOnClickListener {
            choosingClip = clip
            listener?.onImageChoose(clip)
        }
        addView(clip)
    }

    /** Fills the piece that last asked for an image with the image file at path. */
    fun updateImage(path: String) {
        choosingClip?.setImage(context.loadDrawable(path)?.getBitmap())
    }

    fun createBitmap(callback: (Bitmap?) -> Unit) {
        if (width <= 0 || height <= 0) return callback(null)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(canvas)
        callback(bitmap)
    }
}
