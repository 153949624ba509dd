/*
 * Robolectric tests for EditingActivity, each run on a real template fetched from the bucket
 * through TemplateUtils after reset signs in and extracts fonts. openTemplate records the editor
 * start that the download asks for and builds the editor from it. start builds an editor straight
 * from whatever is in Constants.templateModel. Helpers sit on top of this: touch sends synthetic
 * MotionEvents, act selects a sticker and clicks a labelled entry in the canvas popup, and option
 * picks an entry in the options bar and returns the widget it shows. The tests then assert on
 * sticker fields, the canvas's children, dialogs and recorded activity starts. Because the
 * Constants fields and the premium flag are global, they are reset first.
 */
package tshirt.clothing.designer.editor

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.extensions.centreOnSquareTemplate
import tshirt.clothing.designer.helpers.AWSClient
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.letTimePass
import tshirt.clothing.designer.ui.draft.model.DraftModel
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.editing.VideoGuideActivity
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.saving.CoverSavingActivity
import tshirt.clothing.designer.ui.saving.SavingActivity
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.stickerView.DrawableSticker
import tshirt.clothing.designer.ui.stickerView.Sticker
import tshirt.clothing.designer.ui.stickerView.StickerView
import tshirt.clothing.designer.ui.stickerView.TextSticker
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.widgets.colorWidget.ColorPickerWidget
import tshirt.clothing.designer.waitUntil
import java.io.File

/** The editor (jobs C1-C11), opened on a bucket template the way the home list opens it. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    /**
     * The application supplies resources, the record of started activities and the database.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Both models are cleared so that one test's design never reaches the next editor.
        Constants.templateModel = null
        Constants.saveTemplateModel = null
        Constants.isPremiumUser = false
        // Earlier recorded starts are dropped, so peekNextStartedActivity only sees this test's.
        shadowOf(app).clearNextStartedActivities()
        // The home screen (MainActivity) signs in to the bucket before any template opens.
        AWSClient.shared.initClient(app)
        // The completion callback is empty, so nothing waits for it.
        FontDownloader().extractFontsFromAssets(app) {}
    }

    /** Downloads, unzips and parses Funny/[file] through TemplateUtils, then starts the editor it asks for. */
    private fun openTemplate(file: String = "2"): EditingActivity {
        // VideoGuideActivity serves only as a live host activity for fetchTemplate.
        val host = Robolectric.buildActivity(VideoGuideActivity::class.java).setup().get()
        TemplateUtils.fetchTemplate(host, CategoryTemplatedModel("Funny", file), false, "Templates/TShirtAndroid")
        // The download may take up to 30 seconds. On timeout, the latest toast, the latest dialog
        // and the files under storagePath are printed before the assertion fails.
        assertTrue(waitUntil(30000) { shadowOf(app).peekNextStartedActivity() != null }.also { if (!it) println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog=" + ShadowDialog.getLatestDialog() + " files=" + File(tshirt.clothing.designer.helpers.Properties.storagePath).walk().toList()) })
        // The start is recorded on the application shadow, so it is read from there.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EditingActivity::class.java.name, intent.component!!.className)
        return start(intent)
    }

    /**
     * With no intent given, the editor is built from a bare intent and the design comes only from
     * Constants.templateModel, as with drafts and custom designs. letTimePass(300) lets delayed
     * work after setup finish.
     */
    private fun start(intent: android.content.Intent = android.content.Intent(app, EditingActivity::class.java)) =
        Robolectric.buildActivity(EditingActivity::class.java, intent).setup().get().also { letTimePass(300) }

    private val EditingActivity.canvas: StickerView get() = binding.stickerView
    /**
     * first throws if no sticker has this id, and the cast fails if that sticker is not text.
     */
    private fun EditingActivity.text(id: String) = canvas.stickers.first { it.id == id } as TextSticker
    /** The canvas's background image view (tag 1212), if one is shown. */
    private val EditingActivity.background get() = (0 until canvas.childCount).map { canvas.getChildAt(it) }.firstOrNull { it.tag == 1212 } as android.widget.ImageView?

    /** A blank 64 x 48 PNG in the cache, as a photo or an image a design starts from. */
    private fun png(name: String) = File(app.cacheDir, name).apply {
        // A transparent 64 x 48 bitmap is compressed as PNG. The quality of 100 has no effect,
        // because PNG is lossless.
        outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down and event time are the same, with meta state 0, so every event looks instantaneous.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Taps [sticker] and clicks [action] in the popup the canvas shows. */
    private fun act(view: StickerView, sticker: Sticker, action: Int) {
        // Both events land on the sticker's centre in canvas coordinates, which selects it and
        // shows its popup.
        val c = sticker.center()
        touch(view, MotionEvent.ACTION_DOWN, c.x, c.y)
        touch(view, MotionEvent.ACTION_UP, c.x, c.y)
        // The popup is read by reflection with access checks turned off.
        val popup = StickerView::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(view) as PopupWindow
        // action is a string resource id, so the entry is found by its label text in the app's
        // language.
        val label = view.context.getString(action)
        // findText searches depth-first, and !! fails the test if no entry carries the label.
        findText(popup.contentView, label)!!.performClick()
        letTimePass(200)
    }

    private fun findText(v: View, text: String): View? = when {
        // A view matches only if it is a TextView whose text equals the label exactly.
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    private fun typeInDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // The text dialog holds the field and the done button. Filling the field and pressing done
        // applies the text.
        dialog.findViewById<EditText>(R.id.textEdit).setText(text)
        dialog.findViewById<View>(R.id.doneBtn).performClick()
        letTimePass(200)
    }

    @Test
    fun rendersTemplateWithImagesTextsAndStyles() {
        // Template 2 holds a background image, one art sticker and two labels with border, shadow,
        // font and gradient.
        val editor = openTemplate("2")
        val canvas = editor.canvas
        // Background image behind, art sticker, two labels.
        val background = editor.background!!
        assertNotNull(background.drawable)
        // single() also asserts there is exactly one image sticker.
        val art = canvas.stickers.filterIsInstance<DrawableSticker>().single()
        assertNotNull(art.drawablePath)
        val title = editor.text("title")
        val subtitle = editor.text("subtitle")
        assertEquals("FUNNY", title.text)
        assertEquals(2f, title.textBorder.width, 0.01f)
        assertNotNull(title.textShadow)
        assertNotNull(title.font)
        assertEquals(listOf(-7461718, -1), subtitle.textGradient!!.colors)
        assertTrue(title.textSize > 0f)
        // The canvas keeps the template's 1000:1200 ratio.
        assertEquals(1000.0 / 1200, canvas.width.toDouble() / canvas.height, 0.02)
    }

    @Test
    fun gesturesMoveScaleDuplicateResetAndDelete() {
        // Template 1 is a simpler layout with one art sticker and a title.
        val editor = openTemplate("1")
        val canvas = editor.canvas
        val art = canvas.stickers.filterIsInstance<DrawableSticker>().single()
        val c = art.center()
        // Drag.
        touch(canvas, MotionEvent.ACTION_DOWN, c.x, c.y)
        // The sticker is dragged by (60, 40) in a single move.
        touch(canvas, MotionEvent.ACTION_MOVE, c.x + 60, c.y + 40)
        touch(canvas, MotionEvent.ACTION_UP, c.x + 60, c.y + 40)
        assertEquals(art, canvas.currentSticker)
        // The centre followed the finger by 60 in x, within 1 px.
        assertEquals(c.x + 60, art.center().x, 1f)
        // Scale with the corner handle.
        val corner = art.corners()
        // The scale before the handle drag is kept for the reset check.
        val scale = art.currentScale
        // corners() is used as x, y pairs, and indices 4 and 5 are its third point. Dragging that
        // handle outward by (80, 80) enlarges the sticker.
        touch(canvas, MotionEvent.ACTION_DOWN, corner[4], corner[5])
        touch(canvas, MotionEvent.ACTION_MOVE, corner[4] + 80, corner[5] + 80)
        touch(canvas, MotionEvent.ACTION_UP, corner[4] + 80, corner[5] + 80)
        assertTrue(art.currentScale > scale)
        // Reset undoes both the move and the scale, putting the centre back at c.x and the scale
        // back to its earlier value.
        act(canvas, art, R.string.reset)
        assertEquals(c.x, art.center().x, 1f)
        assertEquals(scale, art.currentScale, 0.01f)
        act(canvas, art, R.string.duplicate)
        // Duplicate adds exactly one other image sticker, placed above the original.
        val copy = canvas.stickers.filterIsInstance<DrawableSticker>().single { it !== art }
        assertTrue(copy.index > art.index)
        // Deleting the copy leaves only the original image sticker.
        act(canvas, copy, R.string.delete)
        assertEquals(listOf(art), canvas.stickers.filterIsInstance<DrawableSticker>())
    }

    @Test
    fun changeTextAndAddText() {
        val editor = openTemplate("1")
        val title = editor.text("title")
        act(editor.canvas, title, R.string.change_text)
        // Change text opens the same text dialog that adding text uses.
        typeInDialog("HELLO")
        assertEquals("HELLO", title.text)
        val count = editor.canvas.stickers.size
        // The text button opens an empty text dialog, and done adds a new sticker.
        editor.binding.textFlex.performClick()
        letTimePass(200)
        typeInDialog("New words")
        assertEquals(count + 1, editor.canvas.stickers.size)
        val added = editor.canvas.stickers.last() as TextSticker
        assertEquals("New words", added.text)
        // The new text gets the highest index, so it is drawn on top.
        assertEquals(editor.canvas.stickers.maxOf { it.index }, added.index)
    }

    @Test
    fun layersHideReorderAndDeleteThenReset() {
        val editor = openTemplate("2")
        val canvas = editor.canvas
        // The layers button opens a dialog that lists the stickers.
        editor.binding.layersBtn.performClick()
        letTimePass(200)
        val dialog = ShadowDialog.getLatestDialog()
        val recycler = findRecycler(dialog.window!!.decorView)!!
        // measure(0, 0) is an UNSPECIFIED spec, and the forced 1000 x 2000 layout then binds the
        // rows so that their view holders exist.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        // Top row is the subtitle (highest layer): hide it.
        val top = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        top.findViewById<View>(R.id.visibleBtn).performClick()
        val subtitle = editor.text("subtitle")
        assertTrue(subtitle.isHidden)
        // Delete the next row (the title).
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.deleteBtn).performClick()
        // The dialog is closed and time allowed to pass before the canvas is checked.
        dialog.dismiss()
        letTimePass(200)
        assertNull(canvas.stickers.firstOrNull { it.id == "title" })
        // A hidden sticker can't be hit by a touch.
        val c = subtitle.center()
        touch(canvas, MotionEvent.ACTION_DOWN, c.x, c.y)
        touch(canvas, MotionEvent.ACTION_UP, c.x, c.y)
        // The tap passes through the hidden subtitle, so it does not become the selection.
        assertTrue(canvas.currentSticker !== subtitle)
        // Reset to the template brings everything back, with nothing left selected.
        val art = canvas.stickers.single { it.id == "art" }
        // The art is selected first so that the reset must also clear an active selection.
        touch(canvas, MotionEvent.ACTION_DOWN, art.center().x, art.center().y)
        touch(canvas, MotionEvent.ACTION_UP, art.center().x, art.center().y)
        resetToTemplate(editor)
        // Reset restores the template's sticker order, including the deleted title.
        assertEquals(listOf("art", "title", "subtitle"), canvas.stickers.map { it.id })
        assertNull(canvas.currentSticker)
    }

    private fun resetToTemplate(editor: EditingActivity) {
        // Reset asks for confirmation, and the positive button accepts it.
        editor.binding.resetBtn.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        letTimePass(200)
    }

    private fun findRecycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findRecycler(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun backSavesDraftThatReopensOrDiscards() {
        // The app's real Room database is used.
        val db = AppDatabase.getInstance(app)
        // The delete runs on a joined background thread, because Room refuses queries on the main
        // thread unless told otherwise.
        Thread { db.daoDrafts().deleteAll() }.apply { start(); join() }
        val editor = openTemplate("2")
        // The title is changed so that the reopened draft can be told apart from the template.
        editor.text("title").text = "MINE"
        editor.binding.backBtn.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveBtn).performClick()
        var rows: List<DraftModel>? = null
        // observeForever needs no lifecycle. rows follows every emission of the drafts table until
        // the test ends.
        db.daoDrafts().getAll().observeForever { rows = it }
        assertTrue(waitUntil(10000) { rows?.size == 1 })
        val draft = rows!!.single()
        // The draft's preview image is stored under Drafts in storagePath.
        assertTrue(File(Properties.storagePath, "Drafts/${draft.image}").isFile)
        assertTrue(editor.isFinishing)
        // Reopen it the way the drafts list does.
        Constants.templateModel = TemplateViewModel().apply {
            // Id, category, size and stickers are copied into a fresh model, and start reads it
            // from Constants.templateModel.
            draftId = draft.id; category = draft.category!!; size = draft.size; views.addAll(draft.stickers)
        }
        val again = start()
        assertEquals("MINE", again.text("title").text)
        assertNotNull(again.text("subtitle").textGradient)
        // The reopened design has the same three stickers that were saved.
        assertEquals(3, again.canvas.stickers.size)
        // Discard stores nothing more.
        again.binding.backBtn.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.discardChanges).performClick()
        // Half a second is allowed for any stray write, and there is still only one draft.
        letTimePass(500)
        assertEquals(1, rows!!.size)
        assertTrue(again.isFinishing)
    }

    @Test
    fun nextOpensTheExportScreenForTheKindOfDesign() {
        val editor = openTemplate("1")
        // For a regular category template, Next renders the design and opens SavingActivity.
        editor.binding.nextBtn.performClick()
        letTimePass(300)
        assertEquals(SavingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The rendered bitmap is left in Constants.saveTemplateModel for the export screen.
        assertNotNull(Constants.saveTemplateModel!!.bitmap)
        // The same model with a "Custom" category is sent to CoverSavingActivity instead.
        Constants.templateModel = editor.templateModel.apply { category = CategoryTemplatedModel("Custom", "0") }
        val custom = start()
        custom.binding.nextBtn.performClick()
        letTimePass(300)
        assertEquals(CoverSavingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun <T : View> EditingActivity.laidOut(view: T): T = view.apply {
        // The width is forced to 1080 and the height capped at 1800, then the view is placed at
        // its measured height so rows can bind.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    private val EditingActivity.optionsList: RecyclerView
        get() = (binding.optionsWidget.findViewById<View>(R.id.container).parent as ViewGroup).getChildAt(1) as RecyclerView

    /** Clicks option [position] of the options bar and gives the widget it shows. */
    private fun EditingActivity.option(position: Int): View {
        val options = laidOut(optionsList)
        // Scrolling followed by a second layout ensures the holder for the position exists even
        // past the first screen.
        options.scrollToPosition(position); laidOut(options)
        options.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The option's widget is the first child of the container.
        return binding.optionsWidget.findViewById<ViewGroup>(R.id.container).getChildAt(0)
    }

    @Test
    fun optionsWidgetChangesTheSelectedSticker() {
        val editor = openTemplate("1")
        val title = editor.text("title")
        act(editor.canvas, title, R.string.edit)
        assertEquals(View.VISIBLE, editor.binding.optionsWidget.visibility)
        assertEquals(11, editor.optionsList.adapter!!.itemCount)
        val x = title.tx
        // Option 10's right arrow nudges the text, raising its tx.
        editor.option(10).findViewById<View>(R.id.right).performClick()
        assertTrue(title.tx > x)
        val seek = editor.option(5).findViewById<android.widget.SeekBar>(R.id.seek)
        // The listener is called directly with progress 100 as from the user, which sets opacity
        // to 100.
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 100, true)
        assertEquals(100, title.opacity)
        // An image sticker gets the image list.
        val art = editor.canvas.stickers.filterIsInstance<DrawableSticker>().single()
        act(editor.canvas, art, R.string.edit)
        assertEquals(6, editor.optionsList.adapter!!.itemCount)
        val y = art.ty
        // Option 5 of the image list has a bottom arrow that raises ty.
        editor.option(5).findViewById<View>(R.id.bottom).performClick()
        assertTrue(art.ty > y)
        // Tapping the empty canvas closes the widget.
        touch(editor.canvas, MotionEvent.ACTION_DOWN, 2f, 2f)
        touch(editor.canvas, MotionEvent.ACTION_UP, 2f, 2f)
        assertEquals(View.GONE, editor.binding.optionsWidget.visibility)
        // Leaving edit mode also clears isEditing on the canvas.
        assertFalse(editor.canvas.isEditing)
    }

    @Test
    fun optionControlsHaveRoomToBeUsed() {
        val editor = openTemplate("1")
        act(editor.canvas, editor.text("title"), R.string.edit)
        // After 100 ms of layout time, a control with non-zero width and height has room on
        // screen.
        fun assertShown(widget: View, id: Int) {
            letTimePass(100)
            val control = widget.findViewById<View>(id)
            assertTrue(control.width > 0 && control.height > 0)
        }
        assertShown(editor.option(4), R.id.recycler)
        val shadow = editor.option(8)
        // Each shadow tab shows its own control: a slider for opacity and blur, a colour list for
        // colour.
        for ((tab, control) in listOf(R.id.tv_shadow_opacity to R.id.seek, R.id.tv_shadow_color to R.id.recycler, R.id.tv_shadow_blur to R.id.seek)) {
            shadow.findViewById<View>(tab).performClick()
            assertShown(shadow, control)
        }
        val border = editor.option(9)
        assertShown(border, R.id.seek)
        // The colour button switches the border widget from its width slider to the colour list.
        border.findViewById<View>(R.id.colorBtn).performClick()
        assertShown(border, R.id.recycler)
    }

    @Test
    fun optionsStartFromTheStickersOwnValues() {
        val editor = openTemplate("2")
        // These values are set before editing, so the widgets must read them from the sticker.
        val title = editor.text("title").apply { opacity = 107; isBold = true; isItalic = true; isUnderline = true }
        act(editor.canvas, title, R.string.edit)
        assertEquals(107, editor.option(5).findViewById<android.widget.SeekBar>(R.id.seek).progress)
        // Option 7's bold button turns off bold only, leaving italic and underline set.
        editor.option(7).findViewById<View>(R.id.boldStyle).performClick()
        assertFalse(title.isBold)
        assertTrue(title.isItalic && title.isUnderline)
        // Moving the shadow keeps the template's opacity 0.5 and blur 4.
        val x = editor.option(8).findViewById<View>(R.id.shadow_x).findViewById<android.widget.SeekBar>(R.id.seek)
        // Only the x slider moves, to 6, and the other shadow values must survive.
        shadowOf(x).onSeekBarChangeListener.onProgressChanged(x, 6, true)
        assertEquals(6f, title.textShadow!!.x, 0f)
        assertEquals(0.5f, title.textShadow!!.opacity, 0.01f)
        assertEquals(4f, title.textShadow!!.blur, 0f)
        // A colour replaces the gradient of a gradient text.
        val subtitle = editor.text("subtitle")
        act(editor.canvas, subtitle, R.string.edit)
        val swatches = editor.option(4).findViewById<RecyclerView>(R.id.recycler)
        letTimePass(100)
        // Swatch 1 gives palette entry 1 and removes the gradient.
        swatches.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ColorPickerWidget.palette(app)[1], subtitle.color)
        assertNull(subtitle.textGradient)
    }

    @Test
    fun neonRestylesTheSelectedText() {
        val editor = openTemplate("1")
        val title = editor.text("title")
        act(editor.canvas, title, R.string.edit)
        // Option 0's first child is the list of neon styles.
        val neons = editor.option(0) as ViewGroup
        val list = neons.getChildAt(0) as RecyclerView
        // The styles load asynchronously, so the test waits until more than three are listed.
        assertTrue(waitUntil(10000) { (list.adapter?.itemCount ?: 0) > 3 })
        editor.laidOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        // Style 0 sets a border width of 5, the colour rgb(255, 51, 153) and a font.
        assertTrue(waitUntil(15000) { title.textBorder.width == 5f })
        assertEquals(android.graphics.Color.rgb(255, 51, 153), title.color)
        assertNotNull(title.font)
        // Styles past the third are premium.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        // The style at index 3 is the fourth one, and for a free user it opens a screen whose name
        // contains "Premium".
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("Premium"))
    }

    @Test
    fun stickersDialogAddsACatalogueSticker() {
        val editor = openTemplate("1")
        val count = editor.canvas.stickers.size
        // The stickers button shows a DialogFragment, and its catalogue loads in child fragments.
        editor.binding.stickersFlex.performClick()
        letTimePass(300)
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        var grid: RecyclerView? = null
        assertTrue(waitUntil(15000) {
            // Each child fragment's view is searched for a RecyclerView with more than three
            // items, and the first such list becomes the grid.
            grid = dialog.childFragmentManager.fragments.mapNotNull { it.view?.let(::findRecycler) }.firstOrNull { (it.adapter?.itemCount ?: 0) > 3 }
            grid != null
        })
        editor.laidOut(grid!!)
        // Catalogue item 0 is free and is added as a new, selected image sticker.
        grid!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        assertTrue(waitUntil(15000) { editor.canvas.stickers.size == count + 1 })
        val added = editor.canvas.currentSticker as DrawableSticker
        assertTrue(File(added.drawablePath!!).isFile)
        // The added sticker gets the highest index.
        assertEquals(editor.canvas.stickers.maxOf { it.index }, added.index)
        grid!!.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        // Item 3 is premium and opens the paywall instead.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("Premium"))
    }

    @Test
    fun backgroundPickerReplacesTheBackground() {
        val editor = openTemplate("1")
        val background = editor.background!!
        // The old drawable is kept so that the replacement can be detected by identity.
        val before = background.drawable
        // The template's own background path is kept for the reset check.
        val templatePath = editor.canvas.backgroundModel.imagePath
        pickFirstBackground(editor)
        assertTrue(waitUntil(15000) { background.drawable !== before })
        assertNotNull(background.drawable)
        // Reset shows the template's own background again.
        resetToTemplate(editor)
        // After reset, the background model points at the template's image again.
        assertEquals(templatePath, editor.canvas.backgroundModel.imagePath)
    }

    /** A tap on the empty canvas opens the picker; its first item is picked. */
    private fun pickFirstBackground(editor: EditingActivity) {
        // A tap on the empty corner at (2, 2) opens the background picker dialog.
        touch(editor.canvas, MotionEvent.ACTION_DOWN, 2f, 2f)
        touch(editor.canvas, MotionEvent.ACTION_UP, 2f, 2f)
        letTimePass(200)
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val items = dialog.requireView().findViewById<RecyclerView>(R.id.itemsRecycler)
        // The picker's items load asynchronously, so the test waits for at least one.
        assertTrue(waitUntil(15000) { (items.adapter?.itemCount ?: 0) > 0 })
        editor.laidOut(items)
        items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
    }

    @Test
    fun resetOnADesignWithNoBackgroundDropsTheChosenOne() {
        // A Customise design (SaveCustomizeListener): one image on a 1080 square, no background of its own.
        Constants.templateModel = TemplateViewModel().apply {
            // A "Custom" design on a 1080 square with no background of its own.
            category = CategoryTemplatedModel("Custom", "0"); size = CGSize(1080.0, 1080.0)
            // The art is a 64 x 48 blank PNG, placed by centreOnSquareTemplate.
            views.add(ImageModel().apply { imagePath = png("art.png").path; centreOnSquareTemplate() })
        }
        val editor = start()
        pickFirstBackground(editor)
        // The chosen background is shown once the view tagged 1212 appears.
        assertTrue(waitUntil(15000) { editor.background != null })
        resetToTemplate(editor)
        // The template has no background, so reset leaves none at all.
        assertNull(editor.background)
        // The export (and a draft, from the same stickers) holds no background image either.
        editor.binding.nextBtn.performClick()
        letTimePass(300)
        // The export holds no background sticker that has a drawable.
        assertTrue(Constants.saveTemplateModel!!.stickers.none { it is DrawableSticker && it.stickerViewType == ImageType.BACKGROUND && it.drawable != null })
    }

    @Test
    fun changeImageTakesTheCroppedPhoto() {
        val editor = openTemplate("1")
        val art = editor.canvas.stickers.filterIsInstance<DrawableSticker>().single()
        // The old path is kept so the swap can be detected.
        val before = art.drawablePath
        // Change image starts a crop activity for a result.
        act(editor.canvas, art, R.string.change_image)
        val crop = shadowOf(editor).nextStartedActivityForResult
        assertNotNull(crop)
        val photo = png("photo.png")
        // The crop result names the photo as both its URIs, with null, empty or zero values in the
        // other fields.
        val result = com.canhub.cropper.CropImage.ActivityResult(android.net.Uri.fromFile(photo), android.net.Uri.fromFile(photo), null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)
        // The result is delivered as RESULT_OK under CropImage's result extra.
        shadowOf(editor).receiveResult(crop.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        assertTrue(waitUntil(10000) { art.drawablePath != before })
        // The sticker now points at an existing file.
        assertTrue(File(art.drawablePath!!).isFile)
    }
}
