/*
 * Shows a three-column grid whose size is read once from Firebase Realtime Database, with each
 * cell loading its picture by storage path. Subclasses change the folder, category, size, layout
 * and item view by overriding the open members. A tap downloads that picture as a bitmap, saves it
 * on the IO dispatcher, and wraps it as the only background view of a new TemplateViewModel. It
 * then switches to the main dispatcher to show an interstitial and start editing.
 */
package tshirt.clothing.designer.ui.youtubePosts.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutYoutubePostItemBinding
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils

/**
 * A grid of post pictures: `count` of database node AndroidData/<folder>, images
 * "<folder>/<n>.png" in the bucket, n from 1. A tap opens the editor on a blank post of `size`
 * with that picture as its background, in a category named `category` (so Next saves it through
 * CoverSavingActivity), after an interstitial like the cover maker.
 */
open class YoutubePostsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = YoutubePostsFragment()
    }

    /**
     * Serves both as the child under AndroidData and as the storage path prefix, so the two must
     * share one name.
     */
    protected open val folder = "YoutubePosts"
    protected open val category = "Posts"
    /**
     * The pixel size given to the template and used to fit the background.
     */
    protected open val size = CGSize(1080.0, 1080.0)
    protected open val layout = R.layout.fragment_insta_posts

    /**
     * Returns the item's root and its image: the root gets the click listener and the image gets
     * the picture.
     */
    protected open fun inflateItem(parent: ViewGroup): Pair<View, ShapeableImageView> =
        LayoutYoutubePostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { it.root to it.image }

    private class Holder(val item: Pair<View, ShapeableImageView>) : RecyclerView.ViewHolder(item.first)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layout, container, false)
        /**
         * A layout with no view whose id is recycler is returned as it is, without a grid.
         */
        val recycler = root.findViewById<RecyclerView>(R.id.recycler) ?: return root
        recycler.layoutManager = GridLayoutManager(context, 3)
        /**
         * A single read: a later change to count does not reach the grid until the view is created
         * again.
         */
        FirebaseDatabase.getInstance().getReference("AndroidData").child(folder).child("count")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Realtime Database returns whole numbers as Long; a missing or non-numeric
                    // count gives an empty grid. For example, a count of 12 shows 1.png through
                    // 12.png.
                    recycler.adapter = ItemsAdapter(((snapshot.value as? Long) ?: 0L).toInt())
                }

                // A cancelled read leaves the recycler without an adapter, so nothing is shown.
                override fun onCancelled(error: DatabaseError) {}
            })
        return root
    }

    private inner class ItemsAdapter(private val count: Int) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(inflateItem(parent))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Adapter positions start at 0 and file numbers at 1, so position 0 loads 1.png.
            holder.item.second.downloadImage("$folder/${position + 1}.png")
            holder.item.first.setOnClickListener { open(position + 1) }
        }
    }

    private fun open(n: Int) {
        // Does nothing once the fragment is no longer attached to an activity.
        val host = activity ?: return
        FileManager.shared.downloadImage(host, "$folder/$n.png") { bitmap ->
            lifecycleScope.launch(Dispatchers.IO) {
                val image = ImageModel()
                image.imagePath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
                image.viewType = ImageType.BACKGROUND
                // The current time in milliseconds serves as the view id.
                image.id = System.currentTimeMillis().toString()
                // Fitted to the screen width at the post's aspect ratio, as the cover maker does.
                val base = CGRect(0.0, 0.0, size.width, size.height)
                val screenW = SizeUtils.getScreenWidth()
                // The target rect is the screen width at the post's aspect ratio: width 720 with a
                // 1080 square gives 720 x 720, and width 1080 with 1080 x 1920 gives 1080 x 1920.
                image.rect = EditingUtils.resizeRect(base, CGRect(0.0, 0.0, screenW, screenW * size.height / size.width), base)
                val model = TemplateViewModel()
                // The category name, with the picture number as the second value.
                model.category = CategoryTemplatedModel(category, n.toString())
                model.size = size
                model.views.add(image)
                // The interstitial and the activity start are UI work, so they run on the main
                // dispatcher; startEditing is passed to it as the callback.
                launch(Dispatchers.Main) {
                    AdsManager.shared.showInterstitial(host) { host.startEditing(model) }
                }
            }
        }
    }
}
