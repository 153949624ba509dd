/*
 * Reuses the whole grid and editor flow of YoutubePostsFragment, changing only the database and
 * storage folder, the category name, the 1080 x 1920 size, the fragment layout and the item
 * binding.
 */
package tshirt.clothing.designer.ui.youtubeStories.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutYoutubeStoryItemBinding
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.youtubePosts.presentation.YoutubePostsFragment

/**
 * The posts grid for stories: pictures from AndroidData/YoutubeStories and the bucket folder
 * "YoutubeStories", opened as 1080 x 1920 story backgrounds in category "Stories".
 */
class YoutubeStoriesFragment : YoutubePostsFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = YoutubeStoriesFragment()
    }

    /**
     * The parent reads these through their getters when it creates its view, binds items and opens
     * a picture, so overriding them is enough.
     */
    override val folder = "YoutubeStories"
    override val category = "Stories"
    override val size = CGSize(1080.0, 1920.0)
    override val layout = R.layout.fragment_insta_stories

    /**
     * The root and the image must come from one binding, because the parent attaches the click to
     * the first and the picture to the second.
     */
    override fun inflateItem(parent: ViewGroup): Pair<View, ShapeableImageView> =
        LayoutYoutubeStoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { it.root to it.image }
}
