/*
 * Gives the pager one TabbedTemplatesFragment per CategoryModel, titled with that model's
 * displayName. The page count equals the list size.
 */
package tshirt.clothing.designer.ui.tabbedCategories.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import tshirt.clothing.designer.ui.tabbedCategories.TabbedTemplatesFragment
import tshirt.clothing.designer.ui.templates.model.CategoryModel

class TabbedCategoriesAdapter(
    manager: FragmentManager,
    val items: List<CategoryModel>
) : FragmentPagerAdapter(manager) {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment {
        // Called only when the manager holds no fragment for this page yet.
        return TabbedTemplatesFragment.newInstance(items[position])
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items [position].displayName
    }
}
