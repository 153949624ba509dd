/*
 * Robolectric tests for the three screens that start a blank design: the apparel preset list with
 * its custom size dialog, the product sizes in inches with a typed-size dialog, and the ratio
 * pickers that lead to the collage editor. Two shared helpers do most of the work. tap lays out a
 * RecyclerView and clicks one row the way a finger would. assertEditorOpened checks both the
 * started intent and the design left in the global Constants.templateModel. Constants and
 * Properties are process-wide, so reset puts them back in a known free-user state before every
 * test.
 */
package tshirt.clothing.designer.custom

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.coverMaker.BackgroundChoosingActivity
import tshirt.clothing.designer.ui.customDesign.CustomShirtTemplatesActivity
import tshirt.clothing.designer.ui.customDesign.CustomTemplateActivity
import tshirt.clothing.designer.ui.customThumb.CustomThumbRatioPickerDialog
import tshirt.clothing.designer.ui.customThumb.CustomThumbnailEditingActivity
import tshirt.clothing.designer.ui.customThumb.view.PathClipView
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.homeScreen.MainContainerActivity
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.ui.utils.recyclerview.layout.PagerLayoutManager
import tshirt.clothing.designer.waitUntil
import java.io.File

/** Clicks the row at [position] of [rv] as a user taps it, laying the list out first. */
internal fun tap(rv: RecyclerView, position: Int) {
    // Drain pending main-looper work so that adapter updates posted during setup are applied
    // before the list is measured.
    shadowOf(Looper.getMainLooper()).idle()
    // A list that was never laid out, such as one inside a dialog, has width 0 and no bound rows.
    // Forcing an exact 1080 x 1920 layout gives it room to bind view holders.
    if (rv.width == 0) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }
    // Scrolling first makes a row below the visible area get a bound view holder. The idle that
    // follows lets the scroll's layout pass run.
    rv.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    // The !! on the holder fails the test if the row was never bound, and the one on clickable
    // fails it if neither the row nor any descendant has a listener. performClick returns true
    // only when a listener actually ran.
    assertTrue(clickable(rv.findViewHolderForAdapterPosition(position)!!.itemView)!!.performClick())
    // Idle again so that work posted by the click, such as starting an activity or dismissing a
    // dialog, has happened before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The view of a row that takes the tap: the row itself or its first child with a click listener. */
private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

/** The editor was opened with a blank design of [size] on a saved background image. */
internal fun assertEditorOpened(started: Intent?, size: CGSize) {
    // started!! turns "nothing was started" into a test failure instead of a later assertion on a
    // null intent.
    assertEquals(EditingActivity::class.java.name, started!!.component!!.className)
    // The design itself is checked through the global Constants.templateModel, which must already
    // hold the new template when the editor is started.
    val template = Constants.templateModel!!
    assertEquals(size, template.size)
    // single() also asserts that a blank design holds exactly one view, its background.
    val background = template.views.single() as ImageModel
    assertEquals(ImageType.BACKGROUND, background.viewType)
    // File.length() is 0 for a missing file, so this proves the background image was written and
    // is not empty.
    assertTrue(File(background.imagePath).length() > 0)
}

/** F1-F3: blank designs from apparel presets, product sizes in inches, and SVG collage layouts. */
@RunWith(RobolectricTestRunner::class)
class CustomSizesTest {

    /**
     * Runs before each test because these globals outlive a single activity and would otherwise
     * carry one test's premium flag, template or toasts into the next.
     */
    @Before
    fun reset() {
        Constants.isPremiumUser = false
        Constants.templateModel = null
        Properties.userCountry = ""
        // Cleared so that getTextOfLatestToast only ever reports toasts shown during the current
        // test.
        ShadowToast.reset()
    }

    @Test
    fun apparelPresetsAndCustomSizeDialogOpenBlankDesign() {
        // setup() takes the activity through create, start and resume, so the preset list is
        // already bound.
        val controller = Robolectric.buildActivity(CustomShirtTemplatesActivity::class.java).setup()
        val activity = controller.get()
        // Preset row 4 is expected to open a 3000 x 3000 design.
        tap(activity.findViewById(R.id.recycler), 4)
        assertEditorOpened(shadowOf(activity).nextStartedActivity, CGSize(3000.0, 3000.0))
        // The preset screen closes itself once it has handed off to the editor.
        assertTrue(activity.isFinishing)

        // A second, fresh activity is built because the first one is already finishing.
        val second = Robolectric.buildActivity(CustomShirtTemplatesActivity::class.java).setup().get()
        second.findViewById<View>(R.id.addCustomSizeButton).performClick()
        // The latest dialog is the custom size dialog that the button just showed.
        val dialog = ShadowDialog.getLatestDialog()
        val width = dialog.findViewById<EditText>(R.id.widthEdit)
        val height = dialog.findViewById<EditText>(R.id.heightEdit)
        val next = dialog.findViewById<View>(R.id.nextBtnDialog)
        // With both fields empty, only the width error appears. Width is validated before height,
        // so the height error shows only once a width has been typed.
        next.performClick()
        assertEquals("Enter a Width", width.error)
        width.setText("16")
        next.performClick()
        assertEquals("Enter a Height", height.error)
        // Neither validation failure starts anything.
        assertNull(shadowOf(second).nextStartedActivity)
        // A lone point or a zero is no size: the dialog stays open and nothing starts.
        for (typed in listOf("0", ".")) {
            height.setText(typed)
            next.performClick()
            assertNull(shadowOf(second).nextStartedActivity)
        }
        // After every rejected input the same dialog is still showing, so the user can correct the
        // value in place.
        assertTrue(dialog.isShowing)
        height.setText("9")
        // With 16 and 9 entered, the editor receives 1280 x 720, which is 16:9 scaled to a width
        // of 1280.
        next.performClick()
        // A known ratio becomes its pixel size.
        assertEditorOpened(shadowOf(second).nextStartedActivity, CGSize(1280.0, 720.0))
        // Valid input closes the dialog as well as opening the editor.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun productSizesInInchesPreviewAndOpenEditor() {
        val activity = Robolectric.buildActivity(CustomTemplateActivity::class.java).setup().get()
        val ratio = activity.findViewById<TextView>(R.id.ratioText)
        val container = activity.findViewById<View>(R.id.container)
        // The screen opens on 8.75 x 4.25 in. Doubles are printed with at least one decimal, hence
        // "11.0" below.
        assertEquals("8.75 * 4.25 in", ratio.text.toString())
        // Product row 3 is 11 x 8.5 in. It updates both the label and the preview container's
        // ConstraintLayout dimension ratio, so the preview takes that shape.
        tap(activity.findViewById(R.id.recycler), 3)
        assertEquals("11.0 * 8.5 in", ratio.text.toString())
        assertEquals("11.0:8.5", (container.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)

        activity.findViewById<View>(R.id.addCustomSizeButton).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button is pressed with both fields left empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast())
        // Rejected input leaves the previously chosen size in place.
        assertEquals("11.0 * 8.5 in", ratio.text.toString())
        // A lone point or a zero is no size either.
        for (typed in listOf("0", ".")) {
            // Reset so that this round's "Invalid Input" cannot be satisfied by the toast left
            // over from the round before.
            ShadowToast.reset()
            // The dialog is opened and fetched again in every round, because pressing the positive
            // button in the previous round closed it.
            activity.findViewById<View>(R.id.addCustomSizeButton).performClick()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.editTextWidth)!!.setText(typed)
            dialog.findViewById<EditText>(R.id.editTextHeight)!!.setText("7")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast())
            assertEquals("11.0 * 8.5 in", ratio.text.toString())
        }

        activity.findViewById<View>(R.id.addCustomSizeButton).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editTextWidth)!!.setText("12")
        dialog.findViewById<EditText>(R.id.editTextHeight)!!.setText("7")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Typed whole numbers are shown without ".0", unlike the preset sizes, and the container
        // ratio becomes 12:7.
        assertEquals("12 * 7 in", ratio.text.toString())
        assertEquals("12:7", (container.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)

        // Next opens the editor with whichever size is currently shown.
        activity.findViewById<View>(R.id.nextBtn).performClick()
        // A typed size is not one of the known ones, so it passes through unchanged.
        assertEditorOpened(shadowOf(activity).nextStartedActivity, CGSize(12.0, 7.0))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ratioPickersOpenCollageEditor() {
        // The home container is started with the extra that selects its custom screen, which holds
        // the ratio list.
        val host = Robolectric.buildActivity(
            MainContainerActivity::class.java,
            Intent().putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN)
        ).setup().get()
        // Picking ratio row 0 from the embedded list opens the collage editor directly.
        tap(host.findViewById(R.id.recycler), 0)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CustomThumbnailEditingActivity::class.java.name, started.component!!.className)

        // The same picker as a dialog dismisses itself and opens the same screen.
        CustomThumbRatioPickerDialog.shared.presentPicker(host)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's list is laid out by tap, because it has never been measured inside a
        // dialog.
        tap(dialog.findViewById(R.id.recycler), 1)
        assertTrue(!dialog.isShowing)
        val pin = shadowOf(host).nextStartedActivity
        assertEquals(CustomThumbnailEditingActivity::class.java.name, pin.component!!.className)

        // The rest of the flow runs on the intent started from the dialog, carrying whatever
        // extras the picker put into it.
        collageFlow(pin)
    }

    private fun collageFlow(intent: Intent) {
        // The activity is built from that intent so that it receives the picked ratio.
        val activity = Robolectric.buildActivity(CustomThumbnailEditingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.findViewById<PathClipView>(R.id.container)
        // The indicator draws one bar per page of layouts, the row centred.
        val indicator = activity.findViewById<View>(R.id.indicator)
        // The indicator is rendered into a bitmap so that the bars it draws can be inspected as
        // pixels.
        val bars = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888).also { indicator.draw(Canvas(it)) }
        // One row of pixels near the top is sampled. row[i] is true where column i is not fully
        // transparent.
        val row = (0 until bars.width).map { Color.alpha(bars.getPixel(it, 2)) != 0 }
        val pages = (activity.findViewById<RecyclerView>(R.id.recycler).layoutManager as PagerLayoutManager).pageCount
        // Bars are counted as runs of opaque columns: a column starts a bar when it is opaque and
        // its left neighbour is not. For example, ..XX...XX.. gives 2, which must equal the
        // pager's page count.
        assertEquals(pages, row.indices.count { row[it] && (it == 0 || !row[it - 1]) })
        // Centred means the left margin equals the right margin within 1 px. For example, with
        // width 100, first opaque column 10 and last 89, both margins are 10.
        assertEquals(row.indexOf(true).toFloat(), (row.size - 1 - row.lastIndexOf(true)).toFloat(), 1f)
        // Next before any layout is chosen only shows a toast asking the user to select one.
        activity.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(activity.getString(R.string.select_template), ShadowToast.getTextOfLatestToast())

        // A premium layout is gated for free users: the unlock dialog, and no layout.
        tap(activity.findViewById(R.id.recycler), 2)
        // Row 2 is premium, so a free user gets a dialog instead of a layout.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No pieces were added to the clip view.
        assertEquals(0, container.childCount)

        // Free row 0 fills the container with piece views.
        tap(activity.findViewById(R.id.recycler), 0)
        assertTrue(container.childCount > 0)
        val piece = container.getChildAt(0)
        // The first piece has been laid out with a real width that fits inside the container.
        assertTrue(piece.width > 0 && piece.width <= container.width)

        // Tapping a piece asks for a background by starting the chooser, which carries a CGSize
        // under "model".
        piece.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(BackgroundChoosingActivity::class.java.name, chooser.component!!.className)
        assertTrue(chooser.getSerializableExtra("model") is CGSize)
        // A 50 x 50 red bitmap is saved, and whatever saveCustomStickerBitmap returns is handed
        // back as the chooser's "data" result.
        val image = BitmapUtils.shared.saveCustomStickerBitmap(
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        )
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("data", image))

        activity.findViewById<View>(R.id.nextBtn).performClick()
        // Next finishes its work asynchronously, so the test polls for a recorded start rather
        // than reading one immediately.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // The collage design is 1200 x 1800, a 2:3 portrait.
        assertEditorOpened(shadowOf(activity).nextStartedActivity, CGSize(1200.0, 1800.0))
        assertTrue(activity.isFinishing)
        // The 2:3 collage background is fitted to the screen width unstretched, as the cover maker fits a cover.
        val rect = (Constants.templateModel!!.views.single() as ImageModel).rect
        // The width equals the screen width and the height is 1.5 times it, so 1080 gives 1620,
        // each within 0.5.
        assertEquals(SizeUtils.screenWidth.toDouble(), rect.width, 0.5)
        assertEquals(SizeUtils.screenWidth * 1.5, rect.height, 0.5)
    }
}
