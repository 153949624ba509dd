/*
 * Runs the home screen: a tab strip of asset kinds, a horizontal strip of categories, a vertical
 * list of category sections and a tag search over the current tab. TemplatesViewModel feeds four
 * category lists through LiveData. Each observer also rebuilds a flat per-item list for search,
 * but pushes to the section adapter only while its own tab is current. setupTabDataSource gives
 * both adapters the list, tab name and suggestions for currentTab. Searching swaps the main
 * recycler to SearchAdapter in a two-column grid, and cancelling swaps the section list back; item
 * taps open a template directly on tab 0 or through a bottom sheet on the other tabs.
 */
package tshirt.clothing.designer.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.OutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.FragmentMainBinding
import tshirt.clothing.designer.extensions.removeItemDecorations
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.CreateDocumentContract
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.Search.model.SearchModel
import tshirt.clothing.designer.ui.Search.model.SearchTagsModel
import tshirt.clothing.designer.ui.Search.presentation.SearchAdapter
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.homeScreen.presentation.MainTabsAdapter
import tshirt.clothing.designer.ui.homeScreen.presentation.UpperCategoryAdapter
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.presentation.TemplatesParentAdapter
import tshirt.clothing.designer.ui.templates.vm.TemplatesViewModel
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerBottomMargin
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerViewMargin

/**
 * The host activity may implement SendCallback; onAttach picks it up so search can hide and show
 * the host's bottom bar.
 */
class MainFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment()
        }

        /**
         * Kept in the companion so the chosen tab outlives this fragment instance. Values 0 to 3
         * map to t-shirt templates, sublimations, SVGs and monograms in setupTabDataSource, and
         * the same index picks AnalyticsManager.AssetType.entries.
         */
        var currentTab: Int = 0
        /**
         * Set to the tapped position in the category strip just before TabbedCategoryActivity
         * opens.
         */
        var currentlySelectedCategoryIndex: Int = 0
    }

    lateinit var binding: FragmentMainBinding
    /**
     * Null when the host does not implement SendCallback; every call goes through ?. so the bottom
     * bar is then left alone.
     */
    var mSendCallback: SendCallback? = null

    /**
     * One tag model per tab; getModelAndTempList picks one by currentTab as the source for a
     * search.
     */
    lateinit var monogramSearchTagModel: SearchTagsModel
    lateinit var searchAdapter: SearchAdapter
    /**
     * The list that searchAdapter shows; updateSearchResults replaces its contents on the main
     * thread.
     */
    var searchList: ArrayList<SearchModel> = ArrayList()
    lateinit var sectionAdapter: TemplatesParentAdapter
    lateinit var sublimationSearchTagModel: SearchTagsModel
    lateinit var svgSearchTagModel: SearchTagsModel
    lateinit var tshirtSearchTagModel: SearchTagsModel

    private lateinit var upperCategoryAdapter: UpperCategoryAdapter

    /**
     * Flat search lists hold one SearchModel per item of every category, with positions 1 to
     * count, so a category with count 3 adds positions 1, 2 and 3.
     */
    private val tshirtTempList: ArrayList<SearchModel> = ArrayList()
    private val sublimationsTempList: ArrayList<SearchModel> = ArrayList()
    private val monogramsTempList: ArrayList<SearchModel> = ArrayList()
    private val svgsTempList: ArrayList<SearchModel> = ArrayList()

    /**
     * Per-tab category lists, updated in place by the observers; the adapters hold these same list
     * objects, so a notify is enough to show new contents.
     */
    private val categoryList: MutableList<CategoryModel> = mutableListOf()
    private val sublimationsList: MutableList<CategoryModel> = mutableListOf()
    private val monogramsList: MutableList<CategoryModel> = mutableListOf()
    private val svgsList: MutableList<CategoryModel> = mutableListOf()

    /**
     * Tag strings offered as autocomplete suggestions for the tab that setupTabDataSource selects.
     */
    val allTagsOfTShirts = ArrayList<String>()
    val allTagsOfSublimations = ArrayList<String>()
    val allTagsOfMonograms = ArrayList<String>()
    val allTagsOfSvgs = ArrayList<String>()

    /**
     * Mirrors the stored sort choice and decides whether tab 0 is ordered by personalized or by
     * recent.
     */
    private var isPersonalized: Boolean = true

    /**
     * Lazy, so context is first read on use, after the fragment is attached.
     */
    val localStorage by lazy {
        LocalStorage(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMainBinding.inflate(inflater, container, false)
        // initViews reads and wires binding, so binding must be inflated before it runs.
        initViews()
        return binding.root
    }

    /**
     * Wires every view once per view creation: tab strip, click handlers, both recyclers, LiveData
     * observers, tag loading and the search box. It ends by applying currentTab so the content
     * matches the tab highlighted in the strip.
     */
    private fun initViews() {
        setupBannerAd()
        isPersonalized = localStorage.isPersonalized()
        if (isPersonalized) {
            binding.personalizedRecentText.text = "Personalized"
        } else {
            binding.personalizedRecentText.text = "Recent"
        }

        binding.tabsRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Taps on the tab that is already current, or with index -1, are ignored, so the lists
            // are not rebuilt for nothing.
            adapter = MainTabsAdapter(DataSource.mainTabsSource(context), currentTab) { index ->
                if (currentTab != index && index != -1) {
                    currentTab = index
                    setupTabDataSource()
                    smoothScrollToPosition(index)
                }
            }

            addItemDecoration(RecyclerViewMargin(6))
            // The strip opens on the tab kept from an earlier visit.
            scrollToPosition(currentTab)
        }

        // freeVideos is 3 in premium locales, otherwise half the category count rounded down; a
        // count of 9 gives 4. On tab 0 an item is locked past position 3 for non-premium users.
        // Elsewhere it is locked past freeVideos: with count 10 outside a premium locale, position
        // 6 is locked and 5 is free.
        val categoryClick = { category: CategoryModel, position: Int ->
            val freeVideos =
                if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (category.count / 2).toInt()

            val modelReturnsCat = CategoryTemplatedModel(category.name, position.toString())
            activity?.let {
                // This name is what setupTabDataSource assigns for tab 0, so this branch is the
                // t-shirt templates tab.
                if (sectionAdapter.parentTabName == "Templates/TShirtAndroid") {
                    modelReturnsCat.let { model ->
                        TemplateUtils.loadTemplate(it,
                            model,
                            position > 3 && !Constants.isPremiumUser(),
                            sectionAdapter.parentTabName)
                    }
                } else {
                    saveCustomizeBottomDialog(CategoryTemplatedModel(modelReturnsCat.categoryName,
                        position.toString()),
                        position > freeVideos && !Constants.isPremiumUser(),
                        position)
                }
            }
            AnalyticsManager.shared.assetTapped(assetType = AnalyticsManager.AssetType.entries[currentTab], categoryName =  category.name, position =  position, screenType =  AnalyticsManager.ScreenType.HOME)
        }

        // The click handler is attached before the adapter is installed so the first rows already
        // respond.
        sectionAdapter = TemplatesParentAdapter()
        sectionAdapter.onClickListener = categoryClick

        // Installs the vertical section list with its bottom-margin decoration.
        setSectionAdapter()

        binding.categoriesRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setUpperCategoryAdapter()
            adapter = upperCategoryAdapter
        }

        // Scoped to this fragment, so the view model and its LiveData survive view recreation
        // along with the fragment.
        val model = ViewModelProvider(this).get(TemplatesViewModel::class.java)

        // Each t-shirt category update refreshes the flat search list. When tab 0 is shown, it
        // also scrolls to a category requested by the launching intent, re-applies the chosen sort
        // and reruns any open search against the new data.
        model.categories.observe(viewLifecycleOwner) { cats ->
            categoryList.update(cats)
            try {
                tshirtTempList.clear()
                for (sm in categoryList) {
                    // A count of 0 gives an empty range, so that category adds no search entries.
                    for (i in 1..sm.count) {
                        tshirtTempList.add(SearchModel(position = i.toInt(), categoryModel = sm))
                    }
                }
            } catch (e: Exception) {

            }
            if (currentTab == 0) {
                sectionAdapter.setValue(categoryList)
                if (activity?.intent!!.hasExtra("catName")) {
                    scrollToIntentExtra(binding.recycler, "catName")
                }
                upperCategoryAdapter.notifyDataSetChanged()
                // New data arrives unordered from the caller's view, so the stored sort is applied
                // again each time.
                if (isPersonalized) {
                    sortByPersonalized()
                } else {
                    sortByRecent()
                }

                // If search results are on screen, the query in the box is run again so the
                // results reflect the new categories.
                if (binding.recycler.adapter is SearchAdapter) {
                    updateSearchResults(binding.searchEdit.text.toString())
                }
            }
        }

        // Sublimations belong to tab 1; the list is kept current even while another tab is shown.
        model.sublimations.observe(viewLifecycleOwner) { cats ->
            sublimationsList.update(cats)
            try {
                sublimationsTempList.clear()
                for (sm in sublimationsList) {
                    for (i in 1..sm.count) {
                        sublimationsTempList.add(SearchModel(position = i.toInt(), categoryModel = sm))
                    }
                }
            } catch (e: Exception) {

            }

            if (currentTab == 1) {
                sectionAdapter.setValue(sublimationsList)
                sectionAdapter.notifyDataSetChanged()
            }
        }

        // Monograms belong to tab 3, not 2; the index order here follows setupTabDataSource.
        model.monograms.observe(viewLifecycleOwner) { cats ->
            monogramsList.update(cats)
            try {
                monogramsTempList.clear()
                for (sm in monogramsList) {
                    for (i in 1..sm.count) {
                        monogramsTempList.add(SearchModel(position = i.toInt(), categoryModel = sm))
                    }
                }
            } catch (e: Exception) {

            }

            if (currentTab == 3) {
                sectionAdapter.setValue(monogramsList)
                sectionAdapter.notifyDataSetChanged()
            }
        }

        // SVGs belong to tab 2.
        model.svgs.observe(viewLifecycleOwner) { cats ->
            svgsList.update(cats)
            try {
                svgsTempList.clear()
                for (sm in svgsList) {
                    for (i in 1..sm.count) {
                        svgsTempList.add(SearchModel(position = i.toInt(), categoryModel = sm))
                    }
                }
            } catch (e: Exception) {

            }

            if (currentTab == 2) {
                sectionAdapter.setValue(svgsList)
                sectionAdapter.notifyDataSetChanged()
            }
        }

        // The tags file is copied first; search tags load only after a successful copy, on IO
        // through lifecycleScope, so the load is cancelled with the fragment.
        FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
            override fun onCompletion(success: Boolean) {
                if (success) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadSearchTags()
                    }
                }
            }
        })

        // Picking a suggestion searches for its full text and logs it against the current asset
        // type.
        binding.searchEdit.setOnItemClickListener { parent, view, position, id ->
            val selected = parent.getItemAtPosition(position).toString()
            updateSearchResults(selected)
            AnalyticsManager.shared.assetSearched(modelName = selected, assetType = AnalyticsManager.AssetType.entries[currentTab])
        }

        // The cross empties the box and brings back the section list if search results were
        // showing.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE
            if (binding.recycler.adapter !is TemplatesParentAdapter) {
                setSectionAdapter()
            }
        }

        binding.cancelTxt.setOnClickListener {
            cancelSearchNow()
        }

        // Returning false lets the default touch handling still place the cursor and open the
        // keyboard.
        binding.searchEdit.setOnTouchListener { v, event ->
            binding.searchEdit.requestFocus()
            false
        }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != "") {
                    binding.crossIcSearch.visibility = View.VISIBLE
                } else {
                    binding.crossIcSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Gaining focus shows Cancel and hides the host's bottom bar. The posted check runs after
        // the current frame and takes focus back if something took it during the layout change.
        binding.searchEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                mSendCallback?.sendData("bottomBar", View.GONE)

                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }
            }
        }

        // Search taps follow categoryClick, but on tab 0 the lock uses freeVideos rather than the
        // fixed 3. For example, count 8 outside a premium locale locks position 5 and frees
        // position 4.
        searchAdapter = SearchAdapter(localStorage) { searchModelReturns ->
            val freeVideos =
                if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (searchModelReturns.categoryModel.count / 2).toInt()

            val modelReturnsCat = CategoryTemplatedModel(searchModelReturns.categoryModel.name,
                searchModelReturns.position.toString())
            activity?.let {
                if (sectionAdapter.parentTabName == "Templates/TShirtAndroid") {
                    modelReturnsCat.let { model ->
                        TemplateUtils.loadTemplate(it,
                            model,
                            searchModelReturns.position > freeVideos && !Constants.isPremiumUser(),
                            sectionAdapter.parentTabName)
                    }
                } else {
                    saveCustomizeBottomDialog(CategoryTemplatedModel(modelReturnsCat.categoryName,
                        searchModelReturns.position.toString()),
                        searchModelReturns.position > freeVideos && !Constants.isPremiumUser(),
                        searchModelReturns.position)
                }
            }
        }

        // Sort menu applies to tab 0 only, since setupTabDataSource hides this layout on other
        // tabs; each choice re-sorts and logs the new order.
        binding.sortByParentLayout.setOnClickListener { view ->
            val popupMenu = PopupMenu(context, view)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.action_personalized -> {
                        sortByPersonalized()
                        AnalyticsManager.shared.sortByChanged(sortBy = "Personalized")
                        true
                    }

                    R.id.action_recent -> {
                        sortByRecent()
                        AnalyticsManager.shared.sortByChanged(sortBy = "MostRecent")
                        true
                    }

                    else -> false
                }
            }
            popupMenu.inflate(R.menu.sortby_menu)
            popupMenu.show()
        }
        // The tab kept in currentTab from an earlier visit is set up as a tap on it would, so the
        // rows and the strip agree.
        setupTabDataSource()
    }

    /**
     * Looks up the extra's category name in categoryList; the index matches a section row because
     * the section adapter was just given categoryList. Scrolling only happens while sections, not
     * search results, are shown.
     */
    private fun scrollToIntentExtra(recycler: RecyclerView, extraName: String) {
        activity?.intent?.let { intent ->
            val catName = intent.getStringExtra(extraName)
            catName?.let {
                val catPosition = categoryList.indexOfFirst { model -> (model.name == it) }
                if (recycler.adapter is TemplatesParentAdapter) (recycler.scrollToPosition(catPosition))
            }
        }
    }

    /**
     * Each call adds one more RecyclerBottomMargin to the recycler.
     */
    private fun setSectionAdapter() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = sectionAdapter
        binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
    }

    /**
     * Matches by name against the t-shirt categories only.
     */
    fun checkIfAlreadyExists(model: CategoryModel): Boolean {
        return categoryList.firstOrNull { it.name == model.name } != null
    }

    /**
     * personalizedCategories is a comma-separated list of names that go first, in that order; the
     * rest keep their order after them. With "B,A" and [A, B, C] the result is [B, A, C]. Names
     * with no match are dropped by mapNotNull. With no stored names a comparator decides instead.
     * The flat search list is then rebuilt to follow the new order, and the choice is stored.
     */
    private fun sortByPersonalized() {
        val personalizedCategories = localStorage.personalizedCategories
        val orderedList = ArrayList<CategoryModel>()
        if (personalizedCategories.isNotEmpty()) {
            val catNames = personalizedCategories.split(",")
            val alreadySortedItems: MutableList<CategoryModel> = ArrayList(categoryList)

            orderedList.addAll(catNames.mapNotNull { name ->
                alreadySortedItems.firstOrNull { it.name == name }?.also {
                    // Removes the picked category from the leftovers so it is not appended a
                    // second time at the end.
                    alreadySortedItems.removeAll(SameNameFilter(it))
                }
            })

            orderedList.addAll(alreadySortedItems)
            categoryList.update(orderedList)
        } else {
            // Lists of zero or one entry are already in order.
            if (categoryList.size > 1) {
                categoryList.sortWith(CategoryPersonalizedComparator())
            }
        }

        tshirtTempList.clear()
        categoryList.forEach { sm ->
            tshirtTempList.addAll((1..sm.count).map { i ->
                SearchModel(position = i.toInt(), categoryModel = sm)
            })
        }

        sectionAdapter.setValue(categoryList)
        sectionAdapter.notifyDataSetChanged()
        upperCategoryAdapter.notifyDataSetChanged()
        binding.personalizedRecentText.text = "Personalized"
        localStorage.setIsPersonalized(true)
        isPersonalized = true
    }

    /**
     * Reorders categoryList in place with CategoryRecentComparator, refreshes both adapters and
     * stores the choice as not personalized.
     */
    private fun sortByRecent() {
        if (categoryList.size > 1) {
            categoryList.sortWith(CategoryRecentComparator())
        }

        sectionAdapter.setValue(categoryList)
        sectionAdapter.notifyDataSetChanged()
        upperCategoryAdapter.notifyDataSetChanged()
        binding.personalizedRecentText.text = "Recent"
        localStorage.setIsPersonalized(false)
        isPersonalized = false
    }

    /**
     * Opens a bottom sheet for a non-t-shirt item. The sheet's answer decides which listener
     * receives the loaded template, and isPremium is passed on for the loader to act on.
     */
    private fun saveCustomizeBottomDialog(
        catModel: CategoryTemplatedModel,
        isPremium: Boolean,
        position: Int,
    ) {
        val bottomSheetDialog = SaveCustomizeDialogFragment()
        bottomSheetDialog.setListener { tag: Int ->

            when (tag) {
                // Tag 0 loads with SaveCategoryListener and tag 1 with SaveCustomizeListener. Any other tag
                // does nothing.
                0 -> {
                    TemplateUtils.loadTemplateForOtherCategories(requireActivity(),
                        catModel,
                        sectionAdapter.parentTabName,
                        isPremium,
                        SaveCategoryListener(this, catModel, bottomSheetDialog))
                }

                1 -> {
                    TemplateUtils.loadTemplateForOtherCategories(requireActivity(),
                        catModel,
                        sectionAdapter.parentTabName,
                        isPremium,
                        SaveCustomizeListener(this, bottomSheetDialog))
                }
            }
        }
        // The sheet is shown only when the fragment's context is an AppCompatActivity, since it
        // needs that activity's fragment manager.
        val context = context
        if (context is AppCompatActivity) {
            bottomSheetDialog.show(context.supportFragmentManager, bottomSheetDialog.tag)
        }
    }

    /**
     * Switches everything to currentTab. It sets the sort control, the tab name on both adapters,
     * the section and strip contents and the search suggestions, then resets any search. Negative
     * indexes leave the screen as it is.
     */
    private fun setupTabDataSource() {
        if (currentTab < 0) {
            return
        }

        binding.sortByParentLayout.visibility = if (currentTab == 0) View.VISIBLE else View.GONE

        // Tab 0 is sorted before its list is taken, so the adapters receive the ordered
        // categoryList. Indexes past 3 get an empty list and no search bar.
        val (tabTitle, itemList, searchable, searchTags) = when (currentTab) {
            0 -> {
                if (isPersonalized) {
                    sortByPersonalized()
                } else {
                    sortByRecent()
                }
                Quadruple("Templates/TShirtAndroid", categoryList, true, allTagsOfTShirts)
            }

            1 -> Quadruple("Sublimations", sublimationsList, true, allTagsOfSublimations)
            2 -> Quadruple("SVG", svgsList, true, allTagsOfSvgs)
            3 -> Quadruple("Monograms", monogramsList, true, allTagsOfMonograms)
            else -> Quadruple("", ArrayList<CategoryModel>(), false, allTagsOfTShirts)
        }

        // Both click handlers compare this name with the t-shirt tab name to choose between direct
        // loading and the bottom sheet.
        sectionAdapter.parentTabName = tabTitle
        searchAdapter.parentTabName = tabTitle

        // Search results may have replaced the section adapter; it is put back before new contents
        // are pushed.
        if (binding.recycler.adapter != sectionAdapter) {
            setSectionAdapter()
        }
        sectionAdapter.setValue(itemList)
        sectionAdapter.notifyDataSetChanged()

        // The strip now holds the tab's own list object, so later observer updates to that list
        // show after a notify.
        upperCategoryAdapter.items = itemList
        upperCategoryAdapter.notifyDataSetChanged()

        if (searchable) {
            showSearchBar()
            context?.let {
                // Suggestions come from the selected tab's tag list and use the custom list item
                // layout.
                val adapter = ArrayAdapter(it,
                    R.layout.layout_search_list_item,
                    searchTags ?: emptyList()
                )
                binding.searchEdit.setAdapter(adapter)
            }
            // Clears any query left from the previous tab, shows the host's bottom bar and
            // restores the section list.
            cancelSearchNow()
        } else {
            hideSearchBar()
        }
    }

    private fun showSearchBar() {
        binding.apply {
            crossIcSearch.visibility = View.GONE
            cancelTxt.visibility = View.GONE
            searchLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Used for tabs without search: it empties and unfocuses the box, closes the keyboard and
     * hides the whole search row.
     */
    private fun hideSearchBar() {
        binding.apply {
            searchEdit.setText("")
            searchEdit.clearFocus()
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEdit.windowToken, 0)
            crossIcSearch.visibility = View.GONE
            cancelTxt.visibility = View.GONE
            searchLayout.visibility = View.GONE
        }
    }

    private fun setupBannerAd() {
        if (Constants.isPremiumUser()) {
            binding.adLayoutMainFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        } else {
            binding.adLayoutMainFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        }
    }

    /**
     * A tap in the strip opens TabbedCategoryActivity with the tapped category's name and the
     * current tab name. Items start as categoryList and are replaced per tab in
     * setupTabDataSource.
     */
    private fun setUpperCategoryAdapter() {
        upperCategoryAdapter = UpperCategoryAdapter { position ->
            currentlySelectedCategoryIndex = position
            startActivity(Intent(context, TabbedCategoryActivity::class.java).putExtra("catName",
                upperCategoryAdapter.items[position].name).putExtra("superCatName", sectionAdapter.parentTabName))
        }
        upperCategoryAdapter.items = categoryList
        binding.categoriesRecycler.adapter = upperCategoryAdapter
    }

    /**
     * Ends a search. It empties and unfocuses the box, closes the keyboard, hides the cross and
     * Cancel, shows the host's bottom bar again and restores the section list if search results
     * were shown.
     */
    private fun cancelSearchNow() {
        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)

        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        mSendCallback?.sendData("bottomBar", View.VISIBLE)

        if (binding.recycler.adapter !is TemplatesParentAdapter)
            setSectionAdapter()
    }

    /**
     * If the host does not implement SendCallback the cast throws a ClassCastException, a
     * RuntimeException, which is caught so mSendCallback stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val hostActivity: Activity = context as Activity
        try {
            mSendCallback = hostActivity as SendCallback
        } catch (e: RuntimeException) {
        }
    }

    /**
     * type names the host element to change, here "bottomBar", and visibility is a View visibility
     * constant.
     */
    interface SendCallback {
        fun sendData(type: String?, visibility: Int?)
    }

    /**
     * Searches the current tab off the main thread and shows matches in a two-column grid. The
     * query is lowercased with the default locale first. The keyboard is closed at once, before
     * the results arrive.
     */
    fun updateSearchResults(search: String) {
        setupSearchAdapterIfRequired()

        // searchList is cleared here on the main thread; each search fills its own list on IO,
        // which searchList takes over back on Main before the adapter gets it.
        searchList.clear()
        // getModelAndTempList returns copies, taken here on the main thread where the observers
        // change the lists, so the IO loop is not affected if one clears them during the search.
        val (modelToSearchFrom, tempList) = getModelAndTempList(currentTab)
        CoroutineScope(Dispatchers.IO).launch {
            val found = ArrayList<SearchModel>()
            updateSearchList(search.lowercase(Locale.getDefault()), modelToSearchFrom, tempList, found)

            // Results are applied on Main, where views and searchList may be touched; the grid
            // setup is repeated so the results always land in the search adapter.
            launch(Dispatchers.Main) {
                searchList.update(found)
                binding.apply {
                    recycler.adapter = searchAdapter
                    recycler.layoutManager = GridLayoutManager(context, 2)
                    recycler.removeItemDecorations()

                    searchAdapter.setItems(searchList)
                }
            }
        }

        clearFocusAndHideKeyboard()
    }

    /**
     * Switches to the search grid only when it is not already shown, and empties it first so old
     * results are not visible while the new search runs.
     */
    private fun setupSearchAdapterIfRequired() {
        if (binding.recycler.adapter !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            searchList.clear()
            searchAdapter.setItems(searchList)

            binding.recycler.apply {
                adapter = searchAdapter
                layoutManager = GridLayoutManager(context, 2)
                removeItemDecorations()
            }
        }
    }

    /**
     * Unknown tabs fall back to the t-shirt model and list.
     */
    private fun getModelAndTempList(currentTab: Int): Pair<SearchTagsModel, ArrayList<SearchModel>> = when (currentTab) {
        0 -> tshirtSearchTagModel to ArrayList(tshirtTempList)
        1 -> sublimationSearchTagModel to ArrayList(sublimationsTempList)
        2 -> svgSearchTagModel to ArrayList(svgsTempList)
        3 -> monogramSearchTagModel to ArrayList(monogramsTempList)
        else -> tshirtSearchTagModel to ArrayList(tshirtTempList)
    }

    /**
     * Setting the adapter to null first detaches it, so the section adapter is attached afresh
     * even when it was already set. Decorations are cleared before one bottom margin is added, so
     * they do not stack.
     */
    internal fun resetToSectionAdapter() {
        binding.recycler.apply {
            adapter = null
            adapter = sectionAdapter
            layoutManager = LinearLayoutManager(context)
            removeItemDecorations()
            addItemDecoration(RecyclerBottomMargin(20))
        }
    }

    /**
     * Unfocuses the search box and closes the soft keyboard for it.
     */
    private fun clearFocusAndHideKeyboard() {
        binding.searchEdit.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is created, as
     * the Activity Result API requires. The result carries the source file path and the document
     * Uri the user chose. A null Uri, such as a cancelled picker, ends here. Otherwise the file is
     * read whole into memory and written to the Uri, and any failure shows a toast.
     */
    val fileSaver: ActivityResultLauncher<Pair<String, String>> =
        registerForActivityResult(CreateDocumentContract()) { pair ->
            val uri = pair.second ?: return@registerForActivityResult

            try {
                val sourceFile = File(pair.first)
                val os: OutputStream? = context?.contentResolver?.openOutputStream(uri)
                os?.use { out ->
                    out.write(sourceFile.readBytes())
                    out.flush()
                }

                val snackbar = Snackbar.make(binding.root, "Saving Successful!", Snackbar.LENGTH_LONG).setAction("Open folder") {
                    try {
                        val openIntent = Intent(Intent.ACTION_VIEW)
                        // Asks a file manager to open the location through the document directory
                        // MIME type; if no app handles it, a toast reports the failure.
                        openIntent.setDataAndType(uri, "vnd.android.document/directory")
                        startActivity(openIntent)
                    } catch (e: Exception) {
                        System.out.print(e.localizedMessage)
                        context?.showToast("Failed to open")
                    }
                }.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                // The Material snackbar's own text view is looked up so its text can be drawn
                // white on the custom background.
                val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                snackbarView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#696969"))
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            } catch (e: Exception) {
                context?.showToast("Something went wrong...")
            }
        }

    /**
     * Lets setupTabDataSource return four values at once; as a data class it provides component1
     * to component4 for the destructuring declaration.
     */
    data class Quadruple<T1, T2, T3, T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)
}
