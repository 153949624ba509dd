/*
 * Builds one page per OnboardingModel on demand, showing only its image. The inflated view itself
 * is the key object the pager tracks. That is why isViewFromObject is an identity check and
 * destroyItem removes that same view.
 */
package tshirt.clothing.designer.ui.onBoarding.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import tshirt.clothing.designer.R
import tshirt.clothing.designer.ui.onBoarding.model.OnboardingModel

/** Pages of the intro: each shows its model's picture. */
class OnBoardingViewPagerAdapter(private val context: Context, private val items: ArrayList<OnboardingModel>) :
    PagerAdapter() {

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_onboarding_item, container, false)
        view.findViewById<ImageView>(R.id.onBoardingImg)!!.setImageResource(items[position].image)
        // The pager does not attach pages itself, so instantiateItem must add the view before
        // returning it.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
}
