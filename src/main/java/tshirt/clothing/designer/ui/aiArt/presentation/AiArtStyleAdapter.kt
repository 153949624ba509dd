/*
 * Lists AI art styles with a single selection, shown as a card outline. selected holds the
 * outlined position. A tap moves it, rebinds the old and the new item so only one keeps the
 * stroke, and then passes the new position to onSelect.
 */
package tshirt.clothing.designer.ui.aiArt.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutAiArtStyleItemBinding
import tshirt.clothing.designer.ui.aiArt.model.AiArtStyleModel

/**
 * The AI art styles; one is selected (outlined) at a time, the first to begin with. A tap
 * selects a style and reports its position.
 */
class AiArtStyleAdapter(private val items: List<AiArtStyleModel>, private val onSelect: (Int) -> Unit) :
    RecyclerView.Adapter<AiArtStyleAdapter.ViewHolder>() {

    private var selected = 0

    class ViewHolder(val binding: LayoutAiArtStyleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutAiArtStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.aiArtStyleIv.setImageResource(items[position].icon)
        binding.aiArtStyleTv.text = items[position].name
        binding.bgCard.strokeColor = ContextCompat.getColor(binding.root.context, R.color.blueAppColor)
        /**
         * The stroke is 2dp converted to pixels and truncated. At density 2.75 that is 5.5, so
         * 5px. Every other item gets width 0.
         */
        binding.bgCard.strokeWidth = if (position == selected) (2 * binding.root.resources.displayMetrics.density).toInt() else 0
        binding.root.setOnClickListener {
            val old = selected
            // adapterPosition is read at tap time, so it reflects moves made since the bind.
            // Tapping the selected item makes old equal selected, so that item is only redrawn.
            selected = holder.adapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selected)
            onSelect(selected)
        }
    }

    override fun getItemCount() = items.size
}
