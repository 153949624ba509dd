/*
 * Shows one category's sticker thumbnails in a list and, when a sticker is tapped, fetches that
 * sticker through FileManager before passing its relative path to the listener. Thumbnail paths,
 * sticker paths and the download index all use a one-based number equal to adapter position plus
 * one, so stickerModel.count sets the range of numbers requested. For a non-premium user, a tap on
 * position 3 or later opens the premium screen instead. The shared progressBar is replaced on each
 * accepted tap and dismissed on completion, on error or when starting the download throws.
 */
package tshirt.clothing.designer.ui.editing.presentation

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.startPremiumIntent
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.ui.editing.model.StickersModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

class StickersAdapter(
    private val listener: (String) -> Unit,
    var stickerModel: StickersModel
): RecyclerView.Adapter<StickersAdapter.MyViewHolder>() {

    /**
     * Reassigned on every accepted tap and shared by all holders, so each callback dismisses
     * whatever bar the field holds when it runs; being lateinit, it must not be read before the
     * first tap.
     */
    lateinit var progressBar: NewProgressBar

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg: AppCompatImageView = itemView.findViewById(R.id.iv_sticker)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)
        var premiumIc: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            bgCard.setOnClickListener {
                // only the first three stickers are free
                if (adapterPosition > 2 && !Constants.isPremiumUser)
                    itemView.context.startPremiumIntent()
                else {
                    progressBar = NewProgressBar(itemView.context)
                    progressBar.show()
                    // adapterPosition is read at tap time, so for the first item of a model named
                    // X this gives "Stickers/X/1/1.png".
                    val stickerFileName = "Stickers/${stickerModel.name}/${adapterPosition + 1}/${adapterPosition + 1}.png"
                    try {
                        // The index goes in as a string, e.g. "4" for the item at position 3,
                        // matching the folder number in stickerFileName.
                        FileManager.shared.downloadStickerZipFile(itemView.context,stickerModel.name, (adapterPosition + 1).toString(),object: FileManager.StorageFileListener{
                            override fun onCompletion(success: Boolean) {
                                progressBar.dismiss()
                                Log.v("downloadingBGG__","Success")
                                // On success the listener gets the path computed before the
                                // download began; on failure only a toast is shown and the
                                // listener is not called.
                                if (success) {
                                    fun returnData() {
                                        progressBar.dismiss()
                                        listener(stickerFileName)
                                    }
                                    returnData()
                                } else {
                                    Toast.makeText(itemView.context, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onProgress(progress: Long) {
                                Log.v("downloadingBGG__","Progress: ${progress}")
                            }

                            // Errors end the bar and show the message to the user, and they never
                            // reach the listener.
                            override fun onError(title: String, message: String) {
                                Log.v("downloadingBGG__","Error:: ${message}")
                                Toast.makeText(itemView.context, "Error: $message", Toast.LENGTH_SHORT).show()
                                progressBar.dismiss()
                            }
                        })
                    }catch (e: Exception)
                    {
                        // Exceptions thrown while starting the download are logged and end the
                        // bar as a failed download does; listener is not called.
                        Log.v("downloadingBGG__","ExceptionAtStart: ${e.message}")
                        progressBar.dismiss()
                        Toast.makeText(itemView.context, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_stickers_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position 3 of a model named X loads "Stickers/X/Thumbnails/4.png", the same one-based
        // number that the tap handler uses.
        holder.stickerImg.downloadImage("Stickers/${stickerModel.name}/Thumbnails/${position + 1}.png", Color.BLACK)
        // premium badge on everything past the first three stickers
        if (position > 2)
            holder.premiumIc.visibility = View.VISIBLE
        else
            holder.premiumIc.visibility = View.GONE
    }

    /**
     * Every index from 1 to count is requested from storage, so count must not exceed the number
     * of stored stickers.
     */
    override fun getItemCount() = stickerModel.count
}
