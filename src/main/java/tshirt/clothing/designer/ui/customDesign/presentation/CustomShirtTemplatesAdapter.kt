/*
 * Lists templates in rows that each show the name and a drawable found by the item's image string.
 * A row click stores its position in selectedIndex, hands the item to the constructor's listener
 * and rebinds every row.
 */
package tshirt.clothing.designer.ui.customDesign.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.databinding.LayoutCustomShirtTemplatesAdapterBinding
import tshirt.clothing.designer.extensions.getDrawableResourceId
import tshirt.clothing.designer.ui.customDesign.models.CustomTemplateDataModel

class CustomShirtTemplatesAdapter(private val dataList: List<CustomTemplateDataModel>,private val listener:(CustomTemplateDataModel)->Unit) :
    RecyclerView.Adapter<CustomShirtTemplatesAdapter.MyViewHolder>() {

    /**
     * Holds the last clicked position, starting at 0 before any click.
     */
    var selectedIndex = 0

    inner class MyViewHolder(val binding: LayoutCustomShirtTemplatesAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CustomTemplateDataModel,position: Int) {
            // Uses the position given at bind time, so a click on the third row sets selectedIndex
            // to 2.
            binding.root.setOnClickListener {
                selectedIndex = position
                listener(item)
                notifyDataSetChanged()
            }

            binding.coverSizeName.text = item.name
            binding.image.setImageResource(getDrawableResourceId(binding.root.context,item.image))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself, while parent still
        // supplies the layout params.
        val binding = LayoutCustomShirtTemplatesAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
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
