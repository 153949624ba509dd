/*
 * Helper routines for the editing screen that scale rectangles between canvas sizes, build
 * anchored popups and dialogs, and create or edit stickers through dialog fragments. The layers
 * dialog is built entirely in code: a full-window transparent Dialog holds an arrow under the
 * anchor and a rounded card with a header and a RecyclerView fed by DragLayersAdapter. The text,
 * rename and neon helpers return their result asynchronously, through a completion callback, once
 * the fragment reports a value. getTemplateStickers merges view stickers, the background and
 * scroll-view stickers into one list ordered by layer index.
 */
package tshirt.clothing.designer.ui.editing.util

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutDialogImportBackgroundStickerBinding
import tshirt.clothing.designer.extensions.generateLayoutParams
import tshirt.clothing.designer.extensions.loadColor
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.extensions.toPx
import tshirt.clothing.designer.ui.editing.ChangeTextDialogFragment
import tshirt.clothing.designer.ui.editing.NeonDialogFragment
import tshirt.clothing.designer.ui.editing.dragrecyclerview.DragLayersAdapter
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.DrawableSticker
import tshirt.clothing.designer.ui.stickerView.ScrollStickerView
import tshirt.clothing.designer.ui.stickerView.Sticker
import tshirt.clothing.designer.ui.stickerView.StickerView
import tshirt.clothing.designer.ui.stickerView.TextSticker
import tshirt.clothing.designer.ui.templates.model.ImageType

object EditingUtils {
    /**
     * Maps out from a space sized like inf into a space sized like by, scaling x and width by the
     * width ratio and y and height by the height ratio; only inf's width and height are read.
     * Out's size is clamped to inf's size before scaling. Example: inf 100x200, by 300x400, out
     * (10, 20, 150, 50) gives fx 3 and fy 2, so the result is (30, 40, 300, 100), because 150 is
     * first clamped to 100.
     */
    fun resizeRect(
        inf: CGRect,
        by: CGRect,
        out: CGRect,
    ): CGRect {
        val fx = by.width / inf.width
        val fy = by.height / inf.height
        return CGRect(
            out.x * fx,
            out.y * fy,
            (if (out.width > inf.width) inf.width else out.width) * fx,
            (if (out.height > inf.height) inf.height else out.height) * fy
        )
    }

    /**
     * Shows the layer list under the anchor and hands stickers with the RecyclerView to
     * DragLayersAdapter; onDismiss runs whenever the dialog closes, by the close icon or
     * otherwise.
     */
    fun showLayersDialog(
        anchor: View,
        stickers: MutableList<Sticker>,
        onDismiss: () -> Unit,
    ) {
        val dialog = Dialog(anchor.context)
        val view =
            LinearLayout(anchor.context).apply {
                orientation = LinearLayout.VERTICAL
                weightSum = 1f
            }
        // Arrow pointing up at the anchor, placed right below it
        val dropView =
            ImageView(anchor.context).apply {
                setImageDrawable(context.loadDrawable(R.drawable.ic_drop_up))
                imageTintList = ColorStateList.valueOf(context.loadColor(R.color.light_white))
                elevation = 10f
                layoutParams =
                    view.generateLayoutParams(
                        width = 30.toPx(),
                        height = LinearLayout.LayoutParams.WRAP_CONTENT,
                        topMargin = ((anchor.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + anchor.height,
                    )
                // Uses the anchor's on-screen x plus half the leftover width so the arrow is
                // centered over it; with the anchor at x 200, 150 wide, and 30.toPx() equal to 90,
                // x becomes 200 + 30 = 230.
                x = IntArray(2).also { anchor.getLocationOnScreen(it) }[0].toFloat() + (anchor.width - 30.toPx()) / 2
            }
        val modalView =
            LinearLayout(anchor.context).apply {
                setBackgroundColor(context.loadColor(R.color.light_white))
                orientation = LinearLayout.VERTICAL
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                gravity = Gravity.CENTER_HORIZONTAL
            }
        val headerView =
            LinearLayout(anchor.context).apply {
                orientation = LinearLayout.HORIZONTAL
                weightSum = 1f
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
            }
        // Weight 1 lets the title take all header width the 30dp close icon does not use, keeping
        // the title centered in the remaining space.
        TextView(anchor.context).apply {
            text = resources.getString(R.string.layers)
            textSize = 20f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(context.loadColor(R.color.black))
            gravity = Gravity.CENTER
            layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    weight = 1f
                }
        }.also {
            headerView.addView(it)
        }
        ImageView(anchor.context).apply {
            setImageDrawable(context.loadDrawable(R.drawable.sticker_ic_close_white_18dp))
            imageTintList = ColorStateList.valueOf(context.loadColor(R.color.black))
            layoutParams =
                modalView.generateLayoutParams(
                    width = 30.toPx(),
                    height = 30.toPx(),
                    topMargin = 12.toPx(),
                    bottomMargin = 12.toPx(),
                    startMargin = 12.toPx(),
                    endMargin = 12.toPx(),
                )
            // Dismissing here also triggers the dismiss listener set below, so onDismiss is not
            // called twice.
            setOnClickListener {
                dialog.dismiss()
            }
        }.also {
            headerView.addView(it)
        }
        modalView.addView(headerView)
        RecyclerView(anchor.context).apply {
            layoutParams =
                modalView.generateLayoutParams(
                    width = LinearLayout.LayoutParams.MATCH_PARENT,
                    height = LinearLayout.LayoutParams.WRAP_CONTENT,
                    startMargin = 20.toPx(),
                    endMargin = 20.toPx(),
                    topMargin = 16.toPx(),
                    bottomMargin = 16.toPx(),
                )
            adapter = DragLayersAdapter(this, stickers)
            layoutManager = LinearLayoutManager(anchor.context)
        }.also(modalView::addView)
        val modalCard =
            MaterialCardView(anchor.context).apply {
                setCardBackgroundColor(Color.parseColor("#f0f0f0"))
                radius = 12.toPx().toFloat()
                layoutParams =
                    view.generateLayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        startMargin = 20.toPx(),
                        endMargin = 20.toPx(),
                        topMargin = (-4).toPx(),
                        bottomMargin = 20.toPx(),
                    )
            }.also {
                it.addView(modalView)
            }
        view.addView(dropView)
        view.addView(modalCard)
        dialog.setContentView(view)
        // A full-window layout with a transparent background leaves only the arrow and card
        // visible and lets their margins position them relative to the whole window.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener {
            onDismiss()
        }
        dialog.show()
    }

    /**
     * Shows a small popup under the anchor with two choices; the popup closes before listener
     * receives BACKGROUND or STICKER.
     */
    fun showImportDialog(
        anchor: View,
        listener: (ImageType) -> Unit,
    ) {
        val view =
            LayoutDialogImportBackgroundStickerBinding.inflate(
                LayoutInflater.from(anchor.context),
            )
        val popupWindow =
            PopupWindow(anchor.context).apply {
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this.width = WindowManager.LayoutParams.WRAP_CONTENT
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
                this.elevation = 10f
            }
        // Measuring with both specs 0 (UNSPECIFIED) yields the content's natural width; without it
        // popupWindow.width would stay WRAP_CONTENT and the centering math below would use a
        // negative constant.
        view.root.measure(0, 0)
        popupWindow.width = view.root.measuredWidth
        popupWindow.contentView = view.root
        view.importBackground.setOnClickListener {
            popupWindow.dismiss()
            listener(ImageType.BACKGROUND)
        }
        view.importImage.setOnClickListener {
            popupWindow.dismiss()
            listener(ImageType.STICKER)
        }
        popupWindow.isTouchable = true
        // Not focusable but outside-touchable, so a tap elsewhere dismisses the popup while the
        // rest of the screen keeps its input focus.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = true
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
        val gravity = Gravity.NO_GRAVITY
        // Centered horizontally below the anchor
        val x = anchorRect.centerX() - popupWindow.width / 2
        // Places the popup 2px below the anchor's bottom edge in screen coordinates, which is why
        // NO_GRAVITY is used.
        val y = anchorRect.bottom + 2
        // Any exception from showing is swallowed, so a failure simply means no popup appears and
        // the listener never runs.
        try {
            popupWindow.showAtLocation(anchor, gravity, x, y)
        } catch (_: Exception) {
        }
    }

    /**
     * Opens the text dialog and, for each text it returns, builds a white TextSticker centered in
     * size. The dialog is only shown when context is an AppCompatActivity; otherwise nothing
     * appears and completion never runs.
     */
    fun addTextSticker(
        context: Context,
        size: Size,
        completion: (TextSticker) -> Unit,
    ) {
        ChangeTextDialogFragment()
            .apply {
                // Text is measured at 120px. With size 1000x800 and a text rect of 400x150, tx =
                // 300 and ty = 325, using integer division. The bound's width comes from
                // measureText, while its height comes from the text rect.
                this.newText = {
                    val paint = TextPaint()
                    paint.textSize = 120f
                    val width = paint.measureText(it)
                    val sticker = TextSticker(context)
                    val rect = sticker.getTextRect(it, paint, width.toInt())
                    // Center the text inside the given size
                    val tx = (size.width - rect.width()) / 2
                    val ty = (size.height - rect.height()) / 2
                    val bound =
                        CGRect(
                            x = tx.toDouble(),
                            y = ty.toDouble(),
                            width = width.toDouble(),
                            height = rect.height().toDouble(),
                        )
                    sticker.setBounds(bound)
                    sticker.tx = tx
                    sticker.ty = ty
                    sticker.text = it
                    sticker.color = context.loadColor(R.color.white)
                    sticker.storeProperties()
                    sticker.resizeText()
                    completion(sticker)
                }
            }.run {
                (context as? AppCompatActivity)?.supportFragmentManager?.let { manager -> show(manager, tag) }
            }
    }

    /**
     * Prefills the dialog with the current text, turning null into an empty string, and passes
     * each edited string to completion unchanged.
     */
    fun changeTextInSticker(
        text: String?,
        fragmentManager: FragmentManager,
        completion: (String) -> Unit,
    ) {
        ChangeTextDialogFragment()
            .apply {
                this.previousValue = text ?: ""
                this.newText = {
                    completion(it)
                }
            }.also {
                it.show(fragmentManager, it.tag)
            }
    }

    /**
     * Like addTextSticker, the neon dialog only appears when context is an AppCompatActivity, and
     * the sticker it produces goes straight to completion.
     */
    fun showNeonDialog(
        context: Context,
        completion: (Sticker) -> Unit,
    ) {
        NeonDialogFragment()
            .apply {
                listener = {
                    completion(it)
                }
            }.also { neon ->
                (context as? AppCompatActivity)?.supportFragmentManager?.let { manager -> neon.show(manager, neon.tag) }
            }
    }

    // Collects the stickers, the background and the scroll stickers, ordered by layer index
    fun getTemplateStickers(view: StickerView): MutableList<Sticker> {
        // The layer key is kept beside each sticker because the background and scroll stickers are
        // ordered by their model's or view's layerIndex, not a value read back from the sticker.
        val stickers = ArrayList<Pair<Int, Sticker>>()
        view.stickers.forEach {
            stickers.add(Pair(it.index, it))
        }
        val backgroundModel = view.backgroundModel
        // A new DrawableSticker is built for the background on every call, so the list always
        // contains one background entry.
        DrawableSticker(view.context, backgroundModel.viewType)
            .apply {
                setBounds(backgroundModel.rect, backgroundModel.angle)
                drawablePath = backgroundModel.imagePath
                index = backgroundModel.layerIndex
                val drawable = view.context.loadDrawable(backgroundModel.imagePath)
                // The drawable is replaced only when loading the image path succeeds; on failure
                // the sticker keeps whatever drawable its constructor gave it.
                drawable?.let {
                    this.drawable = drawable
                }
            }.also {
                stickers.add(Pair(backgroundModel.layerIndex, it))
            }
        view.children
            .forEach {
                // Only scroll views that currently hold a sticker contribute to the list; the
                // others are skipped.
                if (it is ScrollStickerView && it.currentSticker != null) {
                    stickers.add(Pair(it.layerIndex, it.currentSticker!!))
                }
            }
        // sortBy is stable, so stickers sharing a layer index keep insertion order: view stickers
        // first, then the background, then scroll stickers.
        if (stickers.size > 1) {
            stickers.sortBy { it.first }
        }
        // Returns a new list, so adding to or removing from it leaves view.stickers unchanged,
        // though the sticker objects themselves are shared.
        return stickers.map { it.second }.toMutableList()
    }
}
