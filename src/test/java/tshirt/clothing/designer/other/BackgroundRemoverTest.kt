/*
 * Robolectric tests, run with native graphics, drive the background remover end to end. They build
 * a synthetic photo and push it through MLCropAsyncTask segmentation, through the home screen's
 * crop-then-eraser launch, and through StickerEraseActivity's auto, erase, restore, lasso,
 * background and save tools. Images pass between activities through static fields (StoreManager,
 * StickerEraseActivity.mainBitmap and the two bgErasedBitmap fields), so reset clears them before
 * every test and each test sets its input before opening a screen. Asynchronous work is awaited by
 * polling with waitUntil, and pixels are checked by alpha at known points.
 */
package tshirt.clothing.designer.other

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.canhub.cropper.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Constants.BgVideoGuideOption
import tshirt.clothing.designer.helpers.newCrop.MLCropAsyncTask
import tshirt.clothing.designer.helpers.newCrop.StoreManager
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.editing.StickerEraseActivity
import tshirt.clothing.designer.ui.editing.VideoGuideActivity
import tshirt.clothing.designer.ui.homeScreen.HomeFragment
import tshirt.clothing.designer.ui.saving.ImageSavingActivity
import tshirt.clothing.designer.waitUntil
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** G1, G2: the background remover from the home screen, its segmentation and its eraser tools. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundRemoverTest {
    /**
     * Application context used for the preferences, the cache file and explicit intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Static fields and preferences outlive a single test in the same process, so without this
        // a bitmap left by one test could satisfy another test's assertNotNull.
        Constants.isPremiumUser = false
        app.getSharedPreferences("LocalStorage", 0).edit().clear().commit()
        EditingActivity.bgErasedBitmap = null
        HomeFragment.bgErasedBitmap = null
    }

    /** 200x150: white, a light grey strip at the left (x < 20), a red subject at 60..140 x 40..110. */
    private fun photo(subject: Boolean = true): Bitmap {
        val bm = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        c.drawColor(Color.WHITE)
        // The strip is 20 below white in each channel, which the threshold checks rely on: a
        // threshold of 0 keeps it and a threshold of 20 clears it.
        c.drawRect(0F, 0F, 20F, 150F, Paint().apply { color = Color.rgb(235, 235, 235) })
        // drawRect excludes the right and bottom edges, so red covers x 60..139 and y 40..109;
        // (65,45) and (100,75) fall inside it and (190,140) falls outside.
        if (subject) c.drawRect(60F, 40F, 140F, 110F, Paint().apply { color = Color.RED })
        return bm
    }

    /**
     * 0 means the pixel was erased and 255 means it is fully opaque.
     */
    private fun alpha(bm: Bitmap, p: Point) = Color.alpha(bm.getPixel(p.x, p.y))

    private fun openEraser(intent: Intent): StickerEraseActivity {
        // setup() runs create, start and resume, but the erase view can appear later, so the
        // method polls for up to 10 s before handing it back.
        val activity = Robolectric.buildActivity(StickerEraseActivity::class.java, intent).setup().get()
        assertTrue("the eraser shows the image", waitUntil(10000) { activity.eraseView != null })
        return activity
    }

    private fun touch(view: View, vararg points: Point) {
        // All events share one down and event time t and have no meta state.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, p: Point) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x.toFloat(), p.y.toFloat(), 0))
        // One point gives DOWN then UP at the same spot; each further point adds a MOVE, so four
        // lasso corners give DOWN, three MOVEs and UP.
        send(MotionEvent.ACTION_DOWN, points.first())
        points.drop(1).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, points.last())
    }

    private fun guideOpened(activity: Activity, option: String) {
        // Reading nextStartedActivity removes that intent from the queue, so each call checks
        // exactly one launch.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoGuideActivity::class.java.name, next.component?.className)
        assertEquals(option, next.getStringExtra(BgVideoGuideOption))
        Robolectric.buildActivity(VideoGuideActivity::class.java, next).setup()
    }

    @Test
    fun segmentationSeparatesPlainBackgroundFromSubject() {
        fun run(bm: Bitmap): Triple<Bitmap, Boolean, Point> {
            // The task reads its input from StoreManager, so the bitmap is stored there first; the
            // callback packs the cut bitmap, the error flag and the left/top corner into one
            // reference.
            StoreManager.setCurrentOriginalBitmap(null, bm)
            val out = AtomicReference<Triple<Bitmap, Boolean, Point>>()
            MLCropAsyncTask({ cut, error, left, top -> out.set(Triple(cut, error, Point(left, top))) }, null, null).execute()
            assertTrue(waitUntil(10000) { out.get() != null })
            return out.get()
        }
        val (cut, error, corner) = run(photo())
        assertFalse(error)
        // (60,40) is the red rectangle's top-left, so the reported corner is where the subject
        // begins.
        assertEquals(Point(60, 40), corner)
        // The cut keeps the full 200 px width rather than the subject's 80 px.
        assertEquals(200, cut.width)
        assertEquals(0, alpha(cut, Point(5, 5)))      // the grey strip is within the tolerance
        assertEquals(0, alpha(cut, Point(180, 140)))
        assertEquals(Color.RED, cut.getPixel(100, 75))
        val (plain, plainError, _) = run(photo(subject = false))
        // Without a subject the error flag is set and even the centre comes back transparent.
        assertTrue("a plain picture has no subject", plainError)
        assertEquals(0, alpha(plain, Point(100, 75)))
    }

    @Test
    fun homeButtonCropsSegmentsErasesAndOpensSaving() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A condition that never holds turns this into a pause of up to 1000 ms so startup work
        // can settle.
        waitUntil(1000) { false }
        main.findViewById<View>(R.id.homeBtn).performClick()
        assertTrue(waitUntil(3000) { main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is HomeFragment })
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as HomeFragment
        // The empty loop drains every launch queued so far; each read removes one, so the next
        // read sees the crop launch.
        while (shadowOf(main).nextStartedActivity != null) { /* launch prompts */ }
        home.binding.backgroundEraserLayBtn.performClick()
        val crop = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.component?.className)

        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Both URIs point to the saved photo, and the crop covers the whole 200x150 image with
        // rotation 0 and sample size 1.
        val cropped = CropImage.ActivityResult(Uri.fromFile(file), Uri.fromFile(file), null, floatArrayOf(), android.graphics.Rect(0, 0, 200, 150), 0, android.graphics.Rect(0, 0, 200, 150), 1)
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        var erase: Intent? = null
        assertTrue("the eraser opens", waitUntil(15000) {
            // Each read removes one result launch, so prompts that appear meanwhile are skipped
            // until the eraser shows up or 15 s pass.
            erase = shadowOf(main).nextStartedActivityForResult?.intent   // launch prompts come and go too
            erase?.component?.className == StickerEraseActivity::class.java.name
        })
        assertEquals(StickerEraseActivity::class.java.name, erase!!.component?.className)
        assertEquals("home", erase!!.getStringExtra("openFrom"))

        val eraser = openEraser(erase!!)
        eraser.findViewById<View>(R.id.save_image_btn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).resultCode)
        val result = HomeFragment.bgErasedBitmap
        assertNotNull(result)
        // For the 200x150 input this is (10,7), inside the grey strip.
        assertEquals(0, alpha(result!!, Point(result.width / 20, result.height / 20)))   // background cut away
        assertEquals(255, alpha(result, Point(result.width / 2, result.height / 2)))    // subject kept

        // Handing the eraser's OK back to the main activity makes it open the saving screen.
        shadowOf(main).receiveResult(erase, Activity.RESULT_OK, null)
        waitUntil(1000) { false }
        assertEquals(ImageSavingActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun eraserToolsChangeThePixelsAndSaveAtTheOriginalSize() {
        StickerEraseActivity.mainBitmap = photo()
        val a = openEraser(Intent(app, StickerEraseActivity::class.java))
        val eraseView = a.eraseView!!
        // The editor shows a padded, scaled copy, so the photo's box and the red box are found by
        // scanning the shown bitmap, starting from inverted boxes that union grows.
        val shown = eraseView.getFinalBitmap()!!
        // Where the photo and its red subject sit in the editor's (padded, scaled) image.
        var img = android.graphics.Rect(shown.width, shown.height, 0, 0)
        var red = android.graphics.Rect(shown.width, shown.height, 0, 0)
        for (y in 0 until shown.height) for (x in 0 until shown.width) {
            val c = shown.getPixel(x, y)
            if (Color.alpha(c) == 255) img.union(x, y)
            if (c == Color.RED) red.union(x, y)
        }
        // Touches are in view coordinates, which sit offset pixels below the bitmap, so at() adds
        // that to y.
        val off = eraseView.offset
        // Four pixels in from the bottom-right is plain white; three in from the top-left lies in
        // the grey strip.
        val white = Point(img.right - 4, img.bottom - 4)
        val grey = Point(img.left + 3, img.top + 3)
        val centre = Point(red.centerX(), red.centerY())
        fun at(p: Point) = Point(p.x, p.y + off)

        // Auto: a tap on white clears the connected white and near-white pixels, not the red subject.
        a.findViewById<View>(R.id.rel_auto_btn).performClick()
        guideOpened(a, "AutoErase")
        touch(eraseView, at(white))
        // modeIndx grows by one for each recorded step.
        assertTrue(waitUntil(5000) { eraseView.modeIndx.size == 1 })
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, white))
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, grey))
        assertEquals(255, alpha(eraseView.getFinalBitmap()!!, centre))
        // A lower threshold redoes that step: the grey strip (20 off white) then stays.
        val threshold = a.findViewById<SeekBar>(R.id.threshold_seekbar)
        // Moving the seek bar redoes the last auto step at the new threshold rather than adding a
        // step.
        threshold.progress = 0
        assertEquals(255, alpha(eraseView.getFinalBitmap()!!, grey))
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, white))
        threshold.progress = 20
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, grey))
        // Undo empties the step list and brings white back; redo replays the one step.
        a.findViewById<View>(R.id.undoBtn).performClick()
        assertTrue(waitUntil(5000) { eraseView.modeIndx.isEmpty() })
        assertEquals(255, alpha(eraseView.getFinalBitmap()!!, white))
        a.findViewById<View>(R.id.redoBtn).performClick()
        assertTrue(waitUntil(5000) { eraseView.modeIndx.size == 1 })
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, white))

        // Erase a dab of the subject, then restore it.
        a.findViewById<View>(R.id.rel_erase_btn).performClick()
        guideOpened(a, "Eraser")
        touch(eraseView, at(centre))
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, centre))
        a.findViewById<View>(R.id.rel_restore_btn).performClick()
        guideOpened(a, "Restore")
        touch(eraseView, at(centre))
        assertEquals(Color.RED, eraseView.getFinalBitmap()!!.getPixel(centre.x, centre.y))

        // Extract, inside: a lasso round the subject's centre cuts out what it encloses.
        a.findViewById<View>(R.id.rel_lasso_btn).performClick()
        guideOpened(a, "ExtractErase")
        a.findViewById<View>(R.id.inside_cut_lay).performClick()
        // With d = 10 the lasso is a 20x20 square around the centre, well inside the red box.
        val d = 10
        touch(eraseView, at(Point(centre.x - d, centre.y - d)), at(Point(centre.x + d, centre.y - d)),
            at(Point(centre.x + d, centre.y + d)), at(Point(centre.x - d, centre.y + d)))
        assertEquals(0, alpha(eraseView.getFinalBitmap()!!, centre))
        assertEquals(255, alpha(eraseView.getFinalBitmap()!!, Point(red.left + 3, red.top + 3)))
        // Four steps: the auto tap, the erase dab, the restore dab and the lasso cut.
        assertEquals(4, eraseView.modeIndx.size)

        // Background tiles step on; a second first-use tap shows no guide.
        a.findViewById<View>(R.id.btn_bg).performClick()
        // A single click moves the background type on to 2.
        assertEquals(2, a.curBgType)
        a.findViewById<View>(R.id.rel_auto_btn).performClick()
        // The auto guide already opened in this test, so this tap starts nothing.
        assertEquals(null, shadowOf(a).nextStartedActivity)

        a.findViewById<View>(R.id.save_image_btn).performClick()
        val saved = EditingActivity.bgErasedBitmap!!
        // The save is scaled back to the input's 200x150, not the padded editor size.
        assertEquals(200, saved.width)
        assertEquals(150, saved.height)
        assertEquals(0, alpha(saved, Point(190, 140)))
        // (100,75) is the lasso-cut centre, while (65,45) near the red corner stays red.
        assertEquals(0, alpha(saved, Point(100, 75)))
        assertEquals(Color.RED, saved.getPixel(65, 45))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun eraserWithoutImageClosesAndBackAsksOnlyAfterEdits() {
        StickerEraseActivity.mainBitmap = null
        // With no image and no extras the eraser closes itself and shows a toast.
        val empty = Robolectric.buildActivity(StickerEraseActivity::class.java).setup().get()
        assertTrue(waitUntil(5000) { empty.isFinishing })
        assertEquals("Error while getting image.", ShadowToast.getTextOfLatestToast())

        StickerEraseActivity.mainBitmap = photo()
        val untouched = openEraser(Intent(app, StickerEraseActivity::class.java))
        // With no edits, back finishes at once with no question.
        untouched.onBackPressed()
        assertTrue(untouched.isFinishing)

        StickerEraseActivity.mainBitmap = photo()
        val a = openEraser(Intent(app, StickerEraseActivity::class.java))
        a.findViewById<View>(R.id.rel_erase_btn).performClick()
        // One erase dab at image point (150,150) is enough to count as an edit.
        touch(a.eraseView!!, Point(150, 150 + a.eraseView!!.offset))
        a.onBackPressed()
        assertFalse(a.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        // Declining the dialog keeps the eraser open.
        dialog.findViewById<View>(R.id.notBtn).performClick()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        // Confirming closes it with RESULT_CANCELED, so nothing is handed back.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn).performClick()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }
}
