/*
 * Drives the cover maker, the backgrounds screen and the paper cut screen under Robolectric, and
 * checks the Intents they start, the results they return and the bytes they write. Shared static
 * state is set back before each test. Because catalogues load in the background, tests poll with
 * waitUntil for up to 15 seconds and then take the next started activity through started. mainWith
 * opens a drawer entry on a fresh MainActivity, and recyclerIn finds the grid of the fragment
 * being shown.
 */
package tshirt.clothing.designer.custom

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.background.BackgroundsFragment
import tshirt.clothing.designer.ui.coverMaker.BackgroundChoosingActivity
import tshirt.clothing.designer.ui.coverMaker.ImageCroppingActivity
import tshirt.clothing.designer.ui.coverMaker.presentation.BackgroundChoosingFragment
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.homeScreen.MainContainerActivity
import tshirt.clothing.designer.ui.paperCut.PaperCutFragment
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.waitUntil
import java.io.ByteArrayOutputStream
import java.io.File

/** F4-F6: the cover maker, the backgrounds screen and the paper cut screen. */
@RunWith(RobolectricTestRunner::class)
class CoversBackgroundsPaperCutTest {

    /**
     * These statics outlive a single test in the same process, so each one is set to a known
     * starting value here.
     */
    @Before
    fun reset() {
        LocalStorage(RuntimeEnvironment.getApplication()).setFirstTimePremiumScreenShown()
        // Tests run as a free user, which is what makes the premium items open a Premium screen.
        Constants.isPremiumUser = false
        Constants.templateModel = null
        Properties.lastOpenedBackgroundCategory = 0
        PaperCutFragment.currentTab = 0
        BackgroundChoosingActivity.bgErasedBitmap = null
    }

    private fun started(activity: Activity): Intent {
        // peek leaves the Intent in the queue while polling; nextStartedActivity then removes it.
        // The test fails if nothing is started within 15 seconds.
        assertTrue(waitUntil(15000) { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }

    /** Main screen with the drawer entry [open] clicked. */
    private fun mainWith(open: (View) -> View): FragmentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work, so the drawer and the first fragment exist before the click.
        shadowOf(Looper.getMainLooper()).idle()
        // Drops Intents from startup, so the next one seen comes from the click.
        shadowOf(main).clearNextStartedActivities()
        // open chooses the entry inside the navigation view.
        open(main.findViewById(R.id.nav_view)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun recyclerIn(activity: FragmentActivity, fragment: Class<*>): RecyclerView {
        // !! fails if the container holds no fragment, and the class check makes sure the click
        // switched screens.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        assertEquals(fragment, shown.javaClass)
        // BackgroundsFragment calls its grid backgroundsRecycler; the other fragments use
        // recycler.
        return shown.requireView().findViewById(if (fragment == BackgroundsFragment::class.java) R.id.backgroundsRecycler else R.id.recycler)
    }

    @Test
    fun coverMakerPicksSizeAndBackgroundThenOpensEditor() {
        // COVER_MAKER under WHICH_SCREEN_TO_SHOW makes the container show the cover maker.
        val host = Robolectric.buildActivity(
            MainContainerActivity::class.java, Intent().putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.COVER_MAKER)
        ).setup().get()
        val categories = host.findViewById<RecyclerView>(R.id.coverRecycler)
        tap(categories, 0)
        // Category 0, then model 1 in that row's inner list, is the entry expected to carry the
        // 1280 x 720 size.
        tap(categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.coverModelsRecycler), 1)
        val chooserIntent = shadowOf(host).nextStartedActivity
        assertEquals(BackgroundChoosingActivity::class.java.name, chooserIntent.component!!.className)
        // The chooser receives the picked size in the model extra.
        assertEquals(CGSize(1280.0, 720.0), chooserIntent.getSerializableExtra("model"))

        // The chooser lists the catalogue; a picked background goes to the crop screen at the cover's ratio.
        val chooser = Robolectric.buildActivity(BackgroundChoosingActivity::class.java, chooserIntent).setup().get()
        val pager = chooser.findViewById<ViewPager>(R.id.backgroundsViewPager)
        // The pager's adapter fills once the catalogue has loaded.
        assertTrue(waitUntil(15000) { (pager.adapter?.count ?: 0) > 0 })
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if no page, or more than one page, is named Colors.
        val colors = chooser.supportFragmentManager.fragments
            .single { (it as? BackgroundChoosingFragment)?.categoryModel?.name == "Colors" }
        tap(colors.requireView().findViewById(R.id.backgroundsRecycler), 2)
        val cropIntent = started(chooser)
        assertEquals(ImageCroppingActivity::class.java.name, cropIntent.component!!.className)
        // A delta of 0 requires the width to pass through unchanged.
        assertEquals(1280.0, cropIntent.getDoubleExtra("width", 0.0), 0.0)

        // The crop comes back; the chooser saves it and returns its path.
        BackgroundChoosingActivity.bgErasedBitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // The result Intent is empty; the cropped bitmap travels through the static set on the
        // line above.
        shadowOf(chooser).receiveResult(cropIntent, Activity.RESULT_OK, Intent())
        // Polls until the chooser finishes, for up to 15 seconds.
        assertTrue(waitUntil(15000) { chooser.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        val path = shadowOf(chooser).resultIntent.getStringExtra("data")!!
        // The returned path must point to a file that is not empty.
        assertTrue(File(path).length() > 0)

        // Returns the chooser's result to the host, as if the chooser had closed.
        shadowOf(host).receiveResult(chooserIntent, Activity.RESULT_OK, Intent().putExtra("data", path))
        shadowOf(Looper.getMainLooper()).idle()
        assertEditorOpened(shadowOf(host).nextStartedActivity, CGSize(1280.0, 720.0))
        // The editor's template must hold just one view, the saved background, at the same path.
        assertEquals(path, (Constants.templateModel!!.views.single() as tshirt.clothing.designer.ui.templates.model.ImageModel).imagePath)
        // The host closes itself once it has opened the editor.
        assertTrue(host.isFinishing)
    }

    @Test
    fun backgroundsScreenOpensBlankDesignAndLocksPremiumItems() {
        val main = mainWith { it.findViewById(R.id.allBgLayout) }
        val grid = recyclerIn(main, BackgroundsFragment::class.java)
        // More than 3 items must be loaded before item 3 can be tapped.
        assertTrue(waitUntil(15000) { (grid.adapter?.itemCount ?: 0) > 3 })
        // As a free user, tapping item 3 must open a screen whose class name contains Premium.
        tap(grid, 3)
        assertTrue(started(main).component!!.className.contains("Premium"))
        // The -45 degree gradient runs from the top left to the bottom right.
        tap(main.findViewById(R.id.backgroundsCategoriesRecycler), 1)
        // !! fails unless position 5 of the new category is already laid out.
        val swatch = grid.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<ImageView>(R.id.backgroundImgView)
        assertEquals(GradientDrawable.Orientation.TL_BR, (swatch.drawable as GradientDrawable).orientation)
        // Item 0 must open the editor on a blank 1000 x 1000 design.
        tap(grid, 0)
        assertEditorOpened(started(main), CGSize(1000.0, 1000.0))
    }

    @Test
    fun paperCutSavesAFileAndCustomisesASublimation() {
        // The paper cut entry is found by tag, not by id.
        val main = mainWith { it.findViewWithTag("paperCutNavBtn") }
        val grid = recyclerIn(main, PaperCutFragment::class.java)
        assertTrue(waitUntil(15000) { (grid.adapter?.itemCount ?: 0) > 2 })
        // Item 2 must open the Premium screen for a free user.
        tap(grid, 2)
        assertTrue(started(main).component!!.className.contains("Premium"))

        // Item 0 must ask for a save location with ACTION_CREATE_DOCUMENT.
        tap(grid, 0)
        val create = started(main)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        val out = ByteArrayOutputStream()
        val target = Uri.parse("content://documents/papercut.zip")
        // Writes to this content Uri are captured in out.
        shadowOf(main.contentResolver).registerOutputStream(target, out)
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, Intent().setData(target))
        shadowOf(Looper.getMainLooper()).idle()
        val source = File(Properties.storagePath, "Printables/PaperCut/1.zip")
        // The bytes written must match the zip under storagePath exactly.
        assertArrayEquals(source.readBytes(), out.toByteArray())

        // Sublimations tab: an item's Customise opens its PNG in the editor.
        tap(main.findViewById(R.id.tabsRecycler), 2)
        // Looked up again after the tab switch, because the same fragment class now shows
        // sections.
        val sections = recyclerIn(main, PaperCutFragment::class.java)
        assertTrue(waitUntil(15000) { (sections.adapter?.itemCount ?: 0) > 0 })
        tap(sections, 0) // the row's first control is See all, which opens the category screen
        assertEquals(TabbedCategoryActivity::class.java.name, started(main).component!!.className)
        // Item 0 of the first section's inner list must bring up the save-or-customise sheet.
        tap(sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.recycler), 0)
        // last picks the newest sheet if more than one was added.
        val sheet = main.supportFragmentManager.fragments.last { it.javaClass.simpleName == "SaveCustomizeDialogFragment" }
        sheet.requireView().findViewById<View>(R.id.customizeBtn).performClick()
        val editor = started(main)
        assertEquals(EditingActivity::class.java.name, editor.component!!.className)
        // The PNG path handed to the editor must point to a file that is not empty.
        assertTrue(File(editor.getStringExtra("pngPath")!!).length() > 0)
        assertEquals(CGSize(1080.0, 1080.0), Constants.templateModel!!.size)

        // Back on the Paper tab after Sublimations, a save still offers and writes the item's zip.
        tap(main.findViewById(R.id.tabsRecycler), 0)
        tap(recyclerIn(main, PaperCutFragment::class.java), 0)
        val again = started(main)
        // Only the suggested file name is checked here; the written bytes are compared below.
        assertTrue(again.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(".zip"))
        val second = ByteArrayOutputStream()
        shadowOf(main.contentResolver).registerOutputStream(Uri.parse("content://documents/again.zip"), second)
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/again.zip")))
        shadowOf(Looper.getMainLooper()).idle()
        // The same source bytes as the first save: a visit to Sublimations must not change which
        // zip Paper saves.
        assertArrayEquals(source.readBytes(), second.toByteArray())
    }

    @Test
    fun paperCutStripShowsTheKeptTabAfterAnotherScreen() {
        val main = mainWith { it.findViewWithTag("paperCutNavBtn") }
        // PaperCutFragment.currentTab must keep tab 2 across Home and back; reset sets it to 0
        // before each test.
        tap(main.findViewById(R.id.tabsRecycler), 2)
        main.findViewById<View>(R.id.nav_view).findViewById<View>(R.id.homeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.nav_view).findViewWithTag<View>("paperCutNavBtn").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val strip = main.findViewById<RecyclerView>(R.id.tabsRecycler)
        // A tab counts as highlighted when its title text is white.
        fun highlighted(tab: Int) = strip.findViewHolderForAdapterPosition(tab)!!.itemView
            .findViewById<TextView>(R.id.tabTitle).currentTextColor == Color.WHITE
        assertTrue(highlighted(2) && !highlighted(0))
        // A tap on Paper Cut switches to its grid and its highlight.
        tap(strip, 0)
        assertTrue(highlighted(0) && !highlighted(2))
        // The Paper Cut tab must show its grid again.
        assertTrue(recyclerIn(main, PaperCutFragment::class.java).layoutManager is GridLayoutManager)
    }
}
