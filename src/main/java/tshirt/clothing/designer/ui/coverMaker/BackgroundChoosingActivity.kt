/*
 * Lets the user pick a background for a canvas of a given size, either from category tabs filled
 * by a view model or by importing and cropping a gallery or camera image. The activity needs a
 * serialized CGSize under "model" in its intent and finishes at once without it. Every chosen
 * bitmap goes to ImageCroppingActivity through a static field, and when that activity returns OK,
 * the bitmap held in bgErasedBitmap is saved off the main thread and its file path is returned to
 * the caller under "data".
 */
package tshirt.clothing.designer.ui.coverMaker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.options
import com.canhub.cropper.setAspectRatio
import com.canhub.cropper.setImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityBackgroundChoosingBinding
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.ImageUtils
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.background.vm.BackgroundsViewModel
import tshirt.clothing.designer.ui.coverMaker.presentation.BackgroundChoosingFragment
import tshirt.clothing.designer.ui.coverMaker.presentation.BackgroundTabsAdapter
import tshirt.clothing.designer.ui.editing.presentation.StickersFragment
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.utils.NewProgressBar

class BackgroundChoosingActivity : BaseActivity(),
    BackgroundChoosingFragment.SendBackgroundToBackgroundChoosingActivity {
    lateinit var binding: ActivityBackgroundChoosingBinding
    lateinit var bgModelSelected: CGSize
    private lateinit var tabAdapter: BackgroundTabsAdapter

    companion object {
        /**
         * Shared across instances and read only when the cropping activity returns OK; this class
         * never assigns it, so its value comes from elsewhere.
         */
        var bgErasedBitmap: Bitmap? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundChoosingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Returning right after finish skips initViews and getBackgrounds, so the lateinit
        // bgModelSelected is never read when the extra is absent.
        if (intent.hasExtra("model")) {
            bgModelSelected = intent.getSerializableExtra("model") as CGSize
            initViews()
            getBackgrounds()
        } else {
            finish()
            return
        }
    }

    private fun initViews() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // Created before getBackgrounds starts observing, so the isInitialized check in the
        // observer passes on the normal path.
        tabAdapter = BackgroundTabsAdapter(supportFragmentManager)
        binding.backgroundsViewPager.adapter = tabAdapter
        binding.stickersTabLayout.setupWithViewPager(binding.backgroundsViewPager)
        binding.backgroundsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The safe cast yields null for pages of any other fragment type, so only
                // StickersFragment pages are initialized on selection.
                val stickersFragment = tabAdapter.getItem(position) as? StickersFragment
                stickersFragment?.initViews()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.importBtnStickers.setOnClickListener {
            // Any exception from launching the picker is swallowed, so a failed launch leaves the
            // screen unchanged with no message.
            try {
                bgImagePickerLauncher.launch(
                    options {
                        setImageSource(includeGallery = true, includeCamera = true)
                        // Locks the crop frame to the canvas proportions, e.g. a 1200 by 1500
                        // canvas gives a 1200:1500 ratio; fractional sizes are truncated by toInt.
                        setAspectRatio(bgModelSelected.width.toInt(), bgModelSelected.height.toInt())
                    }
                )
            } catch (exception: Exception) {
            }
        }
    }

    private fun getBackgrounds() {
        val viewModel = ViewModelProvider(this)[BackgroundsViewModel::class.java]
        viewModel.backgrounds.observe(this) { models ->
            if (::tabAdapter.isInitialized) {
                // Each emission replaces both lists, building one BackgroundChoosingFragment per
                // category, then resets to the first tab and hides the loading indicator.
                tabAdapter.categories.update(models)
                tabAdapter.fragments.update(models.map { BackgroundChoosingFragment.newInstance(it) }.toMutableList())
                tabAdapter.notifyDataSetChanged()
                binding.backgroundsViewPager.currentItem = 0
                binding.backgroundLoadingIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Reached from BackgroundChoosingFragment through the interface and from the crop result; the
     * bitmap travels through a static field while the canvas size goes as intent extras.
     */
    override fun sendBackgroundNow(data: Bitmap) {
        ImageCroppingActivity.bitmapToInsert = data
        val intent = Intent(this, ImageCroppingActivity::class.java)
        intent.putExtra("width", bgModelSelected.width).putExtra("height", bgModelSelected.height)
        bgEraseResultLauncher.launch(intent)
    }

    private fun backgroundChosen(bitmap: Bitmap) {
        val progressBar = NewProgressBar(this)
        progressBar.show()
        // The save runs on the IO dispatcher, and the result is set and the activity finished on
        // Main, after the progress bar is dismissed.
        lifecycleScope.launch(Dispatchers.IO) {
            val selectedImagePath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap)
            launch(Dispatchers.Main) {
                progressBar.dismiss()
                val intent = Intent()
                intent.putExtra("data", selectedImagePath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private val bgImagePickerLauncher = registerForActivityResult(CropImageContract()) {
        if (it.isSuccessful) {
            val uriContent = it.uriContent
            if (uriContent != null) {
                try {
                    // The cropped image is copied to a temporary file and then compressed from
                    // that path; if the stream or bitmap is null, or anything throws, nothing
                    // reaches the user beyond a printed stack trace.
                    val fileStream = contentResolver.openInputStream(uriContent)
                    if (fileStream != null) fileStream.use {
                        val file = BitmapUtils.shared.createTempFileFromInputStream(fileStream)
                        val compressedBitmap = ImageUtils.shared.getCompressedBitmap(file.absolutePath)
                        if (compressedBitmap != null) {
                            sendBackgroundNow(compressedBitmap)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Only an OK result with a non-null bgErasedBitmap leads to saving; any other outcome keeps
     * this screen open for another choice.
     */
    private val bgEraseResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            bgErasedBitmap?.let { backgroundChosen(it) }
        }
    }
}
