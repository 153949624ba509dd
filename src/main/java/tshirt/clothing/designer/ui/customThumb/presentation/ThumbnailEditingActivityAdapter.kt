/*
 * Shows a fixed grid of 29 icons with no backing list: each position loads the drawable
 * ic_custom_svg_(position+1), tints it gray, and shows a premium badge where isPremiumItem is
 * true. Taps report only the position index, so a caller can rebuild the same drawable name and
 * premium check from it.
 */
package tshirt.clothing.designer.ui.customThumb.presentation

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutThumbEditingItemBinding
import tshirt.clothing.designer.extensions.getDrawableResourceId
import tshirt.clothing.designer.extensions.loadColor

class ThumbnailEditingActivityAdapter(private val listener: (Int) -> Unit): RecyclerView.Adapter<ThumbnailEditingActivityAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutThumbEditingItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    fun isPremiumItem(position: Int): Boolean {
        // Premium when position mod 4 is 2 or 3. For example, positions 2, 3, 6 and 7 are premium,
        // while 0, 1, 4 and 5 are not.
        return position % 4 > 1
    }

    override fun getItemCount(): Int {
        // This count must match the available drawables, because position 28 loads
        // ic_custom_svg_29.
        return 29
    }

    inner class MyViewHolder(val binding: LayoutThumbEditingItemBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                listener(adapterPosition)
            }
        }

        fun onBind(position: Int) {
            // Drawable names are 1-based while positions are 0-based.
            binding.image.setImageResource(getDrawableResourceId(binding.root.context, "ic_custom_svg_${position + 1}"))
            binding.image.imageTintList = ColorStateList.valueOf(binding.root.context.loadColor(R.color.gray))
            binding.icPremiumTemp.isVisible = isPremiumItem(position)
        }
    }
}
