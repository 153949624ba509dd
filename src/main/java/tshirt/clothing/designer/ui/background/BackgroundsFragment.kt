/*
 * Screen that lists backgrounds in two lists: a horizontal row of categories and a three-column
 * grid of that category's backgrounds. The views are set up in onCreateView, then filled each time
 * the view model's backgrounds data emits: the category list is refreshed, a new grid adapter is
 * built, and the last opened category is restored from Properties. Choosing a category in the row
 * swaps the grid's content. Tapping a background either opens the premium screen or builds a
 * one-image template, stores it in Constants.templateModel and opens EditingActivity.
 */
package tshirt.clothing.designer.ui.background

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.data.GradientsModel
import tshirt.clothing.designer.databinding.FragmentBackgroundsBinding
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel
import tshirt.clothing.designer.ui.background.vm.BackgroundsViewModel
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerViewMargin
import tshirt.clothing.designer.ui.utils.recyclerview.layout.CenterLayoutManager

class BackgroundsFragment : Fragment() {

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    lateinit var binding: FragmentBackgroundsBinding

    /**
     * Shared by both lists: a category index from the tab row selects the entry the grid shows.
     */
    private var backgroundsList: MutableList<BackgroundCatModel> = mutableListOf()
    /**
     * Assigned only inside the backgrounds observer, so it stays uninitialized until the first
     * emission.
     */
    lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    private lateinit var tabsAdapter: BackgroundPickerTabAdapter

    companion object {
        @JvmStatic
        fun newInstance() = BackgroundsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackgroundsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() = with(binding) {
        with(backgroundsRecycler) { layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false) }

        with(backgroundsCategoriesRecycler) {
            layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The tab callback scrolls smoothly when isUser is true and jumps otherwise. Before
            // the first data emission backgroundsAdapter is still unset, and the resulting
            // exception is swallowed by the empty catch.
            tabsAdapter = BackgroundPickerTabAdapter { position, isUser ->
                try {
                    if (isUser) this.smoothScrollToPosition(position) else this.scrollToPosition(position)
                    // Guards the index so a position past the loaded categories neither saves nor
                    // shows anything.
                    if (position < backgroundsList.size) {
                        Properties.lastOpenedBackgroundCategory = position
                        backgroundsAdapter.updateValue(backgroundsList[position])
                    }
                } catch (e: Exception) {}
            }
            adapter = tabsAdapter
            addItemDecoration(RecyclerViewMargin(20))
        }

        val backgroundsViewModel = ViewModelProvider(this@BackgroundsFragment).get(BackgroundsViewModel::class.java)
        backgroundsViewModel.backgrounds.observe(viewLifecycleOwner) { it ->
            try {
                val gradientsModel = GradientsModel.fromJson()
                backgroundsList.update(it)
                tabsAdapter.setAdapterData(backgroundsList)
                tabsAdapter.gradientsModel = gradientsModel
                // A fresh grid adapter is created on every emission, replacing the previous one.
                backgroundsAdapter = BackgroundPickerItemsAdapter { path, categoryName, position ->
                    AnalyticsManager.shared.assetTapped(
                        AnalyticsManager.AssetType.BACKGROUNDS,
                        categoryName, position,
                        AnalyticsManager.ScreenType.HOME)

                    // Only the first three backgrounds are free
                    if (Constants.isPremiumUser.not() && position >= 3) {
                        // Positions 0, 1 and 2 pass for everyone; a non-premium user tapping
                        // position 3 or later goes here.
                        startActivity(context?.getPremiumIntent())
                    }
                    else {
                        // The template is built on the IO dispatcher and the activity is started
                        // from that coroutine.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val templateModel = TemplateViewModel()
                            templateModel.category = CategoryTemplatedModel("Custom", "0")
                            val imageModel = ImageModel()
                            // The current time in milliseconds is used as the image id.
                            imageModel.id = System.currentTimeMillis().toString()
                            // The rect is square and as wide as the screen: a width of 1080 gives
                            // 1080 by 1080.
                            imageModel.rect = CGRect(
                                0.0, 0.0,
                                SizeUtils.screenWidth,
                                SizeUtils.screenWidth / 1.0
                            )
                            imageModel.imagePath = path
                            imageModel.viewType = ImageType.BACKGROUND
                            // The canvas is 1000 by 1000 whatever the screen size.
                            templateModel.size = CGSize(1000.0, 1000.0)

                            templateModel.views.add(imageModel)

                            try {
                                // Stored in the shared Constants.templateModel before
                                // EditingActivity is started.
                                Constants.templateModel = templateModel
                                if (Constants.templateModel != null) {
                                    val intent = Intent(context, EditingActivity::class.java)
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {}
                        }
                    }
                }
                backgroundsAdapter.gradientsModel = gradientsModel
                // Throws on an empty list; the catch below then skips setting the adapter and
                // restoring the category.
                backgroundsAdapter.updateValue(backgroundsList[0])

                backgroundsRecycler.adapter = backgroundsAdapter

                // A stored index of 0 is not restored here.
                if (Properties.lastOpenedBackgroundCategory > 0) tabsAdapter.setSelection(
                    Properties.lastOpenedBackgroundCategory)

            } catch (e: Exception) {
            }

            // Outside the try, so the loading indicator is hidden whether or not the setup above
            // succeeded.
            backgroundLoadingIndicator.visibility = View.GONE

        }
    }
}
