/*
 * Robolectric tests for the three export screens: saving a template, saving a cover at low or high
 * resolution, and saving an image result. Each test covers gallery output, sharing, the watermark
 * and the premium or ad unlock. A fake MediaStore provider, Gallery, turns every insert into a
 * temporary file, so a test can decode exactly what a screen wrote. Before each test, reset fixes
 * the ad and premium flags, installs a fresh Gallery, and puts a 200 x 200 blue template model in
 * Constants.saveTemplateModel for the screens to export. Saving and sharing finish asynchronously,
 * so waitToast and shared poll for up to 15 seconds.
 */
package tshirt.clothing.designer.custom

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.util.Size
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.saving.CoverSavingActivity
import tshirt.clothing.designer.ui.saving.ImageSavingActivity
import tshirt.clothing.designer.ui.saving.SavingActivity
import tshirt.clothing.designer.ui.saving.model.SaveTemplateModel
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.DrawableSticker
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.waitUntil
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** D1-D3: the export screens save to the gallery, share, and keep the watermark and unlock gate for free users. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {
    /**
     * A getter, so the application is looked up on every access rather than captured once.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The success toast text that every save is matched against.
     */
    private val saved get() = app.getString(R.string.saving_successful)

    @Before
    fun reset() {
        Constants.isPremiumUser = false
        // The unlock dialog and reward ads are switched on, but a reward ad that fails to load
        // does not let the flow continue. The ad tests therefore expect the failure toast and an
        // unchanged watermark.
        AdConfig.showUnlockDialog = true
        AdConfig.rewardAdEnabled = true
        AdConfig.continueAfterRewardAdNotLoaded = false
        AdConfig.continueAfterInterstitialAdNotLoaded = true
        Properties.userCountry = ""
        ShadowToast.reset()
        // A new provider is registered under MediaStore.AUTHORITY for each test, so media inserts
        // made by the screens land in it and its file list starts empty.
        gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // The first Size matches the 200-pixel preview that stickers are placed in. The second is
        // the 400-pixel size that the cover export is checked against.
        Constants.saveTemplateModel = SaveTemplateModel(CategoryTemplatedModel("Custom", "1"), Size(200, 200), Size(400, 400))
            .apply { bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) } }
    }

    /** The gallery as a provider of files, so a saved image can be read back. */
    class Gallery : ContentProvider() {
        /**
         * Every inserted image gets one file, and its position in this list is the last path
         * segment of the URI that insert returns.
         */
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // A new empty temp file is created per insert, and the screen then writes the image
            // through openFile.
            files += File.createTempFile("gallery", ".png")
            // For example, the third insert returns the given URI with "/2" appended.
            return uri.buildUpon().appendPath("${files.size - 1}").build()
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt()], ParcelFileDescriptor.parseMode(mode))
        /**
         * Queries return no cursor, and delete and update report 0 rows. Only insert and openFile
         * take part in saving.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/png"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Assigned anew in reset before every test.
     */
    private lateinit var gallery: Gallery

    /** The last image saved to the gallery. */
    private fun lastSaved() = BitmapFactory.decodeFile(gallery.files.last().path)

    /**
     * Fails the test if the expected toast has not appeared within 15 seconds.
     */
    private fun waitToast(text: String) = assertTrue(waitUntil(15000) { ShadowToast.getTextOfLatestToast() == text })

    private fun shared(activity: AppCompatActivity): Intent? {
        // The wait's outcome is not asserted here. If no chooser appears, the caller sees null.
        waitUntil(15000) { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // nextStartedActivity consumes the chooser, and the SEND intent it wraps is taken from
        // EXTRA_INTENT.
        return shadowOf(activity).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT)
    }

    @Test
    fun savingActivitySavesWatermarkedImageAndShares() {
        val activity = Robolectric.buildActivity(SavingActivity::class.java).setup().get()
        val watermark = activity.findViewById<View>(R.id.watermarkSaveActivity)
        // A free user sees the watermark badge.
        assertEquals(View.VISIBLE, watermark.visibility)
        activity.findViewById<View>(R.id.saveToGalleryBtn).performClick()
        waitToast(saved)
        val png = lastSaved()
        // This screen saves at the 200-pixel preview size.
        assertEquals(200, png.width)
        // Pixel (2, 2) is far from the watermark and keeps the template's blue.
        assertEquals(Color.BLUE, png.getPixel(2, 2))
        // The free output carries the watermark in its bottom-right corner.
        assertTrue((150 until 196).any { x -> (150 until 196).any { y -> png.getPixel(x, y) != Color.BLUE } })

        activity.findViewById<View>(R.id.shareBtn).performClick()
        val send = shared(activity)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream is a content URI under the media authority.
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://media/"))
    }

    @Test
    fun watermarkRemovalIsGatedByPremiumOrAd() {
        // The controller is kept so the test can later pause and resume the same screen.
        val controller = Robolectric.buildActivity(SavingActivity::class.java).setup()
        val activity = controller.get()
        val watermark = activity.findViewById<View>(R.id.watermarkSaveActivity)
        // The ad never fills: the watermark stays and the user is told.
        watermark.performClick()
        // The video button in the unlock dialog asks for a reward ad.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.videoBtn).performClick()
        waitToast(app.getString(R.string.failed_to_load_ad))
        assertEquals(View.VISIBLE, watermark.visibility)
        // Subscribe opens the paywall.
        watermark.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buyBtn).performClick()
        // Only the started class name is checked, so any paywall activity whose name contains
        // "Premium" passes.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("Premium"))
        // A premium user back from the paywall has no watermark and a clean export.
        Constants.isPremiumUser = true
        // Pausing and resuming makes the screen read the premium flag again, as it would on
        // returning from the paywall.
        controller.pause().resume()
        assertEquals(View.GONE, watermark.visibility)
        // In a premium locale there is no ad offer: straight to the paywall.
        Constants.isPremiumUser = false
        // The first premium locale is used, with premium switched back off.
        Properties.userCountry = Properties.premiumLocales.first()
        // Another resume picks up the locale change.
        controller.pause().resume()
        watermark.performClick()
        // This time the badge starts the paywall directly, with no dialog in between.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("Premium"))
    }

    @Test
    fun coverSavingSavesSharesAndGoesHome() {
        // A green square at (50, 50) of the 200 preview lands at (100, 100) of the 400 export, on every export.
        Constants.saveTemplateModel!!.stickers += DrawableSticker(app, ImageType.STICKER)
            .apply { drawable = ColorDrawable(Color.GREEN); setBounds(CGRect(50.0, 50.0, 100.0, 100.0)) }
        // A red bar across (20, 90) to (180, 110), turned 90 degrees, stands upright in the export.
        Constants.saveTemplateModel!!.stickers += DrawableSticker(app, ImageType.STICKER)
            .apply { drawable = ColorDrawable(Color.RED); setBounds(CGRect(20.0, 90.0, 160.0, 20.0), 90) }
        // The cover export scales the 200 preview by 2 to 400. The green sticker covers 50 to 150
        // in the preview and 100 to 300 in the export. The red bar's centre is (100, 100), and
        // turning it 90 degrees makes it span x 90 to 110 and y 20 to 180, or x 180 to 220 and y
        // 40 to 360 in the export.
        val activity = Robolectric.buildActivity(CoverSavingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.watermarkSaveActivity).visibility)
        activity.findViewById<View>(R.id.saveLow).performClick()
        waitToast(saved)
        val png = lastSaved()
        assertEquals(400, png.width)
        assertEquals(400, png.height)
        // Outside the stickers the cover export is fully transparent, so any opaque pixel in the
        // bottom-right square from 300 to 391 is the watermark.
        assertTrue((300 until 392).any { x -> (300 until 392).any { y -> Color.alpha(png.getPixel(x, y)) != 0 } })
        // Along the diagonal, 95 lies just outside the green square, 105 and 295 inside it, and
        // 305 past its edge.
        assertEquals(listOf(0, Color.GREEN, Color.GREEN, 0), listOf(95, 105, 295, 305).map { png.getPixel(it, it) })
        // Red appears at (200, 50) and (200, 350) inside the upright bar. (50, 200), where the
        // unturned bar would lie, is transparent.
        assertEquals(listOf(Color.RED, Color.RED, 0), listOf(png.getPixel(200, 50), png.getPixel(200, 350), png.getPixel(50, 200)))

        // HD for a free user offers subscribe or an ad; the ad never fills.
        activity.findViewById<View>(R.id.saveHigh).performClick()
        // An HD save for a free user goes through the unlock dialog, and the ad fails to load.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.videoBtn).performClick()
        waitToast(app.getString(R.string.failed_to_load_ad))

        activity.findViewById<View>(R.id.shareBtn).performClick()
        assertEquals(Intent.ACTION_SEND, shared(activity)!!.action)
        // The gallery's latest image after sharing matches the earlier low-resolution save pixel
        // for pixel.
        assertTrue(png.sameAs(lastSaved()))
        // After a save, back starts a fresh home.
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home screen is started with CLEAR_TASK, so the back stack is dropped.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun coverSavingHdForPremiumHasNoWatermark() {
        Constants.isPremiumUser = true
        val activity = Robolectric.buildActivity(CoverSavingActivity::class.java).setup().get()
        // A premium user sees no watermark on the cover screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.watermarkSaveActivity).visibility)
        activity.findViewById<View>(R.id.saveHigh).performClick()
        waitToast(saved)
        val png = lastSaved()
        assertEquals(400, png.width)
        // The 58 x 58 grid of points spaced 7 apart is all transparent, so neither a watermark nor
        // the model's blue bitmap was drawn.
        assertTrue((0 until 400 step 7).all { x -> (0 until 400 step 7).all { y -> Color.alpha(png.getPixel(x, y)) == 0 } })
        activity.findViewById<View>(R.id.homeBtn).performClick()
        // The home button also leads to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun imageSavingWatermarksAFreeUsersResultOnly() {
        val result = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The bitmap is placed in the companion field before the activity is built.
        ImageSavingActivity.bitmapToSave = result
        val activity = Robolectric.buildActivity(ImageSavingActivity::class.java).setup().get()
        val watermark = activity.findViewById<View>(R.id.watermarkSaveActivity)
        // The badge offers the unlock; the ad never fills, so the watermark stays.
        watermark.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.videoBtn).performClick()
        waitToast(app.getString(R.string.failed_to_load_ad))
        assertEquals(View.VISIBLE, watermark.visibility)
        // Any pixel that is not red means something, the watermark, was drawn over the result.
        fun marked(png: Bitmap) = (0 until png.width).any { x -> (0 until png.height).any { y -> png.getPixel(x, y) != Color.RED } }
        activity.findViewById<View>(R.id.saveLow).performClick()
        waitToast(saved)
        // The result is saved at its own 120-pixel width.
        assertEquals(120, lastSaved().width)
        assertTrue(marked(lastSaved()))
        activity.findViewById<View>(R.id.shareBtn).performClick()
        assertNotEquals(null, shared(activity))
        // The image saved for sharing carries the watermark too.
        assertTrue(marked(lastSaved()))
        activity.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A premium user's result is saved as it is.
        Constants.isPremiumUser = true
        // Cleared so that waitToast below cannot match the earlier "saved" toast.
        ShadowToast.reset()
        // The same bitmapToSave is still set and is reused for the premium screen.
        val premium = Robolectric.buildActivity(ImageSavingActivity::class.java).setup().get()
        assertEquals(View.GONE, premium.findViewById<View>(R.id.watermarkSaveActivity).visibility)
        premium.findViewById<View>(R.id.saveLow).performClick()
        waitToast(saved)
        assertTrue(!marked(lastSaved()))
    }
}
