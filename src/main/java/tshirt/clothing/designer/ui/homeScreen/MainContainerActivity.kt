/*
 * Hosts one of several home-screen sections in a single container, chosen by a string extra in the
 * launching intent. onCreate reads that extra and falls back to the main screen when it is absent.
 * It then replaces the container's contents with the matching fragment and sets the heading to
 * match. It also wires the back button to close the activity and the premium button to open the
 * upgrade screen for users who are not premium.
 */
package tshirt.clothing.designer.ui.homeScreen

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityMainContainerBinding
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.coverMaker.presentation.CoverSizeFragment
import tshirt.clothing.designer.ui.customDesign.CustomTemplateFragment
import tshirt.clothing.designer.ui.draft.presentation.DraftsFragment
import tshirt.clothing.designer.ui.favourites.FavouritesFragment
import tshirt.clothing.designer.ui.youtubePosts.presentation.YoutubePostsFragment
import tshirt.clothing.designer.ui.youtubeStories.presentation.YoutubeStoriesFragment

class MainContainerActivity : BaseActivity() {

    /**
     * Holds the requested section key. It is nullable because getStringExtra returns null when the
     * value under the key is missing or is not a string.
     */
    var whichScreen: String? = ""

    lateinit var binding: ActivityMainContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainContainerBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        // Pads the root by the system bar insets so the header and fragments sit clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        // Only a missing extra selects the main screen; a present extra is used as given, even if
        // it reads as null.
        if (intent.hasExtra(Constants.WHICH_SCREEN_TO_SHOW)) {
            whichScreen = intent.getStringExtra(Constants.WHICH_SCREEN_TO_SHOW)
        } else {
            whichScreen = Constants.MAIN_SCREEN
        }

        // savedInstanceState is not checked, so after recreation a fresh fragment replaces the one
        // the fragment manager restored. A key that matches none of the branches leaves the
        // container empty and the heading untouched.
        if (whichScreen == Constants.MAIN_SCREEN) {
            // commit only schedules the transaction, so the fragment attaches after onCreate
            // returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, MainFragment.newInstance()).commit()
            binding.headingTitle.text = this.resources.getString(R.string.yt_templates)
        } else if (whichScreen == Constants.CUSTOM_SCREEN) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, CustomTemplateFragment.newInstance())
                .commit()
            binding.headingTitle.text = this.resources.getString(R.string.custom)
        } else if (whichScreen == Constants.DRAFTS_SCREEN) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, DraftsFragment.newInstance()).commit()
            binding.headingTitle.text = this.resources.getString(R.string.drafts)
        } else if (whichScreen == Constants.FAVOURITE_SCREEN) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, FavouritesFragment.newInstance()).commit()
            binding.headingTitle.text = this.resources.getString(R.string.favourites)
        } else if (whichScreen == Constants.COVER_MAKER) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, CoverSizeFragment.newInstance()).commit()
            binding.headingTitle.text = this.resources.getString(R.string.choose_your_size)
        } else if (whichScreen == Constants.YOUTUBE_POSTS) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, YoutubePostsFragment.newInstance())
                .commit()
            binding.headingTitle.text = this.resources.getString(R.string.instagram_posts)
        } else if (whichScreen == Constants.YOUTUBE_STORIES) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, YoutubeStoriesFragment.newInstance())
                .commit()
            binding.headingTitle.text = this.resources.getString(R.string.instagram_stories)
        }

        binding.backBtn.setOnClickListener {
            // Closes this container directly instead of going through back-press handling.
            finish()
        }

        binding.icPremiumBtn.setOnClickListener {
            // For premium users this button does nothing.
            if (!Constants.isPremiumUser()) {
                startActivity(getPremiumIntent())
                // Slides the premium screen in with no exit animation for this activity; the call
                // must come right after startActivity to take effect.
                overridePendingTransition(R.anim.slide_in_to_top, 0)
            }
        }

    }
}
