/*
 * Feeds a view pager with prebuilt background fragments and their category titles, taken from two
 * parallel lists that callers fill.
 */
package tshirt.clothing.designer.ui.coverMaker.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel

class BackgroundTabsAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    /**
     * Entry i must be the fragment for categories[i]. getCount reads only categories, so fragments
     * needs at least as many entries or getItem fails.
     */
    val fragments: MutableList<BackgroundChoosingFragment> = arrayListOf()
    val categories: MutableList<BackgroundCatModel> = arrayListOf()


    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return categories[position].displayName
    }
}
