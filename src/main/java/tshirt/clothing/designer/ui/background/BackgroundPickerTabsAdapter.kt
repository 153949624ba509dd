/*
 * Shows the background categories as a horizontal row of tabs, each with a thumbnail and a
 * highlight on the selected tab. The selected index lives only in this adapter, and changing it
 * redraws both the old and the new row. The "Colors" tab draws a swatch from the first entry of a
 * comma-separated color resource; every other tab downloads a thumbnail image. A tap updates the
 * selection and always reports the index to the listener.
 */
package tshirt.clothing.designer.ui.background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutBackgroundPickerTabsBinding
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel

class BackgroundPickerTabsAdapter(
    private val listener: (Int) -> Unit
) : BaseQuickAdapter<BackgroundCatModel, BaseViewHolder>(R.layout.layout_background_picker_tabs) {

    /**
     * Setter notifies the old index before assigning and the new one after, so both rows rebind:
     * moving from 2 to 5 redraws rows 2 and 5.
     */
    private var selectedItemPosition = 0
        set(value) {
            notifyItemChanged(selectedItemPosition)
            field = value
            notifyItemChanged(field)
        }

    fun setAdapterData(list: MutableList<BackgroundCatModel>) {
        // The old data is cleared before the new list is installed as the adapter's backing list.
        data.clear()
        setNewInstance(list)
    }

    /**
     * Moves the highlight and jumps the list there without calling the listener.
     */
    fun setSelection(position: Int) {
        selectedItemPosition = position
        recyclerView.scrollToPosition(position)
    }


    override fun convert(holder: BaseViewHolder, item: BackgroundCatModel) {
        DataBindingUtil.bind<LayoutBackgroundPickerTabsBinding>(holder.itemView)?.let { binding ->

            binding.selection = selectedItemPosition == getItemPosition(item)
            binding.data = item
            binding.executePendingBindings()

            if (item.name == "Colors") {

                // The "Colors" tab shows the first color of the palette as its thumbnail
                val arr = holder.itemView.resources.getString(R.string.colorsArray)
                var color: String? = null
                // split always yields at least one element, so color is the text before the first
                // comma, or the whole string if there is none; parseColor throws if that text is
                // not a valid color.
                for (c in arr.split(",")) {
                    color = c
                    break
                }

                val drawable = GradientDrawable()
                    .from(Color.parseColor("${color}"))

                binding.tabImage.setImageDrawable(drawable)
            }
            else {
                // For a category named "Solid Colors" this loads "Backgrounds/Solid
                // Colors/Thumbnails/Solid_Colors1_thumb.png"; only the file name has its spaces
                // replaced.
                binding.tabImage.downloadImage(
                    "Backgrounds/" + item.name + "/Thumbnails/" + item.name.replace(" ", "_") + "1_thumb.png"
                )
            }

            binding.root.setOnClickListener {
                // Looked up at tap time rather than captured at bind time, so the index stays
                // correct after rows move.
                val position = getItemPosition(item)
                if (position != selectedItemPosition) {
                    selectedItemPosition = position
                }

                // Runs even when the tapped tab was already selected.
                listener(selectedItemPosition)
            }
        }
    }
}
