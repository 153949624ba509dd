/*
 * Pairs each category with a fragment by index. getCount uses the size of categories while getItem
 * reads fragments, so both lists must be filled in the same order and kept the same length.
 */
package tshirt.clothing.designer.ui.editing.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import tshirt.clothing.designer.ui.editing.model.StickersModel

class StickersTabsAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    val categories = mutableListOf<StickersModel>()
    val fragments = mutableListOf<StickersFragment>()

    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].displayName
    }
}
