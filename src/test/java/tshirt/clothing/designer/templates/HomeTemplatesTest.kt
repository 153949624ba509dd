/*
 * Drives the home template list inside MainActivity the way a user would, under Robolectric, and
 * checks what the screen shows and which screens it starts. Helpers find the MainFragment, scroll
 * its outer list to a row, and scroll a row's child list to one template's thumbnail. Tests click
 * those views and then poll with waitUntil, because thumbnails, downloads, dialogs and started
 * screens settle later. ScreenDriving resets premium state, stored preferences and the record of
 * started intents before each test. Tests that change the s3.bucket.dir property or
 * AdConfig.showUnlockDialog put the old value back in a finally block.
 */
package tshirt.clothing.designer.templates

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubs
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.homeScreen.MainFragment
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.Search.presentation.SearchAdapter
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.templates.presentation.TemplatesChildAdapter
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.letTimePass
import tshirt.clothing.designer.waitUntil
import java.io.File

/** B1-B5: the home list (MainFragment in MainActivity) as a user drives it. */
@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest : ScreenDriving() {

    /**
     * Polls for up to 10 s until the container holds a MainFragment with a view and the outer list
     * has bound row 0, so callers can use binding and row 0 at once. The default argument builds a
     * new MainActivity. Passing an existing one finds the fragment again after it was replaced, as
     * after switching bottom tabs.
     */
    private fun home(a: MainActivity = mainActivity()): Pair<MainActivity, MainFragment> {
        var f: MainFragment? = null
        assertTrue(waitUntil(10000) {
            // The safe cast gives null while the container holds any other fragment, so the poll
            // keeps going instead of throwing.
            f = a.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? MainFragment
            (f?.view != null) && (f!!.binding.recycler.findViewHolderForAdapterPosition(0) != null)
        })
        return a to f!!
    }

    /**
     * The wait result is not asserted, so a row that never binds fails on the !! below rather than
     * on a clear assertion.
     */
    private fun row(f: MainFragment, i: Int): View {
        f.binding.recycler.scrollToPosition(i)
        waitUntil(1000) { f.binding.recycler.findViewHolderForAdapterPosition(i) != null }
        return f.binding.recycler.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The child item of row [rowIndex] that shows template index [p] (0-based). */
    private fun thumb(f: MainFragment, rowIndex: Int, p: Int): View {
        // Each outer row holds its own child list under the same R.id.recycler id, looked up
        // inside the row's view.
        val child = row(f, rowIndex).findViewById<RecyclerView>(R.id.recycler)
        // itemsList holds template indices in display order, and indexOf turns index p into an
        // adapter position: with itemsList [2, 0, 1], p = 0 gives position 1.
        val at = (child.adapter as TemplatesChildAdapter).itemsList.indexOf(p)
        child.scrollToPosition(at)
        waitUntil(2000) { child.findViewHolderForAdapterPosition(at) != null }
        return child.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /**
     * Gives one (title, badge) pair per outer row, visiting rows in order so each is scrolled into
     * view first. A hidden badge reads as "", so assertions tell a hidden badge from a shown one.
     */
    private fun titles(f: MainFragment) = (0 until f.binding.recycler.adapter!!.itemCount).map {
        row(f, it).findViewById<TextView>(R.id.tv_title).text.toString() to
            row(f, it).findViewById<TextView>(R.id.iv_gifPlayer).let { b -> if (b.visibility == View.VISIBLE) b.text.toString() else "" }
    }

    /**
     * Both branches replace the shadow's active network, so app code reading it sees connected
     * Wi-Fi or nothing at all.
     */
    private fun setNetwork(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(cm)
        if (on) shadow.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        else shadow.setActiveNetworkInfo(null)
    }

    @Test
    fun homeListShowsTabsRowsBadgesThumbnailsHeartAndViewAll() {
        val (a, f) = home()
        // Pins both the row order of the first tab and the badge text of each row.
        assertEquals(listOf("Funny" to "New", "Sports" to "Updated"), titles(f))

        // Thumbnails arrive from the bucket; templates 1-3 are free, 4 carries the lock badge.
        val free = thumb(f, 0, 0)
        // Polls until the drawable is a BitmapDrawable, so the badge checks below do not race the
        // asynchronous thumbnail load.
        assertTrue(waitUntil(5000) { free.findViewById<ImageView>(R.id.thumbImage).drawable is BitmapDrawable })
        assertEquals(View.GONE, free.findViewById<View>(R.id.ic_premium_temp).visibility)
        // Index 3 is the fourth template; indices 0 to 2 are the free ones checked as GONE.
        assertEquals(View.VISIBLE, thumb(f, 0, 3).findViewById<View>(R.id.ic_premium_temp).visibility)

        // The heart stores the favourite under "<category><index>" and a second tap clears it.
        thumb(f, 0, 1).findViewById<View>(R.id.ic_fav_temp).performClick()
        // The condition is never true, so this always waits the full 500 ms while the click's work
        // completes.
        waitUntil(500) { false }
        // Template index 1 in category Funny gives the key "Funny1".
        assertTrue(LocalStorage(app).getBoolean("Funny1"))
        thumb(f, 0, 1).findViewById<View>(R.id.ic_fav_temp).performClick()
        // A second fixed pause; without it, the read below could run before the second tap is
        // stored.
        waitUntil(500) { false }
        assertFalse(LocalStorage(app).getBoolean("Funny1"))

        // Row 1 is Sports, so its view-all button should start the category screen for Sports.
        row(f, 1).findViewById<View>(R.id.viewAllBtn).performClick()
        val all = started(a, TabbedCategoryActivity::class.java)!!
        assertEquals("Sports", all.getStringExtra("catName"))
        // The super-category extra names the bucket folder of the T-shirt templates, not the tab
        // title.
        assertEquals("Templates/TShirtAndroid", all.getStringExtra("superCatName"))

        // The Monograms tab swaps in its own categories and hides the sort button.
        f.binding.tabsRecycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Fixed pause for the tab switch to rebuild the outer list before its titles are read.
        waitUntil(1000) { false }
        // "Script Monograms" has no visible badge, so its pair carries "".
        assertEquals(listOf("Classic Monograms" to "Updated", "Script Monograms" to ""), titles(f))
        assertEquals(View.GONE, f.binding.sortByParentLayout.visibility)
    }

    @Test
    fun tabKeptAfterDraftsShowsItsRowsAndStrip() {
        // The Monograms tab is chosen first; the test then checks that the choice survives a trip
        // through drafts.
        val (a, f) = home()
        f.binding.tabsRecycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        waitUntil(1000) { false }
        a.findViewById<View>(R.id.draftsBottomBtn).performClick()
        waitUntil(1000) { false }
        a.findViewById<View>(R.id.templatesBottomBtn).performClick()
        // The templates button puts a new MainFragment in the container, so home(a) finds the new
        // one rather than reusing f.
        val g = home(a).second
        // The new list is on Monograms in the strip and the rows: thumbnails load and a tap offers save or customise.
        fun highlighted(tab: Int) = g.binding.tabsRecycler.findViewHolderForAdapterPosition(tab)!!.itemView
            .findViewById<TextView>(R.id.tabTitle).currentTextColor == android.graphics.Color.WHITE
        // Pairing the white tab with a non-white tab 0 shows that the highlight moved rather than
        // spread.
        assertTrue(highlighted(3) && !highlighted(0))
        assertEquals(listOf("Classic Monograms" to "Updated", "Script Monograms" to ""), titles(g))
        val item = thumb(g, 0, 0)
        assertTrue(waitUntil(5000) { item.findViewById<ImageView>(R.id.thumbImage).drawable is BitmapDrawable })
        item.performClick()
        // sheet() waits for the bottom sheet the tap opens. Dismissing it returns to the list
        // before the next tab tap.
        sheet(a).dismiss()
        // T-shirts is a tap away again.
        g.binding.tabsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil(1000) { false }
        // Fixed pause above, then the highlight must have moved back from tab 3 to tab 0.
        assertTrue(highlighted(0) && !highlighted(3))
        // Only the titles are compared here; badges were pinned in the first test.
        assertEquals(listOf("Funny", "Sports"), titles(g).map { it.first })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // dialogs show at once, as on a phone
    fun freeTshirtTemplateOpensEditorWithItsStickers() {
        val (a, f) = home()
        // Template index 0 is free, so the tap goes straight to the editor with no sheet or
        // paywall.
        thumb(f, 0, 0).performClick()
        assertNotNull(started(a, EditingActivity::class.java))
        letTimePass(3000) // the closed progress dialog's spinner ends its cycle
        // The editor's template is read from the global Constants.templateModel, which resetState
        // sets to null before each test.
        val model = Constants.templateModel!!
        assertEquals("Funny", model.category!!.categoryName)
        assertTrue(model.views.isNotEmpty())
        // Files on disk are named from 1: template index 0 is unpacked under Funny/1.
        assertTrue(File(Properties.storagePath, "Funny/1/1.json").isFile)
    }

    @Test
    fun lockedTemplateAsksToUnlockAndFailedDownloadOffersRetry() {
        // A truncated font zip left by an earlier download: the start's font fetch fails on it.
        File(Properties.storagePath, "NewFonts/display/bebasneue.zip").apply { parentFile!!.mkdirs(); writeText("PK") }
        // The broken font file has to exist before home() builds MainActivity, whose start fetches
        // fonts.
        val (a, f) = home()
        // Locked: the unlock dialog; Subscribe opens the paywall, and the billing stand-in keeps the user free.
        thumb(f, 0, 3).performClick()
        // A dialog with buyBtn is the unlock dialog; latestDialog() returns only a dialog that is
        // showing.
        assertTrue(waitUntil(2000) { latestDialog()?.findViewById<View>(R.id.buyBtn) != null })
        latestDialog()!!.findViewById<View>(R.id.buyBtn).performClick()
        assertNotNull(started(a, PremiumActivityWSubs::class.java))
        // After the paywall the user is still not premium and no template model was set, so the
        // locked template did not open.
        assertFalse(Constants.isPremiumUser)
        assertTrue(Constants.templateModel == null)

        // Unlock dialog off: a locked template goes straight to the paywall.
        val unlock = tshirt.clothing.designer.helpers.AdConfig.showUnlockDialog
        try {
            tshirt.clothing.designer.helpers.AdConfig.showUnlockDialog = false
            // Clears the record so started() below can only match a new paywall start, not the one
            // from the first tap.
            forgetStarted()
            thumb(f, 0, 3).performClick()
            assertNotNull(started(a, PremiumActivityWSubs::class.java))
        } finally {
            tshirt.clothing.designer.helpers.AdConfig.showUnlockDialog = unlock
        }

        // A key missing from the bucket: the download fails, the user is told, the editor stays shut.
        val bucket = System.getProperty("s3.bucket.dir")
        // The old property value is kept so the finally block can restore it, or clear it if there
        // was none.
        System.setProperty("s3.bucket.dir", app.cacheDir.path)
        try {
            // Index 2 is the third template, which is free, so the tap tries a download rather
            // than opening the paywall.
            thumb(f, 0, 2).performClick()
            assertTrue(waitUntil(3000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) })
        } finally {
            if (bucket == null) System.clearProperty("s3.bucket.dir") else System.setProperty("s3.bucket.dir", bucket)
        }
        // The 500 ms timeout makes started() return null when no recorded intent names
        // EditingActivity.
        assertNull(started(a, EditingActivity::class.java, 500))

        // A truncated zip left by an earlier download fails to open once, then is fetched anew.
        File(Properties.storagePath, "Funny/2.zip").apply { parentFile!!.mkdirs(); writeText("PK") }
        // Resetting the toast record lets the check below match only a toast from this tap, not
        // the one from the previous step.
        ShadowToast.reset()
        thumb(f, 0, 1).performClick()
        assertTrue(waitUntil(3000) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) })

        // No network: the error dialog; Retry fetches the same template.
        setNetwork(false)
        // The same template as the step above, now with the network off.
        thumb(f, 0, 1).performClick()
        assertTrue(waitUntil(3000) { latestDialog()?.findViewById<View>(R.id.retryBtn) != null })
        assertEquals(app.getString(R.string.network_error),
            latestDialog()!!.findViewById<TextView>(R.id.errorHeading).text.toString())
        // The network is switched back on before Retry, so the retried fetch can go through.
        setNetwork(true)
        latestDialog()!!.findViewById<View>(R.id.retryBtn).performClick()
        assertNotNull(started(a, EditingActivity::class.java))
        // fileName "2" for index 1 shows that Retry fetched the same template.
        assertEquals("2", Constants.templateModel!!.category!!.fileName)
        // Template 2 sets a text in Bebas Neue, which is not bundled: it was fetched from the bucket anew.
        assertTrue(File(Properties.storagePath, "NewFonts/display/bebasneue/BebasNeue-Regular.ttf").isFile)
    }

    @Test
    fun vectorItemSavesToPickedDocumentAndCustomiseOpensItsPng() {
        val (a, f) = home()
        // Tab position 2 holds the vector items, whose files sit under SVG/Shapes.
        f.binding.tabsRecycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil(1000) { false }
        thumb(f, 0, 0).performClick()
        val sheet = sheet(a)
        sheet.requireView().findViewById<View>(R.id.saveBtn).performClick()
        // pickDocument answers the picker with a new file in the cache dir and waits until
        // something is written to it.
        val (pick, out) = pickDocument(a, "picked.zip")
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.action)
        assertEquals("file/zip", pick.type)
        // The picked document must match the downloaded zip byte for byte.
        assertTrue(File(Properties.storagePath, "SVG/Shapes/1.zip").readBytes().contentEquals(out.readBytes()))

        // Customise: the item's PNG becomes the one image sticker of a 1080 square design.
        thumb(f, 0, 0).performClick()
        sheet(a).requireView().findViewById<View>(R.id.customizeBtn).performClick()
        val edit = started(a, EditingActivity::class.java)!!
        // The editor's intent carries the path of the unpacked PNG.
        val png = edit.getStringExtra("pngPath")!!
        assertTrue(png, png.endsWith("SVG/Shapes/1/1.png") && File(png).isFile)
        assertEquals(1, Constants.templateModel!!.views.size)
        assertEquals(1080.0, Constants.templateModel!!.size.width, 0.0)
        // In the editor the image sits on the canvas with an eighth of the width free on each side, in the
        // screen units a template from JSON gets (TemplateViewModel.fromTemplate).
        val canvas = Robolectric.buildActivity(EditingActivity::class.java, edit).setup().get().binding.stickerView
        // Fixed pause for the canvas to add the sticker.
        waitUntil(500) { false }
        val box = canvas.stickers.single().corners()
        // box[0], box[1], box[4] and box[5] are checked against 1/8 and 7/8 of
        // SizeUtils.screenWidth within 1 unit. On a 1080-wide screen that means 135, 135, 945 and
        // 945.
        listOf(1, 1, 7, 7).zip(listOf(box[0], box[1], box[4], box[5])).forEach { (eighths, at) -> assertEquals(eighths * SizeUtils.screenWidth / 8f, at, 1f) }
        assertTrue(box[4] < canvas.width && box[5] < canvas.height)

        // Past the free half of the category (3 items: 1 free) Customise opens the paywall instead.
        thumb(f, 0, 1).performClick()
        sheet(a).requireView().findViewById<View>(R.id.customizeBtn).performClick()
        assertNotNull(started(a, PremiumActivityWSubs::class.java))
    }

    /**
     * Waits up to 3 s for a save/customise sheet that is added and has a view. lastOrNull picks
     * the newest, so an older sheet still in the list is not returned.
     */
    private fun sheet(a: MainActivity): SaveCustomizeDialogFragment {
        var s: SaveCustomizeDialogFragment? = null
        assertTrue(waitUntil(3000) {
            s = a.supportFragmentManager.fragments.filterIsInstance<SaveCustomizeDialogFragment>().lastOrNull { it.isAdded && it.view != null }
            s != null
        })
        return s!!
    }

    @Test
    fun searchShowsMatchingGridOpensItAndCancelRestoresList() {
        val (a, f) = home()
        // The tag list fills asynchronously; the dropdown adapter is checked only once it has
        // arrived.
        assertTrue(waitUntil(5000) { f.allTagsOfTShirts.isNotEmpty() })
        assertTrue(f.binding.searchEdit.adapter.count > 0)
        // Typing filters the tags; picking "cat" from the dropdown shows the one template tagged so.
        val edit = f.binding.searchEdit
        edit.requestFocus()
        edit.setText("ca")
        // showDropDown is called on every poll, since matches for "ca" arrive later and the popup
        // may not show until they do.
        assertTrue(waitUntil(3000) { edit.showDropDown(); edit.isPopupShowing && edit.adapter.count > 0 })
        // first throws if "cat" is not among the matches, which fails the test there.
        val at = (0 until edit.adapter.count).first { edit.adapter.getItem(it) == "cat" }
        // The user taps that row of the dropdown list.
        val list = (android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(edit) as android.widget.ListPopupWindow).listView!!
        // With no child views yet, the list is measured at 600 wide and at most 4000 high and laid
        // out, so the row at position at exists.
        if (list.childCount == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        }
        // Adapter position is turned into a child index by subtracting the first visible position:
        // at = 3 with first visible 0 is child 3.
        list.performItemClick(list.getChildAt(at - list.firstVisiblePosition), at, list.adapter.getItemId(at))
        val grid = f.binding.recycler
        assertTrue(waitUntil(3000) { grid.adapter is SearchAdapter && grid.adapter!!.itemCount > 0 })
        // The adapter's private items are read only to build the failure message below.
        val shown = SearchAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }.get(grid.adapter) as List<*>
        // The message lists each result as category name plus position, for example "Funny1", and
        // shows when the count is not 1.
        assertEquals(shown.joinToString { (it as tshirt.clothing.designer.ui.Search.model.SearchModel).let { m -> m.categoryModel.name + m.position } }, 1, grid.adapter!!.itemCount)
        waitUntil(1000) { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNotNull(started(a, EditingActivity::class.java))
        assertEquals("Funny", Constants.templateModel!!.category!!.categoryName)
        // fileName "2" means the one "cat" result is Funny's second template.
        assertEquals("2", Constants.templateModel!!.category!!.fileName)

        f.binding.cancelTxt.performClick()
        waitUntil(500) { false }
        // Cancel empties the query and puts back the two-row home list in place of the search
        // grid.
        assertEquals("", f.binding.searchEdit.text.toString())
        assertTrue(f.binding.recycler.adapter !is SearchAdapter)
        assertEquals(2, f.binding.recycler.adapter!!.itemCount)
    }

    @Test
    fun sortPersonalisedPutsChosenCategoriesFirstAndRecentRestoresIndexOrder() {
        // "Unknown" matches no category, so only Sports moves ahead of Funny and the list still
        // has two rows.
        LocalStorage(app).storePersonalizedCategories("Sports,Unknown")
        LocalStorage(app).setIsPersonalized(true)
        val (_, f) = home()
        assertEquals(listOf("Sports", "Funny"), titles(f).map { it.first })
        assertEquals("Personalized", f.binding.personalizedRecentText.text.toString())

        // Opens the sort popup by tapping the sort layout, then fires the chosen item through the
        // shadow's click listener.
        fun pick(id: Int) {
            f.binding.sortByParentLayout.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id))
            // Fixed pause for the list to be rebuilt in the new order.
            waitUntil(300) { false }
        }
        pick(R.id.action_recent)
        assertEquals(listOf("Funny", "Sports"), titles(f).map { it.first })
        assertEquals("Recent", f.binding.personalizedRecentText.text.toString())
        // Choosing Recent also clears the stored personalised flag, and choosing Personalized sets
        // it again.
        assertFalse(LocalStorage(app).isPersonalized())
        pick(R.id.action_personalized)
        assertEquals(listOf("Sports", "Funny"), titles(f).map { it.first })
        assertTrue(LocalStorage(app).isPersonalized())
    }
}
