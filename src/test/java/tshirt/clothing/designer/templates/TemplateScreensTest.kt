/*
 * Drives the category screen, the favourites list and the drafts list under Robolectric, each
 * opened the way the app opens it. Each test first builds MainActivity through ScreenDriving, then
 * builds its screen with the intent extras the app passes. It finds items by polling view holders,
 * because grids fill asynchronously. Downloads and copies are checked on disk under
 * Properties.storagePath, and started screens through the intent record kept by ScreenDriving.
 * Favourites and drafts are seeded into LocalStorage and the Room database before the screen
 * starts.
 */
package tshirt.clothing.designer.templates

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubs
import tshirt.clothing.designer.ui.draft.model.DraftModel
import tshirt.clothing.designer.ui.draft.presentation.DraftsFragment
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.favourites.FavouritesFragment
import tshirt.clothing.designer.ui.homeScreen.MainContainerActivity
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.tabbedCategories.TabbedTemplatesFragment
import tshirt.clothing.designer.ui.tabbedCategories.presentation.TabbedTemplatesAdapter
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.waitUntil
import java.io.File
import kotlin.concurrent.thread

/** B6 category screen, B7 favourites and E1 drafts, each from the screen a user starts on. */
@RunWith(RobolectricTestRunner::class)
class TemplateScreensTest : ScreenDriving() {

    /** The category screen, reached from the home screen's "view all". */
    private fun category(superCat: String, cat: String): TabbedCategoryActivity {
        // MainActivity is built first for the sign-in and font unpacking its start does, then
        // discarded.
        mainActivity()
        return Robolectric.buildActivity(TabbedCategoryActivity::class.java, Intent(app, TabbedCategoryActivity::class.java)
            .putExtra("catName", cat).putExtra("superCatName", superCat)).setup().get()
    }

    /** The grid item of the showing page that holds template number [n] (1-based). */
    private fun gridItem(a: TabbedCategoryActivity, n: Int): View {
        // ViewPager keeps neighbouring pages added, so the page is chosen by matching its category
        // name to the title on screen. The whole lookup repeats on each poll, because the page,
        // its grid or the view holder may not exist yet.
        var item: View? = null
        assertTrue(waitUntil(5000) {
            val page = a.supportFragmentManager.fragments.filterIsInstance<TabbedTemplatesFragment>()
                .firstOrNull { it.categoryModel?.name == a.findViewById<TextView>(R.id.categoryName).text.toString() } ?: return@waitUntil false
            val grid = page.view?.findViewById<RecyclerView>(R.id.templatesRecycler) ?: return@waitUntil false
            // n is 1-based: n - 1 is the template index, which itemsList turns into an adapter
            // position.
            val at = (grid.adapter as TabbedTemplatesAdapter).itemsList.indexOf(n - 1)
            grid.scrollToPosition(at)
            item = grid.findViewHolderForAdapterPosition(at)?.itemView
            item != null
        })
        return item!!
    }

    @Test
    fun categoryScreenOpensAtCategoryAndOpensOrSavesItems() {
        val t = category("Templates/TShirtAndroid", "Sports")
        assertTrue(waitUntil(5000) { t.findViewById<TextView>(R.id.categoryName).text.toString() == "Sports" })
        // Opening at Sports puts the pager on page 1, the second page.
        assertEquals(1, t.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        gridItem(t, 2).performClick()
        assertNotNull(started(t, EditingActivity::class.java))
        // Template n = 2 opens with fileName "2", so grid numbers and file names agree.
        assertEquals(CategoryTemplatedModel("Sports", "2"), Constants.templateModel!!.category)

        // An SVG item: the bottom sheet's Save downloads it and copies it to the picked document.
        val s = category("SVG", "Icons")
        assertTrue(waitUntil(5000) { s.findViewById<TextView>(R.id.categoryName).text.toString() == "Icons" })
        gridItem(s, 1).performClick()
        var sheet: SaveCustomizeDialogFragment? = null
        assertTrue(waitUntil(3000) {
            // This looks on the second category screen's own fragment manager, because the sheet
            // belongs to that activity.
            sheet = s.supportFragmentManager.fragments.filterIsInstance<SaveCustomizeDialogFragment>().firstOrNull { it.view != null }
            sheet != null
        })
        sheet!!.requireView().findViewById<View>(R.id.saveBtn).performClick()
        val (_, out) = pickDocument(s, "icon.zip")
        // Item 1 of Icons is downloaded as SVG/Icons/1.zip, and the picked document must match it
        // byte for byte.
        assertTrue(File(Properties.storagePath, "SVG/Icons/1.zip").readBytes().contentEquals(out.readBytes()))
    }

    @Test
    fun favouritesListHeartedTshirtsRemoveAndOpen() {
        // The keys mark Funny index 0, Funny index 3 and Sports index 2 as hearted, which gives
        // three grid items.
        listOf("Funny0", "Funny3", "Sports2").forEach { LocalStorage(app).putBoolean(it, true) }
        mainActivity()
        val a = Robolectric.buildActivity(MainContainerActivity::class.java, Intent(app, MainContainerActivity::class.java)
            .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.FAVOURITE_SCREEN)).setup().get()
        val f = a.supportFragmentManager.fragments.filterIsInstance<FavouritesFragment>().single()
        val grid = f.binding.favouritesRecycler
        // Waits for all three items and for the third one's holder, since the steps below use
        // items 0 to 2.
        assertTrue(waitUntil(5000) { grid.adapter?.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null })
        fun item(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView

        // Funny 4 is locked: the paywall opens instead of the template.
        assertEquals(View.VISIBLE, item(1).findViewById<View>(R.id.ic_premium_temp).visibility)
        item(1).performClick()
        assertNotNull(started(a, PremiumActivityWSubs::class.java))

        // Un-hearting removes the item and clears its flag; a second tap while it animates out does nothing more.
        item(2).findViewById<View>(R.id.ic_fav_temp).apply { performClick(); performClick() }
        waitUntil(500) { false }
        assertEquals(2, grid.adapter!!.itemCount)
        assertFalse(LocalStorage(app).getBoolean("Sports2"))

        item(0).performClick()
        assertNotNull(started(a, EditingActivity::class.java))
        // Funny index 0 opens with fileName "1", the 1-based file name.
        assertEquals(CategoryTemplatedModel("Funny", "1"), Constants.templateModel!!.category)
        assertTrue(Constants.templateModel!!.views.isNotEmpty())
    }

    @Test
    fun favouriteWhoseFontFailsClosesItsProgressAndSaysSo() {
        LocalStorage(app).putBoolean("Funny1", true)
        // The bucket holds Funny 2 but not the Bebas Neue font it sets.
        val bucket = File(app.cacheDir, "bucket")
        // Only this one key is copied from stubs/bucket into a private bucket dir, so any other
        // file the template needs, such as its font, is missing.
        val key = "sample-assets-bucket/TShirtDesigner/Templates/TShirtAndroid/Funny/Source/2.zip"
        File("stubs/bucket", key).copyTo(File(bucket, key), true)
        System.setProperty("s3.bucket.dir", bucket.path)
        try {
            mainActivity()
            val screen = Robolectric.buildActivity(MainContainerActivity::class.java, Intent(app, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.FAVOURITE_SCREEN)).setup()
            fun item(): View {
                val grid = screen.get().supportFragmentManager.fragments.filterIsInstance<FavouritesFragment>().single().binding.favouritesRecycler
                assertTrue(waitUntil(5000) { grid.findViewHolderForAdapterPosition(0) != null })
                return grid.findViewHolderForAdapterPosition(0)!!.itemView
            }
            // The font progress dialog is told apart from other dialogs by having a progress view
            // and no text2 view.
            fun fontProgress() = latestDialog()?.takeIf { it.findViewById<View>(R.id.progress) != null && it.findViewById<View>(R.id.text2) == null }

            // The phone turns while the font downloads; its failure then finds the screen gone.
            item().performClick()
            // Runs the main looper one task at a time, sleeping 5 ms when idle, for at most 10 s.
            // It stops as soon as the font progress shows, so the recreate happens while the
            // download is still under way.
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + 10000
            while (fontProgress() == null && System.currentTimeMillis() < end) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            assertNotNull(fontProgress())
            // recreate() destroys and rebuilds the activity, as a rotation does.
            screen.recreate()
            assertTrue(waitUntil(5000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) })

            // Offline, the font fetch reports an error: the progress closes and says why.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            item().performClick()
            assertTrue(waitUntil(5000) { ShadowToast.getTextOfLatestToast()?.contains("internet connection") == true })
            // No font progress dialog may still be showing after the error toast.
            assertNull(fontProgress())
        } finally {
            // The property is always cleared, since this test set it with no earlier value saved.
            System.clearProperty("s3.bucket.dir")
        }
    }

    @Test
    fun draftsListShowsStoredRowsEditReopensAndDeleteRemoves() {
        val thumb = File(Properties.storagePath, "Drafts/d1.png").apply { parentFile!!.mkdirs() }
        // An 8x8 PNG is enough for the row thumbnail to load as a BitmapDrawable.
        thumb.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dao = AppDatabase.getInstance(app).daoDrafts()
        // Room rejects database queries on the main thread by default, so the insert runs on a
        // worker thread and join waits for it to finish.
        thread {
            dao.insert(DraftModel().apply {
                image = "d1.png"
                size = CGSize(1080, 1350)
                category = CategoryTemplatedModel("Funny", "1")
                stickers.add(ImageModel().apply { id = "s1"; imagePath = "Funny/1/art.png" })
            })
        }.join()

        val a = mainActivity()
        a.findViewById<View>(R.id.draftsBottomBtn).performClick()
        var f: DraftsFragment? = null
        var grid: RecyclerView? = null
        // The drafts fragment, its grid and the first holder may each appear later, so all three
        // are looked up again on every poll.
        assertTrue(waitUntil(5000) {
            f = a.supportFragmentManager.fragments.filterIsInstance<DraftsFragment>().firstOrNull { it.view != null }
            grid = f?.view?.findViewById(R.id.recycler)
            grid?.findViewHolderForAdapterPosition(0) != null
        })
        val row = grid!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(waitUntil(5000) { row.findViewById<ImageView>(R.id.thumbImage).drawable is BitmapDrawable })

        row.performClick()
        assertTrue(waitUntil(2000) { latestDialog()?.findViewById<View>(R.id.editBtn) != null })
        latestDialog()!!.findViewById<View>(R.id.editBtn).performClick()
        assertNotNull(started(a, EditingActivity::class.java))
        val model = Constants.templateModel!!
        // A non-null draftId shows that the editor reopened the stored draft rather than a new
        // template.
        assertNotNull(model.draftId)
        assertEquals(CGSize(1080, 1350), model.size)
        assertEquals("Funny/1/art.png", (model.views.single() as ImageModel).imagePath)

        // The same row view is tapped again after returning from the editor, this time to delete
        // the draft.
        row.performClick()
        assertTrue(waitUntil(2000) { latestDialog()?.findViewById<View>(R.id.deleteBtn) != null })
        latestDialog()!!.findViewById<View>(R.id.deleteBtn).performClick()
        assertTrue(waitUntil(5000) { grid!!.adapter!!.itemCount == 0 })
        // Once the list is empty, the fragment shows its empty-list text.
        assertEquals(View.VISIBLE, f!!.view!!.findViewById<View>(R.id.noDraftsFoundText).visibility)
    }
}
