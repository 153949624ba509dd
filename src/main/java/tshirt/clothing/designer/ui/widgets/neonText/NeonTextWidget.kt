/*
 * Shows the neon text styles as a row of thumbnails, each downloaded by its style number, and
 * reports the tapped style as a number counted from 1. The item count comes from the
 * NeonsViewModel held by the host activity, so the row stays empty until that LiveData emits and
 * is redrawn whenever it changes. Styles from the fourth on carry a premium badge and open the
 * premium screen for users without premium instead of being reported.
 */
package tshirt.clothing.designer.ui.widgets.neonText

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.extensions.startPremiumIntent
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.editing.vm.NeonsViewModel

/**
 * The neon styles of NeonsViewModel as thumbnails (bucket Fonts/NeonFonts/Thumbnails/<n>.png). A tap
 * reports the style number n, counted from 1; the first three are free.
 */
class NeonTextWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val recycler = RecyclerView(context)
    private var listener: ((Any?) -> Unit)? = null
    /**
     * Number of neon styles from the view model, 0 until it first emits.
     */
    private var count = 0

    init {
        addView(recycler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_neon_text_item, parent, false)
            ) {}

            override fun getItemCount() = count

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView
                // Thumbnails are numbered from 1, so position 0 loads 1.png.
                view.requireViewById<ImageView>(R.id.imgTextStyle).downloadImage("Fonts/NeonFonts/Thumbnails/${position + 1}.png", Color.BLACK)
                // Positions 0 to 2 are free, and the badge marks position 3 and up.
                view.requireViewById<View>(R.id.ic_premium_temp).visibility = if (position >= 3) VISIBLE else GONE
                view.requireViewById<View>(R.id.bgCard).setOnClickListener {
                    // Premium is checked at tap time, so the current state decides. The reported
                    // number is the position plus one.
                    if (holder.adapterPosition >= 3 && !Constants.isPremiumUser) context.startPremiumIntent()
                    else listener?.invoke(holder.adapterPosition + 1)
                }
            }
        }
        // The widget may sit in a dialog, whose context only wraps the activity.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first()
        // The activity is the lifecycle owner here, so the observer lives as long as the activity
        // does.
        ViewModelProvider(activity)[NeonsViewModel::class.java].neons.observe(activity) {
            count = it
            // A full rebind, since only the count is known to have changed.
            recycler.adapter?.notifyDataSetChanged()
        }
    }

    fun setVerticalLayout() {
        // Three columns; the adapter stays the same when the layout manager is swapped.
        recycler.layoutManager = GridLayoutManager(context, 3)
    }

    fun setOnValueChangeListener(listener: (Any?) -> Unit) {
        this.listener = listener
    }
}
