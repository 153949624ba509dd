/*
 * Shows each string of the list as one row's prompt text, in list order.
 */
package tshirt.clothing.designer.ui.aiArt.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.databinding.LayoutAiArtPremiumPromptItemBinding

/** Sample prompts, one per row. */
class AiArtPremiumPromptsAdapter(private val items: ArrayList<String>) :
    RecyclerView.Adapter<AiArtPremiumPromptsAdapter.ViewHolder>() {

    /**
     * Keeps the binding so that each bind reaches promptText without a view lookup.
     */
    class ViewHolder(val binding: LayoutAiArtPremiumPromptItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutAiArtPremiumPromptItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Each bind sets the text, so a recycled row never shows the prompt it held before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.promptText.text = items[position]
    }

    override fun getItemCount() = items.size
}
