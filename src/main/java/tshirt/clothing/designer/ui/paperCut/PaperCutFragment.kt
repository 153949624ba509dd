/*
 * Lists cut-file designs in three tabs, indexed 0 to 2, fed by the paper-cut, laser-cut and
 * sublimation LiveData of PaperCutViewModel, and saves a chosen design's downloaded file to a
 * location the user picks. A sublimation design can also be opened in the editor. Each observer
 * caches its data and rebuilds the list only when its tab is showing; a tab click rebuilds it
 * through setupTabDataSource. Downloads go through TemplateUtils.loadTemplateForOtherCategories,
 * whose completion builds a path under Properties.storagePath and hands it to fileSaver.
 * parentPathName, set during tab setup, picks that path's folder and extension.
 */
package tshirt.clothing.designer.ui.paperCut

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.io.File
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.FragmentPaperCutBinding
import tshirt.clothing.designer.extensions.centreOnSquareTemplate
import tshirt.clothing.designer.extensions.removeItemDecorations
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.CreateDocumentContract
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.homeScreen.fragments.SaveCustomizeDialogFragment
import tshirt.clothing.designer.ui.homeScreen.presentation.MainTabsAdapter
import tshirt.clothing.designer.ui.paperCut.presentation.CutChildAdapter
import tshirt.clothing.designer.ui.paperCut.vm.PaperCutViewModel
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.templates.presentation.TemplatesParentAdapter
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerBottomMargin
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerViewMargin

class PaperCutFragment : Fragment() {

    /**
     * Set in onCreateView; the fileSaver callback also reads binding.root to anchor its Snackbar.
     */
    lateinit var binding: FragmentPaperCutBinding
    private var sectionAdapter: TemplatesParentAdapter? = null

    /**
     * A val filled in place, so the same list object is what setupTabDataSource hands to
     * TemplatesParentAdapter.
     */
    private val sublimationCutCategories = mutableListOf<CategoryModel>()
    /**
     * Holds an empty CategoryModel until the first LiveData emission arrives, so an early tab
     * setup shows that default.
     */
    private var paperCutCategory: CategoryModel = CategoryModel()
    private var laserCutCategory: CategoryModel = CategoryModel()

    /**
     * Read when a download completes rather than when the item is clicked, so it reflects
     * whichever tab set it last.
     */
    var  parentPathName : String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentPaperCutBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // Scoped to this fragment, and observed with viewLifecycleOwner so the callbacks stop once
        // the view, and with it binding, is destroyed.
        val viewModel = ViewModelProvider(this).get(PaperCutViewModel::class.java)
        viewModel.paperCutCategory.observe(viewLifecycleOwner) {
            paperCutCategory = it
            // Data for a tab that is not showing is only cached; it appears when that tab is next
            // selected.
            if (currentTab == 0) {
                setupTabDataSource()
            }
        }
        viewModel.laserCutCategory.observe(viewLifecycleOwner) {
            laserCutCategory = it
            if (currentTab == 1) {
                setupTabDataSource()
            }
        }
        viewModel.sublimationCutCategories.observe(viewLifecycleOwner) {
            sublimationCutCategories.update(it)
            if (currentTab == 2) {
                setupTabDataSource()
            }
        }

        binding.run {
            tabsRecycler.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The adapter gets currentTab to mark the selected tab, and a tap on the already
                // selected tab is ignored, so the list is not rebuilt needlessly.
                adapter = MainTabsAdapter(DataSource.paperCutTabsSource(context), currentTab) { position ->
                    if (currentTab != position) {
                        currentTab = position
                        setupTabDataSource()
                        smoothScrollToPosition(position)
                    }
                }
                addItemDecoration(RecyclerViewMargin(6))
            }
        }
    }

    private fun setupTabDataSource() {
        // Only the Sublimation tab names a folder of its own; the paper and laser tabs save zips.
        parentPathName = ""
        // Only the Sublimation tab's list spaces its sections; each setup starts with none.
        binding.recycler.removeItemDecorations()
        // Each branch builds a new adapter. A currentTab outside 0 to 2 keeps the old adapter,
        // with its decorations already removed.
        when (currentTab) {
            0 -> binding.run {
                recycler.apply {
                    // Both grid tabs route clicks to the same save flow; only the category model
                    // they show differs.
                    adapter = CutChildAdapter { model, position ->
                        downloadPaperCutLaserCutFiles(model, position)
                    }.apply {
                        setParentTabName("")
                        setModel(paperCutCategory)
                    }
                    // Two columns for the paper and laser tabs.
                    layoutManager = GridLayoutManager(context, 2)
                }
            }
            1 -> binding.run {
                recycler.apply {
                    adapter = CutChildAdapter { model, position ->
                        downloadPaperCutLaserCutFiles(model, position)
                    }.apply {
                        setParentTabName("")
                        setModel(laserCutCategory)
                    }
                    layoutManager = GridLayoutManager(context, 2)
                }
            }
            2 -> binding.run {
                recycler.apply {
                    adapter = TemplatesParentAdapter().apply {
                        parentTabName = "Printables/Sublimations"
                        // Copies the adapter's tab name so the sublimation save path is built
                        // under the same folder.
                        parentPathName = parentTabName
                        setValue(sublimationCutCategories)
                        onClickListener = { model, position ->
                            val catModel =
                                CategoryTemplatedModel(model.name, position.toString())
                            activity?.run {
                                // The catModel built above is wrapped again with the same name and
                                // position. The premium flag is true only from position 2 on for a
                                // user who is not premium, so positions 0 and 1 give false.
                                saveCustomizeBottomDialog(CategoryTemplatedModel(catModel.categoryName,position.toString()), position > 1 && !Constants.isPremiumUser(),position)
                            }
                        }
                    }
                    layoutManager = LinearLayoutManager(context)
                    // The bottom spacing applies only while this tab shows; the next setup removes
                    // it.
                    addItemDecoration(RecyclerBottomMargin(20))
                }
            }
        }
    }

    /**
     * Downloads a paper or laser item into the fixed "Printables" folder and then asks the user
     * where to save it. The item's position becomes its file name, so item 3 of "PaperCut" is
     * saved from Printables/PaperCut/3.zip.
     */
    private fun downloadPaperCutLaserCutFiles(model: CategoryModel, position: Int) {
        val catModel = CategoryTemplatedModel(model.name, position.toString())
        // Same rule as the sublimation tab: for a user who is not premium, position 0 or 1 gives
        // false and position 2 gives true.
        val isPremium: Boolean = position > 1 && !Constants.isPremiumUser()
        TemplateUtils.loadTemplateForOtherCategories(
            requireActivity(), catModel, "Printables", isPremium,object :
                TemplateUtils.TemplateListener {
                override fun onCompletion(path: String) {
                    // This path is always under "/Printables/". The paper and laser tabs, the only
                    // callers, leave parentPathName empty, so with category "PaperCut" and fileName
                    // "3" it is storagePath/Printables/PaperCut/3.zip.
                    val filePath = Properties.storagePath
                        .plus("/Printables/")
                        .plus(catModel.categoryName)
                        .plus("/")
                        .plus(catModel.fileName+(when (parentPathName) {
                                "WatercolorStickers" -> {

                                    ".png"
                                }
                                "Printables/Sublimations" -> {

                                    "/"+(
                                        catModel.fileName)+".png"
                                }
                                else -> {

                                    ".zip"
                                }
                            }))
                    // The pair is the category name plus the local file path. An exception from
                    // launching is only logged, so the user sees nothing.
                    try {
                        fileSaver.launch(Pair(catModel.categoryName, filePath))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The result's first value is opened as the local source file,
     * and its Uri is the write target.
     */
    private val fileSaver =
        registerForActivityResult(CreateDocumentContract()) { pair: Pair<String?, Uri?> ->
            if (pair.second == null) return@registerForActivityResult
            try {
                // A null first value makes !! throw, and the catch below turns that into the
                // failure toast.
                val file = File(pair.first!!)
                val output = context?.contentResolver?.openOutputStream(pair.second!!)
                // Reads the whole file into memory and writes it out in one call; use closes the
                // stream even if the write throws.
                output?.use { out ->
                    out.write(file.readBytes())
                    out.flush()
                }

                val snack =
                    Snackbar.make(binding.root, "Saving Successful!", Snackbar.LENGTH_LONG)
                        .setAction("Open folder") {
                            run {
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW);
                                    // Asks a viewer to open the saved document's Uri as a
                                    // directory. If no activity can do that, the catch shows
                                    // "Failed to open".
                                    intent.setDataAndType(pair.second, "vnd.android.document/directory");
                                    startActivity(intent);
                                } catch (e: Exception) {
                                    System.out.print(e.localizedMessage)
                                    context?.let {
                                        it.showToast(
                                            "Failed to open"
                                        )
                                    }
                                }
                            }
                        }
                        .setActionTextColor(Color.WHITE)
                val snackBarView: View = snack.view
                val textView: TextView =
                    snackBarView.findViewById(com.google.android.material.R.id.snackbar_text)
                // Grey background with white message and action text.
                snackBarView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#696969"))
                textView.setTextColor(Color.WHITE)
                snack.show()
            } catch (e: Exception) {
                // Any failure while copying or building the Snackbar ends here, with a generic
                // toast.
                context?.let { it.showToast("Something went wrong...") }
            }
        }

    /**
     * Shows the sublimation item's dialog. Button 0 downloads the item and saves it through
     * fileSaver; button 1 downloads it and opens it in EditingActivity.
     */
    private fun saveCustomizeBottomDialog(
        catModel: CategoryTemplatedModel,
        isPremium: Boolean, position: Int
    ) {
        val fragment = SaveCustomizeDialogFragment()
        fragment.setListener { buttonId ->
            when (buttonId) {
                0 -> {
                    TemplateUtils.loadTemplateForOtherCategories(
                        requireActivity(), catModel, parentPathName, isPremium,
                        object :
                            TemplateUtils.TemplateListener {
                            override fun onCompletion(path: String) {

                                // Only the sublimation tab opens this dialog, so with
                                // parentPathName "Printables/Sublimations", category "Flowers" and
                                // fileName "4", the path is
                                // storagePath/Printables/Sublimations/Flowers/4/4.png.
                                val filePath = Properties.storagePath
                                    .plus("/")
                                    .plus(parentPathName)
                                    .plus("/")
                                    .plus(catModel.categoryName)

                                    .plus("/")
                                    .plus(catModel.fileName+(when (parentPathName) {
                                        "WatercolorStickers" -> {

                                            ".png"
                                        }
                                        "Printables/Sublimations" -> {

                                            "/"+(
                                                    catModel.fileName)+".png"
                                        }

                                        else -> {
                                            ".zip"
                                        }
                                    }))

                                System.out.print(filePath)
                                try {
                                    // The dialog is dismissed before the picker is launched.
                                    fragment.dismiss()
                                    fileSaver.launch(Pair(catModel.categoryName, filePath))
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
                        requireActivity(),
                        catModel,
                        parentPathName,
                        isPremium,
                        object : TemplateUtils.TemplateListener {
                            override fun onCompletion(path: String) {
                                // replace changes every "svg" substring in the path, not just the
                                // extension, so ".../a.svg" becomes ".../a.png".
                                val cachePath = path.replace("svg", "png")
                                // Build a single-image template for the editor
                                val templateModel = TemplateViewModel()
                                templateModel.category = CategoryTemplatedModel("Custom", "0")
                                val imageModel = ImageModel()
                                // Strips storagePath so the stored image path is relative to it.
                                imageModel.imagePath = cachePath.replace(Properties.storagePath, "")
                                // The current time in milliseconds serves as a unique id for the
                                // single image.
                                imageModel.id = System.currentTimeMillis().toString()
                                imageModel.centreOnSquareTemplate()
                                templateModel.views.add(imageModel)
                                // The canvas is square, 1080 by 1080.
                                templateModel.size = CGSize(1080.0, 1080.0)
                                // EditingActivity receives the template through this static field,
                                // so it must be set before the activity starts; the png path also
                                // goes as an extra.
                                Constants.templateModel = templateModel
                                startActivity(
                                    Intent(context, EditingActivity::class.java).putExtra("pngPath", cachePath)
                                )
                                fragment.dismiss()
                            }
                        })

                }
            }
        }
        // The dialog appears only when the fragment's context is an AppCompatActivity; otherwise
        // the listener is set but nothing is shown.
        if (context is AppCompatActivity)
            fragment.show((context as AppCompatActivity).supportFragmentManager, fragment.tag)
    }


    companion object {
        /**
         * A companion field is shared by all instances and outlives the fragment, so a recreated
         * fragment opens on the last selected tab.
         */
        var currentTab = 0

        @JvmStatic
        fun newInstance(): PaperCutFragment {
            return PaperCutFragment()
        }
    }
}
