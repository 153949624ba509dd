/*
 * Lists one category's backgrounds for the cover maker and hands a tapped one back as a Bitmap.
 * The category is fixed at construction, so isColors is decided once. For the colour category a
 * tap builds a bitmap filled with the tapped colour. Other categories download the item's zip
 * through FileManager and decode its image. The click handler is set once per holder and reads
 * adapterPosition at tap time.
 */
package tshirt.clothing.designer.ui.coverMaker.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.GradientsModel
import tshirt.clothing.designer.databinding.LayoutBackgroundCoverItemBinding
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * The backgrounds of one category for the cover maker, with no premium gate. "Colors" lists the
 * colorsArray swatches; other categories show bucket thumbnails and, on tap, download the item's
 * zip and hand over its image. Items are numbered from 1 like their files.
 */
class BackgroundChoosingAdapter(
    private val model: BackgroundCatModel,
    private val listener: (Bitmap) -> Unit
) : RecyclerView.Adapter<BackgroundChoosingAdapter.MyViewHolder>() {

    var gradientsModel: GradientsModel? = null

    private val isColors = model.name == "Colors"
    /**
     * Filled on attach, and only for the colour category. Entries are parsed as they stand,
     * without trimming.
     */
    private var colors = listOf<String>()

    inner class MyViewHolder(val binding: LayoutBackgroundCoverItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.bgCard.setOnClickListener {
                val position = adapterPosition
                // A holder that is being removed or not yet laid out has no position, and such
                // taps are dropped.
                if (position < 0) return@setOnClickListener
                if (isColors) {
                    // The bitmap is 1000 by 1000 ARGB_8888, about 4 MB, filled with one colour.
                    listener(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).apply {
                        eraseColor(Color.parseColor(colors[position]))
                    })
                } else {
                    // Files are numbered from 1, so position 0 downloads item 1.
                    downloadBackground(position + 1)
                }
            }
        }

        private fun downloadBackground(number: Int) {
            val context = itemView.context
            val progressBar = NewProgressBar(context)
            progressBar.show()
            FileManager.shared.downloadBackgroundZipFile(context, model.name, "$number", object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    // Posting runs the result handling on the item view's UI thread, where the
                    // dialog and the toast are touched.
                    itemView.post {
                        progressBar.dismiss()
                        // The zip must unpack to <name>/<n>/<n>.png under the app's external files
                        // folder. For example, item 3 of "Dark Wood" is Thumbnail/Backgrounds/Dark
                        // Wood/3/3.png.
                        val file = "${context.getExternalFilesDir(null)}/Thumbnail/Backgrounds/${model.name}/$number/$number.png"
                        // decodeFile gives null for a missing or unreadable file, which also ends
                        // in the toast.
                        val bitmap = if (success) BitmapFactory.decodeFile(file) else null
                        if (bitmap != null) listener(bitmap)
                        else Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(title: String, message: String) {
                    itemView.post {
                        progressBar.dismiss()
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onProgress(progress: Long) {}
            })
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (isColors) colors = recyclerView.resources.getString(R.string.colorsArray).split(",")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutBackgroundCoverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (isColors) {
            holder.binding.backgroundImgView.setImageDrawable(GradientDrawable().from(Color.parseColor(colors[position])))
        } else {
            holder.binding.backgroundImgView.downloadImage(
                "Backgrounds/${model.name}/Thumbnails/${model.name.replace(" ", "_")}${position + 1}_thumb.png"
            )
        }
    }

    /**
     * For colours the count follows the palette, so it is 0 until the adapter is attached.
     */
    override fun getItemCount(): Int = if (isColors) colors.size else model.count
}
