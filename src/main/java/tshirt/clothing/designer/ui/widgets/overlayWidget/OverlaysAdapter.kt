package tshirt.clothing.designer.ui.widgets.overlayWidget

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
import tshirt.clothing.designer.ui.utils.NewProgressBar
import tshirt.clothing.designer.ui.widgets.overlayWidget.model.OverlaysModel

class OverlaysAdapter(private val listener: (path: String) -> Unit, var overlaysModel: OverlaysModel) :
    RecyclerView.Adapter<OverlaysAdapter.ViewHolder>() {
    /**
     * Shared by all holders: each click replaces it with a new dialog, and the callbacks dismiss
     * whichever one is current.
     */
    lateinit var progressBar: NewProgressBar
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_overlays_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Thumbnails are numbered from 1, so position 0 loads Overlays/Thumbnails/1.jpg.
        holder.stickerImg.downloadImage("Overlays/Thumbnails/${position+1}.jpg", Color.BLACK)

        // Only the first three overlays are free
        if (position >= 3)
        {
            holder.premiumIc.visibility = View.VISIBLE
        }
        else
        {
            holder.premiumIc.visibility = View.GONE

        }

   }

    override fun getItemCount(): Int = overlaysModel.count

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg: AppCompatImageView = itemView.findViewById(R.id.iv_overlay)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)
        var premiumIc: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)


        init {
            bgCard.setOnClickListener {
                // Positions 3 and up need premium; the badge in onBindViewHolder uses the same
                // cutoff, so change both together.
                if (adapterPosition>=3 && !Constants.isPremiumUser())
                {
                    itemView.context.startPremiumIntent()
                }
                else
                {
                    progressBar = NewProgressBar(itemView.context)
                    progressBar.show()
                    try {
                        // For position 2 this is Overlays/3/3.jpg; the folder and file name match
                        // the id passed below.
                        val path = "Overlays/${adapterPosition+1}/${adapterPosition+1}.jpg"
                        // The overlay id is the 1-based position as a string; the listener
                        // receives the path only after a successful download.
                        FileManager.shared.downloadOverlayZipFile(itemView.context,"${adapterPosition+1}",object :
                            FileManager.StorageFileListener{
                            override fun onCompletion(success: Boolean) {
                                progressBar.dismiss()
                                if (success) {
                                    progressBar.dismiss()
                                    listener(path)
                                } else {
                                    Toast.makeText(itemView.context, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                                }
                            }
                            override fun onProgress(progress: Long) {
                            }

                            // Shows the message and closes the dialog; the listener is not called
                            // on this path.
                            override fun onError(title: String, message: String) {
                                Toast.makeText(itemView.context, "Error: ${message}", Toast.LENGTH_SHORT).show()
                                progressBar.dismiss()
                            }
                        })

                    }catch (e:Exception){
                        Log.v("downloadingBGG__", "ExceptionAtStart: ${e.message}")
                    }
                }

            }


        }

    }
}
