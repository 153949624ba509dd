/*
 * Lists cover sizes in a vertical list and turns the tapped size into the start of an editing
 * session. A tap records the category and canvas size on templateModel, then launches
 * BackgroundChoosingActivity with that size. The result callback reads the returned image path,
 * adds it to the same templateModel as a background ImageModel, and then opens the editor and
 * finishes the host activity inside the interstitial callback. The callback relies on
 * handleCoverSize having set templateModel.size before the launch.
 */
package tshirt.clothing.designer.ui.coverMaker.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.FragmentCoverSizeBinding
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.ui.coverMaker.BackgroundChoosingActivity
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.extensions.startEditing

class CoverSizeFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CoverSizeFragment {
            return CoverSizeFragment()
        }
    }

    private lateinit var binding: FragmentCoverSizeBinding
    /**
     * Created on first use in initViews, which runs from onCreateView while the fragment is
     * attached, so context is available by then.
     */
    private val localStorage: LocalStorage by lazy {
        LocalStorage(context)
    }
    /**
     * Shared by the tap handler and the result callback. The first writes category and size, and
     * the second appends the background view.
     */
    var templateModel = TemplateViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCoverSizeBinding.inflate(inflater, container, false)
        initViews()

        return binding.root
    }

    private fun initViews() {


        val rv = binding.coverRecycler
        rv.layoutManager =  LinearLayoutManager(rv.context)
        val currentTheme = localStorage.getCurrentTheme()
        // The adapter gets the saved theme and calls handleCoverSize with the tapped position and
        // its CoverModel.
        val adapter = CoverCategoryAdapter(currentTheme,
            DataSource.buildCoversDataSource(rv.context),
            ::handleCoverSize,
        )
        rv.adapter = adapter

    }

    private fun handleCoverSize(position: Int, item: CoverModel){
        // The category id is the list position as text, so position 3 gives the id "3".
        templateModel.category = CategoryTemplatedModel( "Cover - " +item.name, position.toString())
        templateModel.size = CGSize(item.width, item.height)

        val intent = Intent(
            binding.coverRecycler.context,
            BackgroundChoosingActivity::class.java
        ).putExtra("model", CGSize(item.width, item.height))
        bgPickerLauncher.launch(intent)

    }

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * created, as the Activity Result API requires. Only an OK result carrying a non-null "data"
     * string is used. Any other result leaves templateModel unchanged.
     */
    private val bgPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("data")?.let { path ->
                    val model = ImageModel()
                    model.imagePath = path
                    model.viewType = ImageType.BACKGROUND
                    model.id = System.currentTimeMillis().toString()

                    // Compute display rect to fit screen while preserving aspect ratio
                    val screenW = SizeUtils.getScreenWidth()
                    // For a 2000×1000 cover on a 1080-wide screen, aspect is 2.0 and displayH is
                    // 540.
                    val aspect = templateModel.size.width / templateModel.size.height
                    val displayH = screenW / aspect
                    val baseRect = CGRect(0.0, 0.0, templateModel.size.width, templateModel.size.height)
                    val displayRect = CGRect(0.0, 0.0, screenW, displayH)
                    model.rect = EditingUtils.resizeRect(baseRect, displayRect, baseRect)

                    templateModel.views.add(model)

                    // Nothing opens if the fragment has no activity. Otherwise the editor starts
                    // and the activity closes inside the callback given to showInterstitial.
                    activity?.let { ac ->
                        AdsManager.shared.showInterstitial(ac) {
                            ac.startEditing(templateModel)
                            ac.finish()
                        }
                    }
                }
            }
        }
}
