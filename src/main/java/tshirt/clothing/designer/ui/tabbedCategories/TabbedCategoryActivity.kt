/*
 * Shows the template categories of one parent group as swipeable pages and reacts when an item on
 * a page is picked. onCreate reads the starting category and the parent group from the intent,
 * then observes the matching list in TemplatesViewModel. The first list to arrive fills
 * categoryList, builds the pager adapter and selects the starting page; after that, page changes
 * keep the title in step. A pick arrives through sendData. It either hands the item to
 * TemplateUtils.loadTemplate or opens a bottom sheet that saves the downloaded file through a
 * document picker or opens it in EditingActivity as a square image template. parentTabName lives
 * in the companion object, so every instance shares it and it keeps its value between launches.
 */
package tshirt.clothing.designer.ui.tabbedCategories

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.databinding.ActivityTabbedCategoryBinding
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.centreOnSquareTemplate
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.CreateDocumentContract
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.paperCut.vm.PaperCutViewModel
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.tabbedCategories.presentation.TabbedCategoriesAdapter
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.TemplateModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.templates.vm.TemplatesViewModel
import tshirt.clothing.designer.ui.utils.DownloadTemplateProgressDialog
import tshirt.clothing.designer.ui.utils.NewProgressBar

class TabbedCategoryActivity : BaseActivity(), TabbedTemplatesFragment.SendDataInterface {

    /**
     * Set in onCreate before any view is touched; every other method reaches the views through it.
     */
    private lateinit var binding: ActivityTabbedCategoryBinding
    /**
     * Guards the one-time pager setup in dataObtained, so later emissions of the observed list
     * neither rebuild the adapter nor reset the page.
     */
    var isFirstTimeDone = false;

    /**
     * Built once in dataObtained over categoryList; null until the first list arrives.
     */
    var mAdapter: TabbedCategoriesAdapter? = null

    /**
     * Index into categoryList of the page on screen; -1 means none, and setCategoryName then shows
     * nothing. It comes from the "catId" extra, is replaced by a "catName" match, and then follows
     * page swipes.
     */
    private var currentlySelectedCategory: Int = -1

    companion object {
        /**
         * Parent group that picks the observed list, the premium rule and the file paths. Because
         * it sits in the companion, a launch without the "superCatName" extra keeps the value from
         * the previous launch, which starts as "Sublimations"; a null extra becomes "Logos".
         */
        var parentTabName: String = "Sublimations"
    }

    /**
     * Filled in place by the update extension on the first delivery; the adapter is handed this
     * same list.
     */
    private val categoryList: MutableList<CategoryModel> = mutableListOf()

    /**
     * Created on first use by setCategoryName, which reads the saved app language from it.
     */
    private val localStorage by lazy {
        LocalStorage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabbedCategoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.backBtn.setOnClickListener {
            finish()
        }

        // Starting page index; without this extra the field stays -1 unless a "catName" match is
        // found later.
        if (intent.hasExtra("catId")) {
            this.currentlySelectedCategory = intent.getIntExtra("catId", -1)
        }

        if (intent.hasExtra("superCatName")) {
            parentTabName = intent.getStringExtra("superCatName") ?: "Logos"
        }

        // Both view models are scoped to this activity, so they are kept across configuration
        // changes.
        val vm = ViewModelProvider(this).get(TemplatesViewModel::class.java)
        val vmPaperCut = ViewModelProvider(this).get(PaperCutViewModel::class.java)

        // Only these four group names have a data source. Any other parentTabName observes
        // nothing, so the pager stays empty. Every branch feeds dataObtained in the same way.
        when (parentTabName) {
            "Monograms" -> {
                vm.monograms.observe(this) {
                    dataObtained(it)
                }
            }

            "Templates/TShirtAndroid" -> {
                vm.categories.observe(this) {
                    dataObtained(it)
                }
            }

            "Sublimations" -> {
                vm.sublimations.observe(this) {
                    dataObtained(it)
                }
            }
            "SVG" -> {
                vm.svgs.observe(this) {
                    dataObtained(it)
                }
            }


        }

    }

    // Copies the file at the first path to the document picked by the user
    private val fileSaver = registerForActivityResult(CreateDocumentContract()) {
        // A null second value in the result skips everything, with no message. The whole source
        // file is read into memory and written in one call.
        try {
            if (it.second != null) {
                val file = File(it.first)
                val stream = contentResolver.openOutputStream(it.second!!)
                stream?.use { out ->
                    out.write(file.readBytes())
                    out.flush()
                }
                // The snackbar's action tries to open the saved document's URI with a directory
                // type; if that fails, a toast is shown.
                val snackbar = Snackbar.make(
                    binding.root,
                    "Saving Successful!",
                    Snackbar.LENGTH_LONG
                ).setAction("Open folder") { _ ->
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(it.second, "vnd.android.document/directory")
                        startActivity(intent)
                    } catch (e: Exception) {
                        print(e.localizedMessage)
                        showToast("Failed to open")
                    }

                }
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                val textView =
                    snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                // Grey background with white message and action text.
                snackbarView.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#696969"))
                textView.setTextColor(Color.WHITE)
                snackbar.show()
            }
        } catch (e: Exception) {
            // Any failure, such as a missing source file or an unopenable URI, ends in this
            // generic toast.
            showToast("Something went wrong...")
        }

    }

    private fun dataObtainedPaperCut(categories: List<CategoryModel>?) {
        if (!isFirstTimeDone) {
            isFirstTimeDone = true
            categoryList.update(categories!!)
            if (intent.hasExtra("catName")) {
                currentlySelectedCategory = categoryList.indexOfFirst {
                    it.name == intent.getStringExtra("catName")
                }
            }
            mAdapter =
                TabbedCategoriesAdapter(
                    supportFragmentManager,
                    categoryList
                )
            binding.viewPager.adapter = mAdapter
            binding.indicator.attachToPager(binding.viewPager)
            binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    this@TabbedCategoryActivity.currentlySelectedCategory = position
                    setCategoryName()
                }
            })
            runOnUiThread {
                binding.viewPager.setCurrentItem(currentlySelectedCategory)
                setCategoryName()
            }
        }

    }

    /**
     * Turns the first observed list into pages; later deliveries are ignored because
     * isFirstTimeDone stays true. The list is asserted non-null. A "catName" extra wins over
     * "catId": its index replaces the earlier one, and when no category has that name,
     * indexOfFirst gives -1.
     */
    private fun dataObtained(categories: List<CategoryModel>?) {
        if (!isFirstTimeDone) {
            isFirstTimeDone = true
            categoryList.update(categories!!)
            if (intent.hasExtra("catName")) {
                currentlySelectedCategory = categoryList.indexOfFirst {
                    it.name == intent.getStringExtra("catName")
                }
            }
            mAdapter =
                TabbedCategoriesAdapter(
                    supportFragmentManager,
                    categoryList
                )
            // The indicator is attached only after the adapter is set, so it can read the page
            // count.
            binding.viewPager.adapter = mAdapter
            binding.indicator.attachToPager(binding.viewPager)
            // Swipes keep currentlySelectedCategory and the title in step; only onPageSelected
            // does any work.
            binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    this@TabbedCategoryActivity.currentlySelectedCategory = position
                    setCategoryName()
                }
            })
            // ViewPager clamps a -1 index to the first page. setCategoryName still skips the title
            // while the field holds -1.
            runOnUiThread {
                binding.viewPager.setCurrentItem(currentlySelectedCategory)
                setCategoryName()
            }
        }

    }

    /**
     * Uses the translation for the language saved in LocalStorage when the category has one, and
     * otherwise displayName. For example, with a saved "fr" and trans containing "fr", that entry
     * is shown. An index of -1, or one past the end of the list, leaves the title as it was.
     */
    private fun setCategoryName() {
        if (currentlySelectedCategory != -1 && currentlySelectedCategory < categoryList.size) {
            val category = categoryList[currentlySelectedCategory]
            val lang = localStorage.getString(LocalStorage.islanguage)
            binding.categoryName.text = if (category.trans.containsKey(lang))
                category.trans[lang]
            else
                category.displayName
        }
    }

    /**
     * Called by a TabbedTemplatesFragment page with the picked position and its category; the
     * position, as text, is the model's second value. The position also sets the lock for
     * non-premium users. In "Templates/TShirtAndroid" and the default branch, positions 0 to 3 are
     * free and 4 or more are locked. In "Printables/Sublimations" only 0 and 1 are free, so
     * position 2 is already locked.
     */
    override fun sendData(data: Int, modelToSend: CategoryModel) {

        val templateModel = CategoryTemplatedModel(modelToSend.name, data.toString())

        if (parentTabName == "Templates/TShirtAndroid") {
            TemplateUtils.loadTemplate(
                this,
                templateModel,
                data > 3 && !Constants.isPremiumUser,
                parentTabName
            )
        } else if (parentTabName == "Printables/Sublimations") {
            saveCustomizeBottomDialogForSublimationPNGs(
                CategoryTemplatedModel(templateModel.categoryName, data.toString()),
                data > 1 && !Constants.isPremiumUser,
                data
            )
        } else {
            saveCustomizeBottomDialog(
                CategoryTemplatedModel(templateModel.categoryName, data.toString()),
                data > 3 && !Constants.isPremiumUser,
                data
            )
        }


    }

    /**
     * Bottom sheet for the sublimation group. Choice 0 downloads the item and saves it through the
     * document picker. Choice 1 downloads it and opens it in the editor.
     */
    private fun saveCustomizeBottomDialogForSublimationPNGs(
        catModel: CategoryTemplatedModel,
        isPremium: Boolean,
        position: Int
    ) {
        val bottomSheetDialogFragment = SaveCustomizeDialogFragment()
        bottomSheetDialogFragment.setListener {
            when (it) {
                0 -> {
                    TemplateUtils.loadTemplateForOtherCategories(
                        this,
                        catModel,
                        parentTabName,
                        isPremium,
                        object : TemplateUtils.TemplateListener {
                            override fun onCompletion(path: String) {
                                // "Printables/Sublimations" adds a folder level named after the
                                // file, so the name appears twice in the path;
                                // "WatercolorStickers" gets a plain .png and every other group
                                // gets .zip.
                                val extenstion = when {
                                    parentTabName.equals("WatercolorStickers") -> {
                                        ".png"
                                    }

                                    parentTabName.equals("Printables/Sublimations") -> {
                                        "/${catModel.fileName}.png"
                                    }

                                    else -> {
                                        ".zip"
                                    }
                                }
                                // With parentTabName "Printables/Sublimations", category "Floral"
                                // and file name "2", this gives
                                // storagePath/Printables/Sublimations/Floral/2/2.png.
                                val filePath =
                                    "${Properties.storagePath}/${parentTabName}/${catModel.categoryName}/${catModel.fileName}${extenstion}"
                                print(filePath)
                                try {
                                    // The sheet is closed before the picker opens; an error while
                                    // launching is only printed.
                                    bottomSheetDialogFragment.dismiss()
                                    fileSaver.launch(
                                        Pair(
                                            catModel.categoryName,
                                            filePath
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        },
                        true
                    )
                }

                1 -> {
                    TemplateUtils.loadTemplateForOtherCategories(
                        this,
                        catModel,
                        parentTabName,
                        isPremium,
                        object : TemplateUtils.TemplateListener {
                            override fun onCompletion(path: String) {
                                // Swaps every occurrence of "svg" in the path, so ".../logo.svg"
                                // becomes ".../logo.png".
                                val newPath = path.replace("svg", "png")
                                val templateViewModel =
                                    tshirt.clothing.designer.ui.templates.model.TemplateViewModel()
                                // Builds a new 1080 by 1080 template under the "Custom" category
                                // holding a single image. The image path is stored relative to
                                // Properties.storagePath, because every occurrence of that prefix
                                // is removed.
                                templateViewModel.category = CategoryTemplatedModel("Custom", "0")
                                val model = tshirt.clothing.designer.ui.templates.model.ImageModel()
                                model.imagePath = newPath.replace(Properties.storagePath, "")
                                model.id = System.currentTimeMillis().toString()
                                model.centreOnSquareTemplate()
                                templateViewModel.views.add(model)
                                templateViewModel.size = CGSize(1080.0, 1080.0)
                                // EditingActivity gets this model through the shared
                                // Constants.templateModel; only the absolute PNG path travels in
                                // the intent, as "pngPath".
                                Constants.templateModel = templateViewModel
                                startActivity(
                                    Intent(
                                        this@TabbedCategoryActivity,
                                        EditingActivity::class.java
                                    ).putExtra(
                                        "pngPath",
                                        newPath
                                    )
                                )
                                bottomSheetDialogFragment.dismiss()
                            }
                        }
                    )

                }
            }
        }
        // The sheet is shown only when this activity is an AppCompatActivity, using the sheet's
        // own tag as the fragment tag.
        this.let {
            if (it is AppCompatActivity) {
                bottomSheetDialogFragment.show(it.supportFragmentManager, bottomSheetDialogFragment.tag);
            }
        }
    }

    /**
     * Same two choices as the sublimation sheet, for all other groups, without the extra folder
     * level. The save path is storagePath/group/category/fileName.png for "WatercolorStickers" and
     * .zip otherwise.
     */
    private fun saveCustomizeBottomDialog(
        catModel: CategoryTemplatedModel,
        isPremium: Boolean,
        position: Int
    ) {
        val bottomSheetDialogFragment = SaveCustomizeDialogFragment()
        bottomSheetDialogFragment.setListener {
            when (it) {
                0 -> {
                    TemplateUtils.loadTemplateForOtherCategories(
                        this,
                        catModel,
                        parentTabName,
                        isPremium,
                        object : TemplateUtils.TemplateListener {
                            override fun onCompletion(path: String) {
                                // The extension is kept without its dot; the path template below
                                // adds it.
                                val extenstion = when {
                                    parentTabName.equals("WatercolorStickers") -> {
                                        "png"
                                    }

                                    else -> {
                                        "zip"
                                    }
                                }
                                try {
                                    bottomSheetDialogFragment.dismiss()
                                    fileSaver.launch(
                                        Pair(
                                            catModel.categoryName,
                                            "${Properties.storagePath}/${parentTabName}/${catModel.categoryName}/${catModel.fileName}${".${extenstion}"}"
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    )
                }

                1 -> {
                    TemplateUtils.loadTemplateForOtherCategories(
                        this,
                        catModel,
                        parentTabName,
                        isPremium,
                        object : TemplateUtils.TemplateListener {
                            override fun onCompletion(path: String) {
                                // Passing false keeps the match case-sensitive, as in the
                                // sublimation sheet.
                                val newPath = path.replace("svg", "png", false)
                                val templateViewModel =
                                    tshirt.clothing.designer.ui.templates.model.TemplateViewModel()
                                templateViewModel.category = CategoryTemplatedModel("Custom", "0")
                                val model = tshirt.clothing.designer.ui.templates.model.ImageModel()
                                model.imagePath = newPath.replace(Properties.storagePath, "")
                                model.id = System.currentTimeMillis().toString()
                                model.centreOnSquareTemplate()
                                templateViewModel.views.add(model)
                                templateViewModel.size = CGSize(1080.0, 1080.0)
                                Constants.templateModel = templateViewModel
                                startActivity(
                                    Intent(
                                        this@TabbedCategoryActivity,
                                        EditingActivity::class.java
                                    ).putExtra(
                                        "pngPath",
                                        newPath
                                    )
                                )
                                bottomSheetDialogFragment.dismiss()
                            }
                        }
                    )
                }
            }
        }
        bottomSheetDialogFragment.show(supportFragmentManager, bottomSheetDialogFragment.tag)


    }

    /**
     * Downloads one template's files behind a progress dialog that cannot be cancelled, then hands
     * the result to loadTemplateJson. On an error it opens showErrorDialog, whose Retry calls this
     * method again with the same model.
     */
    private fun loadTemplate(model: CategoryTemplatedModel) {
        val progressDialog = DownloadTemplateProgressDialog()
        progressDialog.isCancelable = false
        // Shown with an empty tag.
        progressDialog.show(supportFragmentManager, "")

        FileManager.shared.fetchTemplate(
            model,
            object : FileManager.StorageFileListener {
                override fun onCompletion(status: Boolean) {
                    // Dismissing is wrapped so that a failure to dismiss does not stop the result
                    // from being handled.
                    try {
                        progressDialog.dismiss()
                    } catch (e: Exception) {

                    }
                    if (status) {
                        loadTemplateJson(this@TabbedCategoryActivity, model)
                    } else {
                        showToast(resources.getString(R.string.something_went_wrong))
                    }
                }

                override fun onProgress(progress: Long) {
                    // Progress arrives as a Long and is cut to an Int for the dialog.
                    progressDialog.setProgress(progress.toInt())
                }

                override fun onError(errorTitle: String, errorMessage: String) {

                    try {
                        progressDialog.dismiss()
                    } catch (e: Exception) {

                    }
                    showErrorDialog(errorTitle, errorMessage, model)

                }

            },
            this,
            parentTabName
        )
    }

    /**
     * Fills the custom error layout with the given title and body. Retry starts loadTemplate again
     * before closing this dialog.
     */
    fun showErrorDialog(errorTitle: String, errorMessage: String, model: CategoryTemplatedModel) {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(view)
        val alertDialog = builder.create()
        view.findViewById<AppCompatTextView>(R.id.errorHeading).text =
            errorTitle
        view.findViewById<AppCompatTextView>(R.id.errorBody).text = errorMessage

        view.findViewById<AppCompatTextView>(R.id.retryBtn).setOnClickListener {
            loadTemplate(model)
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(true)
        try {
            // The transparent window background lets the layout's own shape show; a missing window
            // or a failed show is only printed.
            val window = alertDialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads and parses the template JSON on the IO dispatcher, then on the main thread finds the
     * label fonts that are listed in FontModel but not on the device. With none missing it opens
     * the editor at once. Otherwise it first downloads those fonts behind a progress bar and opens
     * the editor only if the download succeeds. The coroutine runs in lifecycleScope, so it is
     * cancelled when the activity is destroyed.
     */
    fun loadTemplateJson(context: Context, model: CategoryTemplatedModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The file sits at storagePath/category/fileName/ followed by the name built by
                // append. Unlike the save paths, this path has no parent group folder.
                val templateJson =
                    FileManager.shared.readJsonFile(
                        File(
                            "${Properties.storagePath}/${model.categoryName}/${model.fileName}/${
                                model.fileName.append(".json")
                            }"
                        )
                    )
                val template = TemplateModel.fromJson(templateJson)
                launch(Dispatchers.Main) {
                    val nonDownloadedFonts = mutableListOf<Font>()
                    // A label is checked only when its trimmed family matches a FontModel entry; a
                    // label with no font description, or with an unlisted family, is skipped. The
                    // font list is loaded again for each label.
                    val labels = template.document.objects.view.subviews.label
                    labels.forEach { label ->
                        val fontFamily = FontModel.load(false).find { font ->
                            font.fontFamily == label.fontDescription?.family?.trim()
                        }
                        // Two labels that use the same missing font add it twice.
                        if (fontFamily != null && !fontFamily.exists) {
                            nonDownloadedFonts.add(fontFamily)
                        }
                    }
                    // The editor receives a TemplateViewModel built from the parsed template and
                    // the category model.
                    if (nonDownloadedFonts.size == 0) {
                        context.startEditing(
                            TemplateViewModel.fromTemplate(
                                template,
                                model
                            )
                        )
                    } else {
                        // The progress bar stays up until the downloader reports completion or an
                        // error.
                        val progressBar = NewProgressBar(context)
                        progressBar.show()
                        FontDownloader().downloadFonts(
                            context,
                            nonDownloadedFonts,
                            object : FileManager.StorageFileListener {
                                // A false status closes the bar and shows a generic toast instead
                                // of opening the editor.
                                override fun onCompletion(status: Boolean) {
                                    progressBar.dismiss()
                                    if (status) {
                                        context.startEditing(
                                            TemplateViewModel.fromTemplate(
                                                template,
                                                model
                                            )
                                        )
                                    } else {
                                        context.showToast(resources.getString(R.string.something_went_wrong))
                                    }
                                }

                                override fun onProgress(progress: Long) {
                                    progressBar.progress = progress.toInt()
                                }

                                // Download errors show only the message text; the title is not
                                // used.
                                override fun onError(errorTitle: String, errorMessage: String) {
                                    progressBar.dismiss()
                                    context.showToast(errorMessage)
                                }
                            })
                    }
                }
            } catch (e: Exception) {
                // A failure while reading or parsing the file ends in a generic toast, posted on
                // the main thread.
                launch(Dispatchers.Main) {
                    context.showToast(resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

}
