/*
 * Runs the app's home screen: it inflates the layout, fills the popular-category grid and tag
 * chips from TemplatesViewModel, and shows ads only to non-premium users. It also handles
 * tag-based template search and the background-remover flow (crop, cut-out, eraser screen, saving
 * screen). Search reads two pieces of state filled at different times: tempList, rebuilt on each
 * categories emission, and searchTagModel, parsed in the background from the copied tags file.
 * Until searchTagModel is ready, a search finds nothing. onAttach picks up the host callback,
 * onCreateView creates binding before initViews runs, and both result launchers are registered as
 * the fragment is constructed.
 */
package tshirt.clothing.designer.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.FragmentHomeBinding
import tshirt.clothing.designer.extensions.generateLayoutParams
import tshirt.clothing.designer.extensions.getMask
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.hideKeyboard
import tshirt.clothing.designer.extensions.removeItemDecorations
import tshirt.clothing.designer.extensions.toPx
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.TagView.TagView
import tshirt.clothing.designer.helpers.ImageUtils
import tshirt.clothing.designer.helpers.newCrop.MLCropAsyncTask
import tshirt.clothing.designer.helpers.newCrop.StoreManager
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.Search.model.SearchModel
import tshirt.clothing.designer.ui.Search.model.SearchTagsModel
import tshirt.clothing.designer.ui.Search.presentation.SearchAdapter
import tshirt.clothing.designer.ui.customThumb.CustomThumbRatioPickerDialog
import tshirt.clothing.designer.ui.editing.StickerEraseActivity
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.presentation.PopularCategoryAdapter
import tshirt.clothing.designer.ui.saving.ImageSavingActivity
import tshirt.clothing.designer.ui.tabbedCategories.TabbedCategoryActivity
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.vm.TemplatesViewModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

class HomeFragment : Fragment() {

    companion object {
        /**
         * Shared through the companion so the eraser flow can leave its output here. This class
         * only reads it, in bgEraseResultLauncher, after the eraser screen returns RESULT_OK.
         */
        var bgErasedBitmap : Bitmap? = null
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()
    }

    /**
     * Assigned in onCreateView before initViews runs; any member that touches it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Set in onAttach only when the host activity implements SendCallbackToHome; otherwise it
     * stays null and the menu button does nothing.
     */
    var mSendCallback: SendCallbackToHome? = null
    private var popularAdapter: PopularCategoryAdapter? = null
    private lateinit var searchAdapter: SearchAdapter
    lateinit var searchTagModel: SearchTagsModel
    /**
     * Lazy, so the context is read on first use in initViews, after the fragment is attached.
     */
    private val localStorage: LocalStorage by lazy { LocalStorage(context) }
    /**
     * The pool that searches draw from: one SearchModel for every page of every category, replaced
     * on each categories emission.
     */
    private var tempList: ArrayList<SearchModel> = arrayListOf()
    /**
     * Results currently handed to searchAdapter; each filterTemplates call clears it and then
     * refills it on the main thread.
     */
    internal var searchList = arrayListOf<SearchModel>()
    /**
     * Filled through the update extension from each categories emission and passed to
     * PopularCategoryAdapter.
     */
    private var popularCategories: ArrayList<CategoryModel> = arrayListOf()
    /**
     * Distinct English tag words, used as the search field's dropdown suggestions.
     */
    private var allTagsOfApp: ArrayList<String> = arrayListOf()
    var currentLanguageCode: String = "en"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Must follow the binding assignment, because every step in initViews goes through
        // binding.
        initViews()
        return binding.root
    }

    private fun initViews() {
        // If setting the main top image throws, the alternate drawable is used instead.
        try {
            binding.bgTopIv.setImageResource(R.drawable.ic_home_top_im)
        } catch (_: Exception) {
            binding.bgTopIv.setImageResource(R.drawable.ic_home_top_im_ex)
        }
        // Decides from premium status whether the ad views are shown and filled.
        setupBannerAd()
        binding.tagContainer.setTagTextColor(resources.getColor(R.color.red))
        binding.tagContainer.setTagBackgroundColor(resources.getColor(R.color.white))
        binding.tagContainer.setTagBorderRadius(20.0f)
        binding.tagContainer.setTagTextSize(resources.getDimension(com.intuit.sdp.R.dimen._11sdp))
        binding.tagContainer.setGravity(Gravity.CENTER)
        binding.tagContainer.setHorizontalInterval(resources.getDimension(com.intuit.sdp.R.dimen._1sdp))
        binding.tagContainer.setTheme(-1)
        binding.tagContainer.setIsTagViewClickable(true)
        // Popular categories are laid out as a two-column grid.
        binding.popularCategoryRecycler.layoutManager = GridLayoutManager(context, 2)
        // A result opens as from the home list's T-shirt search (MainFragment's searchAdapter).
        searchAdapter = SearchAdapter(localStorage) { item ->
            val freeVideos =
                if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (item.categoryModel.count / 2).toInt()
            // freeVideos is 3 when the user's country is in premiumLocales; otherwise it is half
            // the category's page count, e.g. count 10 gives 5. Tapped page positions are 1-based,
            // so pages 6 to 10 of that category load locked for a non-premium user.
            activity?.let {
                // The page number goes in as a string, and the locked flag is true only for
                // positions above freeVideos when the user is not premium.
                TemplateUtils.loadTemplate(it, CategoryTemplatedModel(item.categoryModel.name, item.position.toString()),
                    item.position > freeVideos && !Constants.isPremiumUser(), "Templates/TShirtAndroid")
            }
        }
        val progressBar = NewProgressBar(requireContext())
        // The flag is written right away, so the progress dialog appears only on the first ever
        // home visit, whether or not categories arrive during it.
        if (!localStorage.getBoolean("firstTimeHomeScreenDone")) {
            localStorage.putBoolean("firstTimeHomeScreenDone", true)
            progressBar.show()
        }
        // The ViewModel is scoped to this fragment, so its LiveData survives view re-creation
        // within the fragment.
        val model = ViewModelProvider(this)[TemplatesViewModel::class.java]
        // The first-visit dialog closes once the categories have arrived. They are what a search
        // finds (as MainFragment's tshirtTempList) and what Popular lists; a tap opens the category
        // as MainFragment's category list does.
        model.categories.observe(viewLifecycleOwner) {
            // Every emission dismisses the progress dialog and rebuilds the category list, search
            // pool and adapter.
            progressBar.dismiss()
            popularCategories.update(it)
            // Expands each category into pages 1..count. Categories A (count 3) and B (count 2)
            // give A1, A2, A3, B1, B2.
            tempList = ArrayList(it.flatMap { sm -> (1..sm.count).map { i -> SearchModel(position = i.toInt(), categoryModel = sm) } })
            // A new adapter replaces the previous one on each emission; a tapped category opens
            // TabbedCategoryActivity under the T-shirt super category.
            popularAdapter = PopularCategoryAdapter(popularCategories) { category ->
                startActivity(Intent(context, TabbedCategoryActivity::class.java).putExtra("catName", category.name)
                    .putExtra("superCatName", "Templates/TShirtAndroid"))
            }
            binding.popularCategoryRecycler.adapter = popularAdapter
        }
        // The T-shirt tags, read as MainFragment.loadSearchTags reads them, feed the search and the
        // field's suggestions.
        FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
            // On failure nothing happens, so searchTagModel stays uninitialized and
            // filterTemplates shows no results.
            override fun onCompletion(success: Boolean) {
                // Reading and parsing the JSON happens on IO inside lifecycleScope, so the work is
                // cancelled when the fragment is destroyed.
                if (success) lifecycleScope.launch(Dispatchers.IO) {
                    searchTagModel = SearchTagsModel.fromJson(
                        FileManager.shared.readJsonFile(File("${Properties.storagePath}/tags/tags.json")))
                    // Flattens every tag entry into its English word lists and removes duplicates
                    // before they become suggestions.
                    allTagsOfApp.update(searchTagModel.tags.flatMap { tag -> tag.flatMap { words -> words.value.getList("en") } }.distinct())
                    // Views are only touched on the main thread; if the fragment has lost its
                    // context, the field gets a null adapter.
                    withContext(Dispatchers.Main) {
                        binding.searchEdit.setAdapter(context?.let { ArrayAdapter(it, R.layout.layout_search_list_item, allTagsOfApp) })
                    }
                }
            }
        })
        // Each tags emission replaces the chips in the tag container.
        model.tags.observe(viewLifecycleOwner) {
            binding.tagContainer.setTags(it)
        }

        // Each feature button opens MainContainerActivity, and the WHICH_SCREEN_TO_SHOW extra
        // selects which screen it shows; the buttons below follow the same pattern with other
        // constants.
        binding.readyMadeThumbnailsBtn.setOnClickListener {
            val intent =
                Intent(context, MainContainerActivity::class.java)
                    .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.MAIN_SCREEN)
            startActivity(intent)
        }
        binding.customLayoutBtn.setOnClickListener {
            val intent =
                Intent(context, MainContainerActivity::class.java)
                    .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN)
            startActivity(intent)
        }
        binding.draftsLayoutBtn.setOnClickListener {
            val intent = Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
            startActivity(intent)
        }
        binding.coverMakerLayBtn.setOnClickListener {
            val intent = Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.COVER_MAKER)
            startActivity(intent)
        }
        binding.youtubeStoriesLayBtn.setOnClickListener {
            val intent = Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.YOUTUBE_STORIES)
            startActivity(intent)
        }
        binding.youtubePostLayBtn.setOnClickListener {
            val intent = Intent(context, MainContainerActivity::class.java)
                .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.YOUTUBE_POSTS)
            startActivity(intent)
        }
        binding.backgroundEraserLayBtn.setOnClickListener {
            // Opens the cropper with no preset image URI; the outcome is handled by
            // imagePickerLauncherForBgRemover.
            imagePickerLauncherForBgRemover.launch(CropImageContractOptions(null, CropImageOptions()))
        }
        binding.thumbnailBtn.setOnClickListener {
            // Custom thumbnails start from a ratio picker dialog instead of a separate screen.
            CustomThumbRatioPickerDialog.shared.presentPicker(requireContext())
        }

        binding.tagContainer.setOnTagClickListener(object : TagView.OnTagClickListener {
            // A tag tap enters search mode, puts the tag in the field, hides the keyboard and
            // searches at once, without waiting for a dropdown pick.
            override fun onTagClick(position: Int, text: String) {
                binding.cancelTxt.visibility = View.VISIBLE
                binding.headingLayout.visibility = View.GONE
                binding.crossIcSearch.visibility = View.VISIBLE
                binding.searchEdit.clearFocus()
                binding.searchEdit.setText(text)
                binding.searchEdit.hideKeyboard()
                filterTemplates(text)
            }

            // The remaining TagView callbacks are required by the interface, and these chips
            // ignore them.
            override fun onSelectedTagDrag(position: Int, text: String) {

            }

            override fun onTagCrossClick(position: Int) {
            }

            override fun onTagLongClick(position: Int, text: String) {

            }

        })
        // Picking a dropdown suggestion searches with that suggestion's text.
        binding.searchEdit.setOnItemClickListener { parent, _, position, _ ->
            binding.crossIcSearch.visibility = View.VISIBLE
            filterTemplates(parent.getItemAtPosition(position).toString())
        }
        // The cross only empties the field and hides itself; the search results stay on screen
        // until Cancel is pressed.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE
        }
        // Cancel undoes search mode: it clears the text, drops focus, hides the keyboard and
        // restores the heading and home layout in place of the results.
        binding.cancelTxt.setOnClickListener {
            binding.searchEdit.setText("")
            binding.searchEdit.clearFocus()
            val imm: InputMethodManager =
                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
            binding.headingLayout.visibility = View.VISIBLE
            binding.crossIcSearch.visibility = View.GONE
            binding.cancelTxt.visibility = View.GONE
            if (binding.mainLayoutHome.visibility == View.GONE) {
                binding.mainLayoutHome.visibility = View.VISIBLE
            }
            if (binding.searchRecycler.visibility == View.VISIBLE) {
                binding.searchRecycler.visibility = View.GONE
            }
        }
        // Returning false lets the field still handle the touch itself after focus is requested.
        binding.searchEdit.setOnTouchListener { _, _ ->
            binding.searchEdit.requestFocus()
            false
        }

        // Gaining focus switches the screen to search mode. The posted check runs on the next
        // main-loop pass and requests focus again if the field has lost it by then.
        binding.searchEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                binding.headingLayout.visibility = View.GONE
                binding.mainLayoutHome.visibility = View.GONE
                binding.searchRecycler.visibility = View.VISIBLE
                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }
            }
        }
        // The menu tap is forwarded to the host with type "menu" and no visibility value.
        binding.menuIcon.setOnClickListener {
            mSendCallback?.sendDataFromHome("menu", null)
        }
        // Premium users get no action; other users get the premium screen with a slide-in
        // animation.
        binding.icPremiumBtn.setOnClickListener {
            if (Constants.isPremiumUser()) return@setOnClickListener
            val at: Activity? = activity
            if (at != null) {
                at.startActivity(at.getPremiumIntent())
                at.overridePendingTransition(R.anim.slide_in_to_top, 0)
            }
        }
    }

    /**
     * Loops the shine animation by starting it again each time it ends; it keeps running as long
     * as the view exists.
     */
    private fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                binding.animationIv.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Premium users get every ad view hidden. Everyone else gets a native ad, the shine effect,
     * the ad layout with its close icon, and a banner whose unit ID comes from AdConfig.BANNER_ID.
     */
    private fun setupBannerAd() {
        if (Constants.isPremiumUser()) {
            binding.nativeAdView.visibility = View.GONE
            binding.adLayoutHomeFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        } else {
            // Without a context no loader is built, and the safe call below skips loading.
            val adLoader: AdLoader? = context?.let {
                AdLoader.Builder(
                    it,
                    AdConfig.NATIVE_ID
                ).forNativeAd { nativeAd ->
                    binding.nativeAdView.setNativeAd(nativeAd)
                    binding.nativeAdView.visibility = View.VISIBLE
                }
                    .build()
            }
            adLoader?.loadAd(AdRequest.Builder().build())
            // The shine animation only runs for users who see ads.
            shineAnimation()
            binding.adLayoutHomeFragment.visibility = View.VISIBLE
            binding.crossIcHomeAd.visibility = View.VISIBLE

            // The close icon on the ad does not hide the ad; it opens the premium screen.
            binding.crossIcHomeAd.setOnClickListener {
                val at: Activity? = activity
                if (at != null) {
                    at.startActivity(at.getPremiumIntent())
                    at.overridePendingTransition(R.anim.slide_in_to_top, 0)
                }
            }


            // The observer is bound to this view's lifecycle, so it goes with the banner layout it
            // fills.
            AdConfig.BANNER_ID.observe(viewLifecycleOwner) {
                // An empty ID is skipped. Each non-empty ID removes whatever is in the layout
                // first, so the layout holds at most one AdView.
                if (it.isNotEmpty()) {
                    binding.adLayoutHomeFragment.apply {
                        removeAllViews()
                        val adView = AdView(this.context)
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId = it
                        // The banner matches the parent's width and wraps its height, with
                        // 8.toPx() for each of the four remaining layout values.
                        adView.layoutParams = generateLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            8.toPx(),
                            8.toPx(),
                            8.toPx(),
                            8.toPx()
                        )
                        addView(adView)
                        adView.loadAd(AdRequest.Builder().build())
                    }
                }
            }
        }
    }

    /**
     * The host must be an Activity. If it does not implement SendCallbackToHome, the
     * ClassCastException is caught and mSendCallback stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val hostActivity: Activity = context as Activity
        try {
            mSendCallback = hostActivity as SendCallbackToHome

        } catch (e: RuntimeException) {
        }
    }

    /**
     * Implemented by the host activity to receive actions from the home screen.
     */
    interface SendCallbackToHome {
        /**
         * type names the action, for example "menu" from the menu button. visibility may be null.
         */
        fun sendDataFromHome(type: String?, visibility: Int?)
    }

    /**
     * On the first search, the results list gets searchAdapter and a two-column grid with
     * decorations removed; later calls skip this because the adapter is already a SearchAdapter.
     */
    private fun filterTemplates(search: String) {
        if (binding.searchRecycler.adapter !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            binding.searchRecycler.adapter = searchAdapter
            binding.searchRecycler.layoutManager = GridLayoutManager(context, 2)
            binding.searchRecycler.removeItemDecorations()
        }
        // Results replace the home layout while a search is running.
        if (binding.searchRecycler.visibility == View.GONE) {
            binding.searchRecycler.visibility = View.VISIBLE
            binding.mainLayoutHome.visibility = View.GONE
        }
        searchList.clear()
        // Matching runs on IO. The text, tag model, pool and an empty found list go to
        // updateSearchList, and whatever ends up in found is what is shown.
        CoroutineScope(Dispatchers.IO).launch {
            val found = arrayListOf<SearchModel>()
            // Before the tags file has been parsed, found stays empty.
            if(::searchTagModel.isInitialized) {
                updateSearchList(search, searchTagModel, tempList, found)
            }
            // Results are applied on the main thread, because searchList feeds the adapter and the
            // views are updated here.
            launch(Dispatchers.Main) {
                searchList.update(found)
                // Zero results switches back to the home layout and hides the results list.
                if (searchList.size == 0) {
                    binding.mainLayoutHome.visibility = View.VISIBLE
                    binding.searchRecycler.visibility = View.GONE
                }
                searchAdapter.setItems(searchList)
            }
        }
    }


    /*Background remover methods*/

    /*Crops a picked image, builds a mask for it in the background and opens the eraser screen with the result.*/
    val imagePickerLauncherForBgRemover =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // Work starts only for a successful crop that returned a content URI; a cancelled
                // or failed crop does nothing.
                result.uriContent?.let {
                    val progressBar = NewProgressBar(requireContext())
                    progressBar.show()
                    // Decoding, compression and mask building run on IO; the progress dialog stays
                    // up until the UI step below dismisses it.
                    lifecycleScope.launch(Dispatchers.IO) {
                        activity?.contentResolver?.openInputStream(it)?.let {
                            // The picked image is copied to a temporary file so it can be decoded
                            // from a file path.
                            val tempFile =
                                BitmapUtils.shared.createTempFileFromInputStream(inputStream = it)

                            ImageUtils.shared.getCompressedBitmapFromCamera(tempFile.absolutePath)
                                ?.let { compressedBitmapFromCamera ->
                                    var oldW: Int = 0
                                    var oldH: Int = 0
                                    // Clears the previous cropped image and mask in StoreManager,
                                    // then stores the compressed picture as the current original.
                                    StoreManager.setCurrentCropedBitmap(activity, null)
                                    StoreManager.setCurrentCroppedMaskBitmap(activity, null)
                                    StoreManager.setCurrentOriginalBitmap(
                                        activity,
                                        compressedBitmapFromCamera
                                    )
                                    var dupBitmap: Bitmap? = null
                                    var mlAsync: MLCropAsyncTask? = null
                                    // The callback receives the cut-out bitmap from
                                    // MLCropAsyncTask and turns it into the image handed to the
                                    // eraser screen.
                                    mlAsync = MLCropAsyncTask(
                                        { cutOut, hasError, left, top ->
                                            oldW =
                                                compressedBitmapFromCamera.width
                                            oldH =
                                                compressedBitmapFromCamera.height
                                            var oldWidth: Int = oldW
                                            var oldHeight: Int = oldH

                                            // Both pixel arrays hold one int per pixel, e.g. a
                                            // 1080 by 1350 image gives 1,458,000 entries.
                                            val pixels = IntArray(oldWidth * oldHeight)
                                            compressedBitmapFromCamera.getPixels(
                                                pixels,
                                                0,
                                                oldWidth,
                                                0,
                                                0,
                                                oldWidth,
                                                oldHeight
                                            )
                                            val xPixels = IntArray(oldWidth * oldHeight)

                                            val finalMaskBitmap: Bitmap =
                                                Bitmap.createBitmap(
                                                    oldWidth,
                                                    oldHeight,
                                                    Bitmap.Config.ARGB_8888
                                                )
                                            finalMaskBitmap.setPixels(
                                                xPixels,
                                                0,
                                                oldWidth,
                                                0,
                                                0,
                                                oldWidth,
                                                oldHeight
                                            )
                                            // getMask takes the original and a bitmap of the same
                                            // size; its result is used only for its dimensions,
                                            // which the cut-out is scaled to next.
                                            var resultMask: Bitmap =
                                                getMask(
                                                    compressedBitmapFromCamera,
                                                    finalMaskBitmap,
                                                    oldWidth,
                                                    oldHeight
                                                )

                                            // Scales the cut-out to the mask's width and height
                                            // without filtering, so it lines up pixel for pixel
                                            // with the original.
                                            resultMask = Bitmap.createScaledBitmap(
                                                cutOut,
                                                resultMask.width,
                                                resultMask.height,
                                                false
                                            )
                                            dupBitmap = resultMask

                                            // Palette generation, the toast and the screen launch
                                            // run on the UI thread.
                                            activity?.runOnUiThread {
                                                var oneWithAlphaNotNull = false

                                                val palette =
                                                    dupBitmap?.let { Palette.from(it).generate() }

                                                // No dominant swatch is treated as a failed
                                                // detection: the user sees a toast and the eraser
                                                // gets the untouched original instead of the
                                                // cut-out.
                                                if(palette!!.dominantSwatch == null){
                                                    Toast.makeText(
                                                        context,
                                                        "Human detection is failed. Please try again.",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                } else{
                                                    oneWithAlphaNotNull = true
                                                }

                                                Log.v(
                                                    "CheckingOrg__",
                                                    "OriginalBItmap Width:: "
                                                            + dupBitmap?.width + "   Height: " + dupBitmap?.height
                                                )
                                                // The progress dialog is dismissed before the eraser
                                                // opens, whichever bitmap was chosen.
                                                progressBar.dismiss()

                                                if(oneWithAlphaNotNull) {
                                                    // The chosen bitmap reaches StickerEraseActivity
                                                    // through its static field, not through the intent.
                                                    StickerEraseActivity.mainBitmap = dupBitmap
                                                } else{
                                                    StickerEraseActivity.mainBitmap = compressedBitmapFromCamera
                                                }
                                                // The eraser opens with openFrom set to "home", and
                                                // its result comes back to bgEraseResultLauncher.
                                                bgEraseResultLauncher.launch(
                                                    Intent(
                                                        context,
                                                        StickerEraseActivity::class.java
                                                    ).putExtra("openFrom", "home")
                                                )
                                            }
                                        },
                                        activity, null
                                    )
                                    mlAsync.execute()
                                }
                        }
                    }
                }

            }
        }
    /**
     * Registered as a property initializer, because AndroidX needs registerForActivityResult to be
     * called before the fragment is created. On RESULT_OK it hands bgErasedBitmap, when it is set,
     * to ImageSavingActivity through a static field and opens that screen.
     */
    internal val bgEraseResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->

            if(result.resultCode == Activity.RESULT_OK){
                /*Open the saving screen with the erased bitmap, if there is one*/

                bgErasedBitmap?.let {
                    // The saving screen receives the bitmap through its static field instead of an
                    // intent extra.
                    ImageSavingActivity.bitmapToSave = it
                    startActivity(Intent(context, ImageSavingActivity::class.java))
                }
            }
        }
}
