/*
 * Shows template thumbnails without a backing list, and setting itemsCount redraws the list with
 * that many rows. Each row downloads Custom/Thumbnails/N.png, where N is its position plus one. A
 * click reports that same 1-based number to clickListener, so position 0 loads 1.png and a click
 * on it yields 1.
 */
package tshirt.clothing.designer.ui.customDesign.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.downloadImage

class CustomTemplateAdapter : RecyclerView.Adapter<CustomTemplateAdapter.MyViewHolder>() {

    lateinit var clickListener: (Int) -> Unit

    var itemsCount = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val thumbImage: ShapeableImageView

        init {

            thumbImage = itemView.findViewById(R.id.thumbImage)

            itemView.setOnClickListener {

                // clickListener is lateinit, so clicks made before it is assigned are ignored
                // instead of throwing.
                if (this@CustomTemplateAdapter::clickListener.isInitialized) {

                    clickListener.invoke(adapterPosition + 1)

                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_custom_template_row,parent,false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.thumbImage.downloadImage("Custom/Thumbnails/${position+1}.png", Color.BLACK)

    }

    override fun getItemCount() = itemsCount

}
