/*
 * Lists the fonts from FontModel.load in a horizontal row, highlights the selected one and reports
 * a tapped font once it can be used. A font already on the device is reported at once. Otherwise
 * it is downloaded behind a progress dialog and reported only if the download succeeds. The
 * highlight moves on the tap, before any download finishes.
 */
package tshirt.clothing.designer.ui.widgets.fontsWidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.databinding.LayoutFontItemBinding
import tshirt.clothing.designer.databinding.LayoutFontsWidgetBinding
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * The font families of FontModel. A tap downloads the font first if it is not on the device, then
 * reports it.
 */
class FontsWidget(context: Context, selected: Font?, listener: (Font) -> Unit) : FrameLayout(context) {

    private val fonts = FontModel.load()
    /**
     * Position of the font whose family matches selected, or -1 when selected is null or not
     * listed, so nothing starts highlighted.
     */
    private var current = fonts.indexOfFirst { it.fontFamily == selected?.fontFamily }

    init {
        val recycler = LayoutFontsWidgetBinding.inflate(LayoutInflater.from(context), this, true).recycler
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutFontItemBinding.inflate(LayoutInflater.from(context), parent, false).root) {}

            override fun getItemCount() = fonts.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The item root was inflated through LayoutFontItemBinding, so getBinding finds
                // the binding made in onCreateViewHolder.
                DataBindingUtil.getBinding<LayoutFontItemBinding>(holder.itemView)?.apply {
                    text.text = fonts[position].fontFamily
                    // executePendingBindings applies selection at once rather than on the next
                    // frame.
                    selection = position == current
                    executePendingBindings()
                }
                holder.itemView.setOnClickListener {
                    current = holder.adapterPosition
                    // Rebinds every item so the old highlight clears.
                    notifyDataSetChanged()
                    pick(fonts[current], listener)
                }
            }
        }
    }

    private fun pick(font: Font, listener: (Font) -> Unit) {
        // A font already on the device is reported without a download.
        if (font.exists) return listener(font)
        val progressBar = NewProgressBar(context)
        progressBar.show(context.getString(R.string.downloading))
        // The downloader gets a one-item list. On an error the dialog closes and the message shows
        // as a toast.
        FontDownloader().downloadFonts(context, mutableListOf(font), object : FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                progressBar.dismiss()
                // A failed completion closes the dialog with neither a report nor a message.
                if (success) listener(font)
            }

            override fun onProgress(progress: Long) {
                progressBar.progress = progress.toInt()
            }

            override fun onError(title: String, message: String) {
                progressBar.dismiss()
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
