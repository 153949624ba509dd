/*
 * Builds the vertical list of template categories; each row holds a title, icon, status label,
 * view-all button and its own horizontal TemplatesChildAdapter. setValue must run before any
 * binding, because it creates the LocalStorage read in onBindViewHolder and applies the new
 * category list through DiffUtil. Each bind works out an index order for the row and hands the tab
 * name, that order and the category to the child adapter. Child taps reach onClickListener with
 * the category and the one-based template number, and the view-all button opens
 * TabbedCategoryActivity for that category.
 */
package tshirt.clothing.designer.ui.templates.presentation

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.circleProgressDrawable
import tshirt.clothing.designer.extensions.downloadImage
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.MyApplication
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.templates.model.CategoryModel

class TemplatesParentAdapter : RecyclerView.Adapter<TemplatesParentAdapter.MyViewHolder>() {
    var items = mutableListOf<CategoryModel>()

    fun setValue(items: List<CategoryModel>) {
        // Created here, so a bind before the first setValue would read an uninitialised
        // localStorage.
        localStorage = LocalStorage(MyApplication.instance.applicationContext)

        // The callback holds the live items list, so the diff must be computed before clear()
        // empties it; reversing these steps would compare against an empty old list.
        val diffCallback = TemplatesCategoryDiffUtils(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(items)


        diffResult.dispatchUpdatesTo(this)
    }

    lateinit var localStorage: LocalStorage
    var parentTabName = "Templates/TShirtAndroid"

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        val recycler = itemView.findViewById<RecyclerView>(R.id.recycler)
        val iv_cat_ic = itemView.findViewById<AppCompatImageView>(R.id.iv_cat_ic)
        val iv_gifPlayer = itemView.findViewById<AppCompatTextView>(R.id.iv_gifPlayer)
        private val viewAllBtn = itemView.findViewById<TextView>(R.id.viewAllBtn)

        init {
            // One child adapter per holder, reused across rebinds. Its callback reads the holder's
            // position at tap time and does nothing until onClickListener has been assigned.
            val adapter = TemplatesChildAdapter { pos ->
                if (::onClickListener.isInitialized) {
                    onClickListener.invoke(items[adapterPosition], pos)
                }
            }
            recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recycler.adapter = adapter
            viewAllBtn.setOnClickListener {
                // Sends the category name as catName and this adapter's tab as superCatName.
                itemView.context.startActivity(
                    Intent(itemView.context, TabbedCategoryActivity::class.java).putExtra("catName", items[adapterPosition].name).putExtra("superCatName", parentTabName)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_template_parent_row, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An empty status hides the label; only new and updated set its text, so any other
        // non-empty status leaves the text as it was.
        if (items[position].status == "") {
            holder.iv_gifPlayer.visibility = View.GONE
        } else {
            holder.iv_gifPlayer.visibility = View.VISIBLE
            when (items[position].status) {
                "new" -> {
                    holder.iv_gifPlayer.text = "New"
                }
                "updated" -> {
                    holder.iv_gifPlayer.text = "Updated"
                }
            }
        }
        // The title uses the translation for the stored language key when one exists, else
        // displayName.
        if (items[position].trans.containsKey(localStorage.getString(LocalStorage.islanguage)))
            holder.title.text = items[position].trans[localStorage.getString(LocalStorage.islanguage)]
        else holder.title.text = items[position].displayName
        // A non-empty image URL goes through Glide with a spinner placeholder; otherwise the icon
        // is fetched from the name/Icon/lowercased-name.png path.
        if (items[position].image != "") Glide.with(holder.itemView).load(items[position].image).placeholder(holder.itemView.context.circleProgressDrawable()).into(holder.iv_cat_ic) else
            holder.iv_cat_ic.downloadImage("${items[position].name}/Icon/${items[position].name.lowercase()}.png")

        // The first items keep their order, the rest are shuffled
        var length: Int = if (Properties.premiumLocales.contains(Properties.userCountry)) 3
        else (items[position].count / 2).toInt()
        // Example: count 10 outside premium locales gives length 5, so indices 0 to 4 stay in
        // order and 5 to 9 are shuffled; in a premium locale only 0 to 2 stay fixed. The shuffle
        // runs again on every bind, so the order changes each time the row is rebound.
        val fixedIndexes = ArrayList<Int>()
        for (i in 0 until length) {
            fixedIndexes.add(i)
        }

        val shuffledIndexes = ArrayList<Int>()
        for (i in length until items[position].count.toInt()) {
            shuffledIndexes.add(i)
        }

        shuffledIndexes.shuffle()

        // Fixed indices come first, then shuffled ones. The child gets the tab name, this order
        // and the category; only the itemsList setter triggers its redraw.
        var randomNumbers = ArrayList<Int>()
        randomNumbers.addAll(fixedIndexes)
        randomNumbers.addAll(shuffledIndexes)
        (holder.recycler.adapter as TemplatesChildAdapter).parentTabName = parentTabName
        (holder.recycler.adapter as TemplatesChildAdapter).itemsList = randomNumbers
        (holder.recycler.adapter as TemplatesChildAdapter).model = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    lateinit var onClickListener: (CategoryModel, pos: Int) -> Unit
}
