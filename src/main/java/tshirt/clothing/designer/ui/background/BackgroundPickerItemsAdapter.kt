/*
 * Lists the items of one background category and turns a tap into a saved image path. The category
 * is held in model, which updateValue swaps, and the palette in colors, read on attach. swatch
 * decides per position whether an item is drawn locally; it is used both for the thumbnail and on
 * tap. Local swatches are rendered and saved at once. Other items go through download, which
 * fetches the item's zip and reports its unpacked image, or shows a toast.
 */
package tshirt.clothing.designer.ui.background

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.GradientsModel
import tshirt.clothing.designer.databinding.LayoutBackgroundItemBinding
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.extensions.getBitmap
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * The backgrounds of one category: the palette for "Colors", the gradients for "Gradients" and
 * bucket images (Backgrounds/<name>/Source/<n>.zip) for any other. A tap saves the picked
 * background as an image file and reports its path with the category and position; a locked item
 * (the fourth on, for free users) reports an empty path.
 */
class BackgroundPickerItemsAdapter(
    private val listener: (bg: String, categoryName: String, position: Int) -> Unit
) : RecyclerView.Adapter<BackgroundPickerItemsAdapter.ViewHolder>() {

    /**
     * Only the "Gradients" category reads this, for both its count and its swatches, so setting it
     * rebinds every item.
     */
    var gradientsModel: GradientsModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Until updateValue runs, this default model with count 0 applies.
     */
    private var model = BackgroundCatModel()
    private var colors = listOf<Int>()

    fun updateValue(model: BackgroundCatModel) {
        this.model = model
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: LayoutBackgroundItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** The palette is read on attach, before the list first asks for its size. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * Each comma-separated entry is trimmed and then parsed; an entry Color.parseColor rejects
         * throws here.
         */
        colors = recyclerView.context.getString(R.string.colorsArray).split(",").map { Color.parseColor(it.trim()) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutBackgroundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = when (model.name) {
        "Colors" -> colors.size
        "Gradients" -> gradientsModel?.gradients?.size ?: 0
        else -> model.count
    }

    private fun swatch(position: Int): GradientDrawable? = when (model.name) {
        "Colors" -> GradientDrawable().from(colors[position], 0f)
        "Gradients" -> gradientsModel?.gradients?.get(position)?.drawable()
        else -> null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // The badge and the lock share one threshold. Positions 0 to 2 are free. From position 3,
        // the fourth item, the badge shows for everyone, but taps are blocked only for non-premium
        // users.
        val locked = position >= 3 && !Constants.isPremiumUser
        binding.icPremiumTemp.visibility = if (position >= 3) View.VISIBLE else View.GONE
        // A local swatch is shown directly; otherwise the thumbnail is fetched by name. For
        // example, category "Dark Wood" at position 0 loads Backgrounds/Dark
        // Wood/Thumbnails/Dark_Wood1_thumb.png, with spaces replaced only in the file name.
        swatch(position)?.let { binding.backgroundImgView.setImageDrawable(it) }
            ?: binding.backgroundImgView.downloadImage("Backgrounds/${model.name}/Thumbnails/${model.name.replace(" ", "_")}${position + 1}_thumb.png")
        binding.bgCard.setOnClickListener {
            // Category and swatch are read at tap time, not at bind time, so they follow the
            // current model.
            val category = model.name
            val drawable = swatch(position)
            when {
                locked -> listener("", category, position)
                // The swatch gets an intrinsic size of 512 by 512 before getBitmap. If that yields
                // null, the tap reports nothing.
                drawable != null -> drawable.apply { setSize(512, 512) }.getBitmap()?.let {
                    listener(BitmapUtils.shared.saveCustomStickerBitmap(it), category, position)
                }
                else -> download(holder, category, position)
            }
        }
    }

    private fun download(holder: ViewHolder, category: String, position: Int) {
        val context = holder.itemView.context
        val progressBar = NewProgressBar(context)
        progressBar.show()
        // Items are numbered from 1 in storage, so position 0 asks for item "1".
        FileManager.shared.downloadBackgroundZipFile(context, category, "${position + 1}", object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                progressBar.dismiss()
                // The zip unpacks into a folder named after the item, holding its one image.
                val image = File(context.getExternalFilesDir(null), "Thumbnail/Backgrounds/$category/${position + 1}").listFiles()?.firstOrNull()
                // A failed download, a missing or empty folder and an undecodable file all end in
                // the same toast.
                val bitmap = if (success && image != null) BitmapFactory.decodeFile(image.absolutePath) else null
                if (bitmap != null) listener(BitmapUtils.shared.saveCustomStickerBitmap(bitmap), category, position)
                else Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }

            override fun onProgress(progress: Long) {}

            // Errors only close the progress bar and show the message; the listener is not called.
            override fun onError(title: String, message: String) {
                progressBar.dismiss()
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
