/*
 * Shows a list of CoverModel entries as cells with a name and an image, and reports the tapped
 * model to the listener. The adapter keeps no selection state; the caller decides what a tap does.
 */
package tshirt.clothing.designer.ui.customThumb.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tshirt.clothing.designer.databinding.LayoutRatioPickerItemBinding
import tshirt.clothing.designer.extensions.getDrawableResourceId
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel

class CustomRatioPickerAdapter(private val ratioList: List<CoverModel>, private val listener: (CoverModel) -> Unit): RecyclerView.Adapter<CustomRatioPickerAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The item is inflated without a parent, so layout params from the item's root are not
        // resolved against the RecyclerView.
        return MyViewHolder(LayoutRatioPickerItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(ratioList[position])
    }

    override fun getItemCount(): Int {
        return ratioList.size
    }

    inner class MyViewHolder(val binding: LayoutRatioPickerItemBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The click handler is set once per holder and reads adapterPosition at click
                // time, so a recycled holder reports the item it currently shows.
                listener(ratioList[adapterPosition])
            }
        }

        fun bind(item: CoverModel) {
            binding.coverSizeName.setText(item.name)
            binding.image.setImageResource(getDrawableResourceId(binding.root.context, item.image))
        }
    }
}
