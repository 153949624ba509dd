/*
 * Drives the home, YouTube post and story, and AI art screens under Robolectric and checks which
 * activities their taps start and what their views show. reset clears the "LocalStorage"
 * preferences and the static premium flag before each test. openFromDrawer builds MainActivity,
 * clicks a drawer view, waits for the wanted fragment and empties the started-activity queue, so
 * each later read of nextStartedActivity sees only what the test's own taps started. container
 * builds MainContainerActivity for a screen chosen by the WHICH_SCREEN_TO_SHOW extra, and grid
 * waits for its recycler to fill.
 */
package tshirt.clothing.designer.other

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.custom.tap
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.aiArt.AiArtFragment
import tshirt.clothing.designer.ui.aiArt.AiArtPremiumActivity
import tshirt.clothing.designer.ui.aiArt.AiArtSavingActivity
import tshirt.clothing.designer.ui.aiArt.AiNoCreditsActivity
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.homeScreen.HomeFragment
import tshirt.clothing.designer.ui.homeScreen.MainContainerActivity
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.youtubePosts.presentation.YoutubePostsFragment
import tshirt.clothing.designer.ui.youtubeStories.presentation.YoutubeStoriesFragment
import tshirt.clothing.designer.waitUntil

/** H1, H2, H5: the home screen, the YouTube post and story grids and the AI art screens. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Constants.isPremiumUser is a static that outlives each test, and one test here sets it
        // to true, so every test starts as a free user again.
        Constants.isPremiumUser = false
        // commit() writes at once rather than in the background, so the cleared "LocalStorage"
        // file is in place before the next activity reads it.
        app.getSharedPreferences("LocalStorage", 0).edit().clear().commit()
    }

    /** Opens the app's main screen and shows the drawer item's fragment there, as the user does. */
    private inline fun <reified F : Fragment> openFromDrawer(pick: (MainActivity) -> View): Pair<MainActivity, F> {
        // setup() takes MainActivity through create, start and resume; the reified F lets the
        // is-check and cast below test the exact fragment type the caller asks for.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition never holds, so this call only gives launch work up to one second to run;
        // its result is ignored.
        waitUntil(1000) { false }
        pick(main).performClick()
        // The drawer click may swap the fragment asynchronously, so the test waits up to 3 s for
        // the container to hold an F before using it.
        assertTrue(waitUntil(3000) { main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is F })
        // Launch can start other screens; each read of nextStartedActivity removes one intent from
        // Robolectric's queue, so the loop leaves it empty and the caller's first read is the
        // intent its own click started.
        while (shadowOf(main).nextStartedActivity != null) { /* launch prompts */ }
        return main to main.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as F
    }

    @Test
    fun homeButtonsOpenTheirScreensAndTagsShow() {
        val (main, home) = openFromDrawer<HomeFragment> { it.findViewById(R.id.homeBtn) }
        val b = home.binding
        // Each pair maps a home button to the WHICH_SCREEN_TO_SHOW value MainContainerActivity
        // must receive; one intent is taken per click, so a button that started nothing would give
        // a null next and fail.
        listOf(
            b.readyMadeThumbnailsBtn to Constants.MAIN_SCREEN, b.customLayoutBtn to Constants.CUSTOM_SCREEN,
            b.draftsLayoutBtn to Constants.DRAFTS_SCREEN, b.coverMakerLayBtn to Constants.COVER_MAKER,
            b.youtubeStoriesLayBtn to Constants.YOUTUBE_STORIES, b.youtubePostLayBtn to Constants.YOUTUBE_POSTS
        ).forEach { (button, screen) ->
            button.performClick()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(MainContainerActivity::class.java.name, next.component?.className)
            assertEquals(screen, next.getStringExtra(Constants.WHICH_SCREEN_TO_SHOW))
        }
        assertTrue("tag cloud filled", waitUntil(5000) { b.tagContainer.tags.isNotEmpty() })
        // Popular lists the T-shirt categories; a tap opens the category.
        assertTrue(waitUntil(5000) { b.popularCategoryRecycler.adapter?.itemCount == 2 })
        // The first visit's progress closed with the categories' arrival.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.progress) != null })
        // Taps position 1 of the two popular items; the extras checked below show it is "Sports"
        // under "Templates/TShirtAndroid", and pairing both extras lets one assertion compare them
        // together.
        tap(b.popularCategoryRecycler, 1)
        val category = shadowOf(main).nextStartedActivity
        assertEquals(TabbedCategoryActivity::class.java.name, category.component?.className)
        assertEquals("Sports" to "Templates/TShirtAndroid", category.getStringExtra("catName") to category.getStringExtra("superCatName"))
        // The field suggests the T-shirt tags; a tag tap shows the templates tagged so, and a result opens in the editor.
        assertTrue(waitUntil(5000) { (b.searchEdit.adapter?.count ?: 0) > 0 })
        b.tagContainer.getTagView(b.tagContainer.tags.indexOf("funny")).performClick()
        assertEquals("funny", b.searchEdit.text.toString())
        assertEquals(View.VISIBLE, b.cancelTxt.visibility)
        // While the four results show, mainLayoutHome is GONE; the cancel tap further down empties
        // the field and brings the home layout back.
        assertTrue(waitUntil(3000) { b.searchRecycler.adapter?.itemCount == 4 })
        assertEquals(View.GONE, b.mainLayoutHome.visibility)
        tap(b.searchRecycler, 0)
        // Opening a search result may take loading work, so the editor intent is awaited for up to
        // 10 s instead of read at once.
        assertTrue(waitUntil(10000) { shadowOf(main).nextStartedActivity?.component?.className == EditingActivity::class.java.name })
        b.cancelTxt.performClick()
        assertEquals("", b.searchEdit.text.toString())
        assertEquals(View.VISIBLE, b.mainLayoutHome.visibility)
        b.icPremiumBtn.performClick()
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.contains("Premium"))
        // The native ad view may be GONE or INVISIBLE here; the check only requires that it is not
        // VISIBLE.
        assertNotEquals("no ad fills", View.VISIBLE, b.nativeAdView.visibility)
    }

    @Test
    fun premiumUsersGetNoAdsAndNoPaywallOnHome() {
        Constants.isPremiumUser = true
        val (main, home) = openFromDrawer<HomeFragment> { it.findViewById(R.id.homeBtn) }
        assertEquals(View.GONE, home.binding.nativeAdView.visibility)
        assertEquals(View.GONE, home.binding.adLayoutHomeFragment.visibility)
        assertEquals(View.GONE, home.binding.crossIcHomeAd.visibility)
        home.binding.icPremiumBtn.performClick()
        // openFromDrawer left the queue empty, so null means the premium button started nothing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    private fun container(screen: String) = Robolectric.buildActivity(
        MainContainerActivity::class.java,
        Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, screen)
    ).setup().get()

    /**
     * Waits for both adapter items and a laid-out child, since callers click getChildAt(0), which
     * is null until the RecyclerView has laid out a view.
     */
    private fun grid(activity: MainContainerActivity): RecyclerView {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(waitUntil(5000) { (recycler.adapter?.itemCount ?: 0) > 0 && recycler.childCount > 0 })
        return recycler
    }

    @Test
    fun youtubePostsOpenTheEditorAndStoriesShowTheirGrid() {
        val posts = container(Constants.YOUTUBE_POSTS)
        assertTrue(posts.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is YoutubePostsFragment)
        assertEquals(app.getString(R.string.instagram_posts), posts.binding.headingTitle.text.toString())
        val recycler = grid(posts)
        assertEquals(3, recycler.adapter!!.itemCount)
        recycler.getChildAt(0).performClick()
        var next: Intent? = null
        // next is assigned inside the condition so the intent the wait consumed is kept; a second
        // read of nextStartedActivity would find the queue empty.
        assertTrue("the editor opens", waitUntil(10000) { next = shadowOf(posts).nextStartedActivity; next != null })
        assertEquals(EditingActivity::class.java.name, next!!.component?.className)
        assertEquals(1080.0, Constants.templateModel!!.size.height, 0.1)

        val stories = container(Constants.YOUTUBE_STORIES)
        assertTrue(stories.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is YoutubeStoriesFragment)
        assertEquals(app.getString(R.string.instagram_stories), stories.binding.headingTitle.text.toString())
        assertEquals(3, grid(stories).adapter!!.itemCount)
        stories.binding.backBtn.performClick()
        assertTrue(stories.isFinishing)
    }

    @Test
    fun aiArtStylesPromptAndItsScreens() {
        val (main, ai) = openFromDrawer<AiArtFragment> { it.window.decorView.findViewWithTag("aiArtNavBtn") }
        val b = ai.binding
        assertEquals(6, b.aiArtStyleRecycler.adapter!!.itemCount)
        b.promptEdit.setText("a cat")
        // The counter shows the prompt length over 500: "a cat" has 5 characters, so it reads
        // 5/500.
        assertEquals("5/500", b.lengthNumberText.text.toString())
        assertEquals(View.VISIBLE, b.crossBtnPromptEdit.visibility)
        assertEquals(View.GONE, b.promptEditDetailHintText.visibility)
        b.crossBtnPromptEdit.performClick()
        assertEquals("", b.promptEdit.text.toString())
        assertEquals(View.VISIBLE, b.promptEditDetailHintText.visibility)

        // The prompt was just cleared, so this shows that generating with an empty prompt still
        // starts AiArtSavingActivity; that intent then builds the screen so it gets the same
        // extras.
        b.generateBtn.performClick()
        val saving = shadowOf(main).nextStartedActivity
        assertEquals(AiArtSavingActivity::class.java.name, saving.component?.className)
        val savingScreen = Robolectric.buildActivity(AiArtSavingActivity::class.java, saving).setup().get()
        savingScreen.binding.regenerateImg.performClick()
        val noCredits = shadowOf(savingScreen).nextStartedActivity
        assertEquals(AiNoCreditsActivity::class.java.name, noCredits.component?.className)
        val noCreditsScreen = Robolectric.buildActivity(AiNoCreditsActivity::class.java, noCredits).setup().get()
        noCreditsScreen.binding.crossBtnNoCreditScreen.performClick()
        assertTrue(noCreditsScreen.isFinishing)

        main.findViewById<View>(R.id.icPremiumBtn).performClick()
        val premium = shadowOf(main).nextStartedActivity
        assertEquals(AiArtPremiumActivity::class.java.name, premium.component?.className)
        val premiumScreen = Robolectric.buildActivity(AiArtPremiumActivity::class.java, premium).setup().get()
        assertEquals(7, premiumScreen.binding.premiumSliderRecycler.adapter!!.itemCount)
        assertEquals(4, premiumScreen.binding.promptsRecycler.adapter!!.itemCount)
        premiumScreen.binding.crossBtnPremium.performClick()
        assertTrue(premiumScreen.isFinishing)
    }
}
