/*
 * Shows cover sizes as cells with a name and an icon, and reports taps with the cover and a
 * position. The icon comes from a path built from the current theme and the cover's image name.
 * The click handler is set once per holder in init, not on each bind.
 */
package tshirt.clothing.designer.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel

class CoverSizeAdapter(private val theme: String, private val covers: List<CoverModel>,private val listener: (Int, CoverModel) -> Unit) :
    RecyclerView.Adapter<CoverSizeAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_size_item, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val coverModel: CoverModel = covers[position]
        holder.coverSizeNameText.text = coverModel.name
        // Icons for the dark theme carry a "_night" suffix
        val iconPath = StringBuilder("CoverIcon/").append(coverModel.image)
            .append(if (theme == LocalStorage.darkTheme) "_night" else "").toString()
        holder.coverSizeImg.downloadImage(iconPath.append(".png"))
    }

    override fun getItemCount(): Int {
        return covers.size
    }



    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverSizeImg: AppCompatImageView = itemView.findViewById(R.id.coverSizeImg)
        var coverSizeNameText: TextView = itemView.findViewById(R.id.coverSizeName)
        var coverSizeBgLayout: ConstraintLayout = itemView.findViewById(R.id.coverSizeBgLayout)

        /**
         * The listener is attached once when the holder is created. adapterPosition is read at
         * click time, so it matches the item bound at that moment.
         */
        init {
            coverSizeBgLayout.setOnClickListener {
              // The Int passed is one-based: tapping the first cell sends 1 together with
              // covers[0].
              listener(adapterPosition+1,covers[adapterPosition])
            }

        }
    }
}
