/*
 * Takes a CoverModel from the intent, sizes the container to its width:height ratio and shows a
 * paged grid of custom SVG layouts. Picking a layout (after premium and reward-ad checks) loads
 * that SVG from assets as clip views in the container. Tapping a clip opens a background picker,
 * and its result fills that clip. Next shows an interstitial, then renders the container to a
 * bitmap, saves it as a background ImageModel inside templateModel and opens the editor. loadSvg
 * reads the container's width, so it relies on coverModel being set and the container being laid
 * out.
 */
package tshirt.clothing.designer.ui.customThumb

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityCustomThumbnailEditingBinding
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.showPremiumContentDialog
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.extensions.startPremiumIntent
import tshirt.clothing.designer.extensions.updateDimensionRatio
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.helpers.svg.SVGBuilder
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.coverMaker.BackgroundChoosingActivity
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel
import tshirt.clothing.designer.ui.customThumb.presentation.ThumbnailEditingActivityAdapter
import tshirt.clothing.designer.ui.customThumb.view.PathClip
import tshirt.clothing.designer.ui.customThumb.view.PathClipView
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.ui.utils.recyclerview.layout.PagerLayoutManager
import tshirt.clothing.designer.ui.utils.recyclerview.layout.PagerSnapHelper

class CustomThumbnailEditingActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomThumbnailEditingBinding
    lateinit var localStorage: LocalStorage
    private lateinit var recyclerAdapter: ThumbnailEditingActivityAdapter
    /**
     * Stays null only when the extra is missing or of another type, in which case onCreate
     * finishes; later code uses !! on that basis.
     */
    private var coverModel: CoverModel? = null
    /**
     * Built up across calls: loadSvg sets the category, then startSavingThumbnail sets the size
     * and appends the background view.
     */
    private var templateModel = TemplateViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomThumbnailEditingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root by the system bar insets so content is not drawn under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        localStorage = LocalStorage(this)
        try {
            // A missing or wrongly typed extra throws here, and the empty catch leaves coverModel
            // null for the check below.
            coverModel = intent.getSerializableExtra("model") as CoverModel
        } catch (_: Exception) {

        }
        if (coverModel == null) {
            finish()
            return
        }
        binding.container.updateDimensionRatio(
            CGSize(
                coverModel!!.width,
                coverModel!!.height
            ), binding.containerParent
        )
        binding.container.setOnPathClipViewListener(object : PathClipView.PathClipViewInterface {
            override fun onImageChoose(view: PathClip) {
                // Sends the tapped clip's own pixel size as the "model" extra; bgPickerLauncher
                // receives the chosen image.
                bgPickerLauncher.launch(
                    Intent(
                        this@CustomThumbnailEditingActivity,
                        BackgroundChoosingActivity::class.java
                    )
                        .putExtra("model", CGSize(view.width.toDouble(), view.height.toDouble()))
                )
            }

        })
        val recycler = binding.recycler
        // The lambda returns 2 for every position, whatever the position is.
        recycler.layoutManager = PagerLayoutManager(4, fun(position: Int): Int {
            return 2
        })
        // The callback gets the tapped position. Free items, or any item for a premium user, load
        // at once.
        recyclerAdapter = ThumbnailEditingActivityAdapter() { len: Int ->
            if (recyclerAdapter.isPremiumItem(len) && !Constants.isPremiumUser) {
                // The unlock dialog appears only when AdConfig allows it and the user's country is
                // not in premiumLocales; otherwise the user goes straight to the premium screen.
                if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                    this@CustomThumbnailEditingActivity.showPremiumContentDialog(
                        {
                            startActivity(this.getPremiumIntent())
                            overridePendingTransition(R.anim.slide_in_to_top, 0)
                        },
                        {
                            // Loads the layout only when the reward ad reports success, and shows
                            // a toast otherwise.
                            AdsManager.shared.showUnlockAd(
                                AdConfig.rewardAdEnabled,
                                this
                            ) { success: Boolean ->
                                if (success) {
                                    loadSvg(len)
                                } else {
                                    this.showToast(
                                        recycler.resources.getString(
                                            R.string.failed_to_load_ad
                                        )
                                    )
                                }
                            }
                        })
                } else {
                    this.startPremiumIntent()
                }
            } else {
                loadSvg(len)
            }
        }
        recycler.adapter = recyclerAdapter
        // The snap helper and the indicator both attach to the same recycler, so paging and the
        // indicator stay in step.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recycler)
        binding.indicator.attachToRecyclerView(recycler)
        onClick()
    }

    private fun onClick() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.nextBtn.setOnClickListener {
            // An empty container means no layout has been loaded yet, so there is nothing to
            // render.
            if (binding.container.childCount == 0) {
                this.showToast(resources.getString(R.string.select_template))
                return@setOnClickListener
            }
            // Saving runs in the interstitial's callback, so it happens only after the ad flow
            // returns.
            AdsManager.shared.showInterstitial(this) {
                startSavingThumbnail()
            }
        }
    }

    /**
     * The position is 0-based and the asset files are 1-based: position 0 reads 1.svg from the
     * folder named after the cover's width and height.
     */
    fun loadSvg(position: Int) {
        val index = position + 1
        templateModel.category = CategoryTemplatedModel("Custom", "$index")
        // Clears clips from any previously chosen layout so that the new layout replaces it rather
        // than stacking on it.
        binding.container.removeAllViews()
        val svg = SVGBuilder()
        svg.readFromAsset(assets, "customSvg/${coverModel!!.width}*${coverModel!!.height}/$index.svg")
        val svgPaths = svg.paths
        for (pathPaint in svgPaths.pathPaintLengths) {
            val bound = RectF()
            pathPaint.path.computeBounds(bound, true)
            // rect is the whole SVG's size. containerRect keeps the container's width and derives
            // the height from the cover ratio: a 1080-wide container with a 16:9 cover gives 1080
            // / (16/9) = 607.5.
            val rect =
                CGRect(0.0, 0.0, svgPaths.bounds.width().toDouble(), svgPaths.bounds.height().toDouble())
            val containerRect = CGRect(
                0.0,
                0.0,
                binding.container.width.toDouble(),
                binding.container.width.toDouble() / (coverModel!!.width.toDouble() / coverModel!!.height)
            )
            // EditingUtils.resizeRect receives the SVG size, the container size and this path's
            // bounds; its result sets the clip's position and size.
            val clipRect = EditingUtils.resizeRect(rect, containerRect, CGRect(bound))
            val matrix = Matrix()
            // Maps the path's bounds into a box 2 px narrower on each side and 1 px shorter at top
            // and bottom than clipRect. START scales uniformly and aligns the path to the
            // top-left.
            matrix.setRectToRect(
                bound,
                RectF(2f, 1f, clipRect.width.toFloat() - 2, clipRect.height.toFloat() - 1),
                Matrix.ScaleToFit.START
            )
            // This changes the path in place, so the clip view gets coordinates already fitted to
            // clipRect.
            pathPaint.path.transform(matrix)
            binding.container.addClipView(pathPaint.path, clipRect)
        }
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val bgPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val path = result.data?.getStringExtra("data")
                // A result without the "data" string leaves the clip unchanged.
                binding.container.updateImage(path ?: return@registerForActivityResult)
            }
        }

    fun startSavingThumbnail() {
        // A null bitmap does nothing, so the user stays on this screen.
        binding.container.createBitmap { it ->
            if (it != null) {
                templateModel.size =
                    calculateSize(CGSize(coverModel!!.width, coverModel!!.height))
                // Saves the rendered bitmap through BitmapUtils.shared and keeps the returned path
                // as the image source.
                val path = BitmapUtils.shared.saveCustomStickerBitmap(it)
                val model = ImageModel().apply {
                    imagePath = path
                    viewType = ImageType.BACKGROUND
                    // The current time in milliseconds serves as the view id.
                    id = System.currentTimeMillis().toString()
                    // Fits the cover into a rectangle as wide as the screen with the cover's
                    // ratio: a 2x3 cover on a 1080-wide screen gives 1080 x 1620.
                    rect =
                        EditingUtils.resizeRect(
                            CGRect(0.0, 0.0, coverModel!!.width, coverModel!!.height),
                            CGRect(
                                0.0,
                                0.0,
                                SizeUtils.screenWidth.toDouble(),
                                SizeUtils.screenWidth.toDouble() / (coverModel!!.width.toDouble() / coverModel!!.height)
                            ),
                            CGRect(0.0, 0.0, coverModel!!.width, coverModel!!.height)
                        )
                }
                templateModel.views.add(model)
                this@CustomThumbnailEditingActivity.startEditing(templateModel)
                // Finishing here means Back from the editor does not return to this screen.
                finish()
            }
        }
    }

    /**
     * Turns a cover ratio into an output size in pixels: for example 16x9 gives 1280x720, and
     * 205x78 gives 1280x487, which stays close to that ratio.
     */
    private fun calculateSize(currentSize: CGSize): CGSize {
        return when {
            currentSize.isEqual(1.0, 1.0) -> {
                CGSize(1000.0, 1000.0)
            }

            currentSize.isEqual(2.0, 1.0) -> {
                CGSize(2000.0, 1000.0)
            }

            currentSize.isEqual(2.0, 3.0) -> {
                CGSize(1200.0, 1800.0)
            }

            currentSize.isEqual(3.0, 1.0) -> {
                CGSize(1800.0, 600.0)
            }

            currentSize.isEqual(3.0, 2.0) -> {
                CGSize(1800.0, 1200.0)
            }

            currentSize.isEqual(3.0, 4.0) -> {
                CGSize(1500.0, 2000.0)
            }

            currentSize.isEqual(4.0, 1.0) -> {
                CGSize(2000.0, 500.0)
            }

            currentSize.isEqual(4.0, 3.0) -> {
                CGSize(2000.0, 1500.0)
            }

            currentSize.isEqual(5.0, 4.0) -> {
                CGSize(2000.0, 1600.0)
            }

            currentSize.isEqual(16.0, 9.0) -> {
                CGSize(1280.0, 720.0)
            }

            currentSize.isEqual(40.0, 21.0) -> {
                CGSize(1280.0, 672.0)
            }

            currentSize.isEqual(205.0, 78.0) -> {
                CGSize(1280.0, 487.0)
            }


            else -> {
                // Sizes not in the list are returned unchanged, so the cover's own numbers become
                // the output size.
                currentSize
            }
        }
    }
}
