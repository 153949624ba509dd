package tshirt.clothing.designer.ui.editing.dragrecyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.databinding.DragItemLayoutBinding
import tshirt.clothing.designer.ui.stickerView.Sticker

/**
 * The layers of the canvas, top layer first. Dragging a row by its handle reorders stickers, the
 * eye hides or shows one and the bin removes it; all change the given list in place, which is
 * kept in bottom-to-top order.
 */
class DragLayersAdapter(recycler: RecyclerView, private val stickers: MutableList<Sticker>) :
    RecyclerView.Adapter<DragLayersAdapter.ViewHolder>() {

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            stickers.add(listIndex(to.adapterPosition), stickers.removeAt(listIndex(from.adapterPosition)))
            notifyItemMoved(from.adapterPosition, to.adapterPosition)
            return true
        }

        override fun isLongPressDragEnabled() = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    init {
        stickers.sortBy { it.index }
        touchHelper.attachToRecyclerView(recycler)
    }

    // Rows run from the top layer down, the list from the bottom layer up.
    private fun listIndex(position: Int) = stickers.size - 1 - position

    inner class ViewHolder(val binding: DragItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DragItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = stickers.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            data = stickers[listIndex(position)]
            executePendingBindings()
            dragBtn.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper.startDrag(holder)
                false
            }
            visibleBtn.setOnClickListener {
                stickers[listIndex(holder.adapterPosition)].apply { isHidden = !isHidden }
                notifyItemChanged(holder.adapterPosition)
            }
            deleteBtn.setOnClickListener {
                val at = holder.adapterPosition
                stickers.removeAt(listIndex(at))
                notifyItemRemoved(at)
            }
        }
    }
}
