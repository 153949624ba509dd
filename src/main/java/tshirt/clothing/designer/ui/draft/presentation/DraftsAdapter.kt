/*
 * Shows drafts as items with a Glide-loaded thumbnail from the drafts folder, and passes a tap on
 * any item to the listener given by the host.
 */
package tshirt.clothing.designer.ui.draft.presentation

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutDraftItemBinding
import tshirt.clothing.designer.extensions.circleProgressDrawable
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.draft.model.DraftModel
import java.io.File

class DraftsAdapter(private val itemListener: (item: DraftModel) -> Unit) :
    BaseQuickAdapter<DraftModel, BaseViewHolder>(R.layout.layout_draft_item) {

    fun setAdapterData(list: MutableList<DraftModel>) {
        // Empties the old backing list before setNewInstance installs the new one.
        data.clear()
        setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: DraftModel) {
        val binding = DataBindingUtil.bind<LayoutDraftItemBinding>(holder.itemView)
        binding?.let {
            // Any exception while building the load is swallowed, so the item still binds and
            // stays clickable.
            try {
                // A draft with image "a.png" loads from storagePath/Drafts/a.png.
                val file = File(Properties.storagePath, "Drafts/${item.image}")
                Glide.with(holder.itemView)
                    .load(file)
                    .placeholder(
                        holder.itemView.context.circleProgressDrawable(
                            Color.BLACK
                        )
                    )
                    .into(binding.thumbImage)
            } catch (e: Exception) {
            }
            binding.executePendingBindings()
            // The listener is set again on every bind, so a recycled view reports the draft it now
            // shows.
            binding.root.setOnClickListener { itemListener.invoke(item) }
        }
    }
}
