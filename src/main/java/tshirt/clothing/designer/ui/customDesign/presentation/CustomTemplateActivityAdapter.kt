/*
 * Lists templates with a name and a drawable image, and outlines the selected card. bind reads
 * selectedIndex, which starts at row 0, and gives the selected card a stroke of 2 and every other
 * card 0. A click updates selectedIndex, passes the item to the listener and then rebinds every
 * row so the outline moves.
 */
package tshirt.clothing.designer.ui.customDesign.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.databinding.LayoutCustomTemplateAdapterBinding
import tshirt.clothing.designer.extensions.getDrawableResourceId
import tshirt.clothing.designer.ui.customDesign.models.CustomTemplateDataModel

class CustomTemplateActivityAdapter(private val dataList: List<CustomTemplateDataModel>,private val listener:(CustomTemplateDataModel)->Unit) :
    RecyclerView.Adapter<CustomTemplateActivityAdapter.MyViewHolder>() {

    var selectedIndex = 0

    inner class MyViewHolder(val binding: LayoutCustomTemplateAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CustomTemplateDataModel,position: Int) {

            // If selectedIndex is 0 and row 3 is clicked, the rebind gives row 3 the stroke and
            // clears it from row 0.
            if(selectedIndex==position){
                binding.coverSizeBgCard.strokeWidth=2
            }else{
                binding.coverSizeBgCard.strokeWidth=0
            }

            binding.root.setOnClickListener {
                selectedIndex = position
                listener(item)
                // A full rebind is needed because redrawing only the clicked row would leave the
                // previous card outlined.
                notifyDataSetChanged()
            }

            binding.coverSizeName.text = item.name
            binding.image.setImageResource(getDrawableResourceId(binding.root.context,item.image))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutCustomTemplateAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            )
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(dataList[position],position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


}
