/*
 * Shows the background categories as tabs and tracks one selected tab. The setter of
 * selectedItemPosition rebinds the previous and the new tab. convert marks a tab selected by
 * comparing its item's list position with that field. Taps and setSelection both go through the
 * setter before calling the listener.
 */
package tshirt.clothing.designer.ui.background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.GradientsModel
import tshirt.clothing.designer.databinding.LayoutBackgroundPickerTabsBinding
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.from
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel

/**
 * The category tabs of the background pickers. A tap reports (position, true); setSelection
 * reports (position, false), so the host can jump there without animation.
 */
class BackgroundPickerTabAdapter(
    private val listener: (position: Int, isSmooth: Boolean) -> Unit
) : BaseQuickAdapter<BackgroundCatModel, BaseViewHolder>(R.layout.layout_background_picker_tabs) {

    /**
     * Setting it rebinds every tab, so the "Gradients" tab can show its first gradient.
     */
    var gradientsModel: GradientsModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var selectedItemPosition = 0
        set(value) {
            // The old tab is notified before field changes and the new one after, so both redraw
            // with the right state.
            notifyItemChanged(field)
            field = value
            notifyItemChanged(field)
        }

    fun setAdapterData(list: MutableList<BackgroundCatModel>) {
        setList(list)
    }

    fun setSelection(position: Int) {
        selectedItemPosition = position
        listener(position, false)
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundCatModel) {
        val binding = DataBindingUtil.bind<LayoutBackgroundPickerTabsBinding>(holder.itemView) ?: return
        // The position is looked up from the item rather than the holder.
        binding.selection = selectedItemPosition == getItemPosition(item)
        binding.data = item
        binding.executePendingBindings()
        // The colour and gradient tabs show their first swatch, the others their first thumbnail.
        when (item.name) {
            "Colors" -> binding.tabImage.setImageDrawable(
                GradientDrawable().from(Color.parseColor(holder.itemView.context.getString(R.string.colorsArray).split(",").first()))
            )
            "Gradients" -> binding.tabImage.setImageDrawable(gradientsModel?.gradients?.firstOrNull()?.drawable(8f))
            else -> binding.tabImage.downloadImage("Backgrounds/${item.name}/Thumbnails/${item.name.replace(" ", "_")}1_thumb.png")
        }
        binding.root.setOnClickListener {
            // Tapping the already selected tab still calls the listener, with isSmooth true.
            selectedItemPosition = getItemPosition(item)
            listener(selectedItemPosition, true)
        }
    }
}
