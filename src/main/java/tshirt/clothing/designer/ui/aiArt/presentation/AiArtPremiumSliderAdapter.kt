/*
 * Shows a fixed list of premium slides in a RecyclerView, binding each slide's drawable resource
 * and title into one inflated item view.
 */
package tshirt.clothing.designer.ui.aiArt.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.databinding.LayoutAiArtPremiumSliderItemBinding
import tshirt.clothing.designer.ui.aiArt.model.AiArtPremiumSliderModel

/** The AI art premium slides: picture and caption. */
class AiArtPremiumSliderAdapter(private val items: List<AiArtPremiumSliderModel>) :
    RecyclerView.Adapter<AiArtPremiumSliderAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutAiArtPremiumSliderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutAiArtPremiumSliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Both fields come straight from items[position]. The image is used as a drawable resource id
     * and the title as text. The adapter has no setter and sends no change notifications.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.premiumSliderImg.setImageResource(items[position].image)
        holder.binding.premiumSlideLabel.text = items[position].title
    }

    override fun getItemCount() = items.size
}
