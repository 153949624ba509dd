package tshirt.clothing.designer.helpers.newCrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * Cuts the subject out of StoreManager's current photo off the main thread. No segmentation model
 * is served, so the background is taken to be what matches the photo's border: the pixels
 * reachable from the border whose red, green and blue each stay within TOLERANCE of the border's
 * median colour become transparent, and the rest is the subject. The callback runs on the worker
 * thread with the cut-out (the photo's size), whether no subject was found, and the left and top
 * of the subject's bounds. The cut-out and its mask also go to StoreManager. progress, if given,
 * shows while the task runs.
 */
class MLCropAsyncTask(
    private val onTaskCompleted: (cutOut: Bitmap, hasError: Boolean, left: Int, top: Int) -> Unit,
    private val activity: Activity?,
    private val progress: View?
) {

    fun execute() {
        progress?.post { progress.visibility = View.VISIBLE }
        thread {
            val photo = StoreManager.getCurrentOriginalBitmap(activity) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            val w = photo.width
            val h = photo.height
            val px = IntArray(w * h)
            photo.getPixels(px, 0, w, 0, 0, w, h)
            val edge = ((0 until w).flatMap { listOf(it, (h - 1) * w + it) } +
                    (0 until h).flatMap { listOf(it * w, it * w + w - 1) }).distinct()
            val ref = intArrayOf(16, 8, 0).map { s -> edge.map { (px[it] shr s) and 0xFF }.sorted()[edge.size / 2] }
            fun isBackground(c: Int) = Color.alpha(c) == 0 || (abs(Color.red(c) - ref[0]) <= TOLERANCE &&
                    abs(Color.green(c) - ref[1]) <= TOLERANCE && abs(Color.blue(c) - ref[2]) <= TOLERANCE)
            val background = BooleanArray(px.size)
            val stack = IntArray(px.size)
            var top = 0
            fun push(i: Int) {
                if (!background[i] && isBackground(px[i])) { background[i] = true; stack[top++] = i }
            }
            edge.forEach { push(it) }
            while (top > 0) {
                val i = stack[--top]
                if (i % w > 0) push(i - 1)
                if (i % w < w - 1) push(i + 1)
                if (i >= w) push(i - w)
                if (i + w < px.size) push(i + w)
            }
            var left = w
            var upper = h
            var found = 0
            val mask = IntArray(px.size)
            for (i in px.indices) {
                if (background[i]) { px[i] = 0; continue }
                mask[i] = Color.WHITE
                found++
                left = minOf(left, i % w)
                upper = minOf(upper, i / w)
            }
            val cutOut = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
            StoreManager.setCurrentCropedBitmap(activity, cutOut)
            StoreManager.setCurrentCroppedMaskBitmap(activity, Bitmap.createBitmap(mask, w, h, Bitmap.Config.ARGB_8888))
            progress?.post { progress.visibility = View.GONE }
            onTaskCompleted(cutOut, found == 0, if (found == 0) 0 else left, if (found == 0) 0 else upper)
        }
    }

    companion object {
        /** How far each channel may stray from the border colour and still count as background. */
        const val TOLERANCE = 40
    }
}
