/*
 * Runs a five-page introduction in a ViewPager with tab indicators and keeps the heading, detail
 * text and the next/finish button in step with the selected page. onCreate builds the page list,
 * gives it to the adapter and the tab layout, registers the page listener, and then sets the first
 * page's text directly rather than leaving it to the listener. The button moves forward one page
 * per tap. On the last page it opens PersonalizationActivity and finishes this screen.
 */
package tshirt.clothing.designer.ui.onBoarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityOnboardingBinding
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.onBoarding.model.OnboardingModel
import tshirt.clothing.designer.ui.onBoarding.presentation.OnBoardingViewPagerAdapter

class OnBoardingActivity : BaseActivity() {
    lateinit var binding: ActivityOnboardingBinding
    val localStorage: LocalStorage by lazy { LocalStorage(this) }

    /**
     * Page data shared by the adapter, the page listener and the button; list index equals pager
     * position, and it must not be empty because index 0 is read directly.
     */
    var itemsList = arrayListOf<OnboardingModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Cleared before filling so the list holds exactly these five pages.
        itemsList.clear()
        itemsList.add(OnboardingModel(R.drawable.onboarding_1,"Welcome to\nT-Shirt Designer","Unleash Your Creativity and Style."))
        itemsList.add(OnboardingModel(R.drawable.onboarding_2,"Design Your Way","Access a vast collection of stickers, fonts, and more"))
        itemsList.add(OnboardingModel(R.drawable.onboarding_3,"Visualize your Designs","Try your creations on various T-shirt styles before printing."))
        itemsList.add(OnboardingModel(R.drawable.onboarding_4,"Print & Wear","Turn your digital creations into real-world fashion statements."))
        itemsList.add(OnboardingModel(R.drawable.onboarding_5,"Rich Text Mastery","Craft text that's as unique as your designs."))

        // The adapter receives the same list instance, so pager positions and listener lookups
        // index the same entries.
        val onBoardingAdapter = OnBoardingViewPagerAdapter(this,itemsList)
        binding.viewPagerOnBoarding.adapter = onBoardingAdapter

        // Tab indicators follow the adapter's page count, one per entry in itemsList.
        binding.tabLayout.setupWithViewPager(binding.viewPagerOnBoarding)

        binding.nextFinishText.setTextColor(resources.getColor(R.color.white))
        binding.nextFinishBtn.setCardBackgroundColor(resources.getColor(R.color.blueAppColor))

        binding.viewPagerOnBoarding.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Example: with five pages, position 4 gives 4 + 1 == 5, so the label becomes Finish
            // and the arrow is hidden; positions 0 to 3 show Next with the arrow.
            override fun onPageSelected(position: Int) {
                binding.headingText.text = itemsList.get(position).heading
                binding.detailText.text = itemsList.get(position).detailtext
                if (position + 1 == itemsList.size) {
                    binding.nextFinishText.setText("Finish")
                    binding.nextFinishArrow.visibility = View.GONE
                } else {
                    binding.nextFinishText.setText(getString(R.string.next))
                    binding.nextFinishArrow.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.viewPagerOnBoarding.currentItem = 0
        binding.headingText.text = itemsList.get(0).heading
        binding.detailText.text = itemsList.get(0).detailtext
        // Example: on page 4, 4 + 1 == 5 starts personalization; on page 2 the pager moves to page
        // 3, which in turn raises onPageSelected to update the texts.
        binding.nextFinishBtn.setOnClickListener {
            if (binding.viewPagerOnBoarding.currentItem + 1 == itemsList.size) {
                // finish() removes this screen, so Back from the next screen does not return to
                // the introduction.
                startActivity(Intent(this,PersonalizationActivity::class.java))
                finish()
            }else{
                if (binding.viewPagerOnBoarding.currentItem + 1 != itemsList.size) {
                    binding.viewPagerOnBoarding.currentItem =
                        binding.viewPagerOnBoarding.currentItem + 1
                }
            }
            }
    }

}
