/*
 * Lets the user choose a canvas size in inches, either from a horizontal list of preset sizes or
 * by typing a width and height into a dialog, and previews the choice by reshaping a center
 * container to that aspect ratio. Every choice goes through updateCenterContainerSize, which
 * updates the label, the container's dimension ratio and the stored modelToSend. On the next
 * button, that stored size is mapped to a pixel size and a white background image is saved and
 * added as the template's first view. The template model is then handed to the editor and the
 * activity closes.
 */
package tshirt.clothing.designer.ui.customDesign

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.ActivityCustomTemplateBinding
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.customDesign.presentation.CustomTemplateActivityAdapter
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils

class CustomTemplateActivity : BaseActivity() {
    private lateinit var binding: ActivityCustomTemplateBinding
    /**
     * Holds the last chosen size in inches. It is null only until onCreate applies the first
     * preset, so the next button's null guard can only stop taps made before that.
     */
    var modelToSend: CGSize? = null
    /**
     * Filled in across the screen's life: the category is set in onCreate, and the size and
     * background view are set when next is tapped.
     */
    private var templateModel = TemplateViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomTemplateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars, and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Each tap on a preset resizes the preview to that item's width and height strings.
        val adapter = CustomTemplateActivityAdapter(DataSource.buildCustomThumbnailActivityDataSource()) { item ->
            updateCenterContainerSize(item.width, item.height)
        }

        // The first preset is the initial selection, so an empty data source would throw here.
        val model = DataSource.buildCustomThumbnailActivityDataSource()[0]
        binding.ratioText.text = "${model.width} * ${model.height} in"

        updateCenterContainerSize(model.width, model.height)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        onClick()
        templateModel.category = CategoryTemplatedModel("Custom", "1")
    }

    private fun updateCenterContainerSize(width: String, height: String) {
        val container = binding.container
        binding.ratioText.text = "$width * $height in"
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "$width:$height"
        container.layoutParams = params
        // Starting the transition before requestLayout animates the container's change to the new
        // ratio.
        TransitionManager.beginDelayedTransition(container)
        container.requestLayout()
        modelToSend = CGSize(width.toDouble(), height.toDouble())
    }

    private fun onClick(){
        binding.nextBtn.setOnClickListener{
            modelToSend?: return@setOnClickListener
            AnalyticsManager.shared.createNewTapped("Custom", "in")

            // Converts the inch size to the template's pixel size; see calculateSize.
            templateModel.size = calculateSize(CGSize(modelToSend!!.width, modelToSend!!.height))

            // White background bitmap with the default dimensions
            val whiteBitmap = BitmapUtils.shared.createColorBitmap(color = Color.parseColor("#ffffff"))
            val filePath = BitmapUtils.shared.saveCustomStickerBitmap(whiteBitmap)

            val backgroundImageModel = ImageModel()

            backgroundImageModel.imagePath = filePath
            backgroundImageModel.viewType = ImageType.BACKGROUND
            backgroundImageModel.id = System.currentTimeMillis().toString()

            // For a 1100 x 850 template the ratio is about 1.294, so on a 1080-wide screen
            // heightNew is about 834.5.
            val ratio = templateModel.size.width / templateModel.size.height
            val heightNew = SizeUtils.getScreenWidth() / ratio

            val templateRect = CGRect(0.0, 0.0, templateModel.size.width, templateModel.size.height)
            // The background starts as the full template rect and is resized against a
            // screen-width rect with the same aspect ratio.
            backgroundImageModel.rect = EditingUtils.resizeRect(
                templateRect,
                CGRect(0.0, 0.0, SizeUtils.getScreenWidth(), heightNew),
                templateRect)

            templateModel.views.add(backgroundImageModel)

            // Calling finish after opening the editor removes this screen, so going back from the
            // editor does not return here.
            startEditing(templateModel)
            finish()
        }

        binding.backBtn.setOnClickListener{
            onBackPressed()
        }

        binding.addCustomSizeButton.setOnClickListener { onAddCustomRatioClicked() }
    }

    /**
     * Width is compared first, so 2 x 1 matches but 1 x 2 does not. A matching pair is swapped for
     * a fixed pixel size, for example 11 x 8.5 becomes 1100 x 850. Any other size, such as a
     * custom 5 x 7, comes back unchanged as 5.0 x 7.0.
     */
    private fun calculateSize(size: CGSize): CGSize{
        var cgSize = size

        if(cgSize.isEqual(1.0, 1.0)){
            cgSize = CGSize(1000.0, 1000.0)
        } else if(cgSize.isEqual(2.0, 1.0)){
            cgSize = CGSize(2000.0, 1000.0)
        } else if(cgSize.isEqual(2.0, 3.0)){
            cgSize = CGSize(1200.0, 1800.0)
        } else if(cgSize.isEqual(3.0, 1.0)){
            cgSize = CGSize(1800.0, 600.0)
        } else if(cgSize.isEqual(3.0, 2.0)){
            cgSize = CGSize(1800.0, 1200.0)
        } else if(cgSize.isEqual(3.0, 4.0)){
            cgSize = CGSize(1500.0, 2000.0)
        } else if(cgSize.isEqual(4.0, 1.0)){
            cgSize = CGSize(2000.0, 500.0)
        } else if(cgSize.isEqual(4.0, 3.0)){
            cgSize = CGSize(2000.0, 1500.0)
        } else if(cgSize.isEqual(5.0, 4.0)){
            cgSize = CGSize(2000.0, 1600.0)
        } else if(cgSize.isEqual(16.0, 9.0)){
            cgSize = CGSize(1280.0, 720.0)
        } else if(cgSize.isEqual(40.0, 21.0)){
            cgSize = CGSize(1280.0, 672.0)
        } else if(cgSize.isEqual(205.0, 78.0)){
            cgSize = CGSize(1280.0, 487.0)
        }
        else if(cgSize.isEqual(8.75, 4.25)){
            cgSize = CGSize(875.0, 425.0)
        }
        else if(cgSize.isEqual(10.75, 4.75)){
            cgSize = CGSize(1075.0, 475.0)
        }
        else if(cgSize.isEqual(9.3, 8.25)){
            cgSize = CGSize(930.0, 825.0)
        }
        else if(cgSize.isEqual(11.0, 8.5)){
            cgSize = CGSize(1100.0, 850.0)
        }

        return cgSize
    }

    private fun onAddCustomRatioClicked() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // The layout is inflated without a parent because the dialog supplies its own container
        // through setView.
        val dialogLayout = inflater.inflate(R.layout.dialog_add_custom_ratio, null)
        builder.setView(dialogLayout)

        val editTextWidth = dialogLayout.findViewById<EditText>(R.id.editTextWidth)
        val editTextHeight = dialogLayout.findViewById<EditText>(R.id.editTextHeight)

        builder.setTitle("Type size in inches")
        builder.setPositiveButton("Add") { _, _ ->
            val width = editTextWidth.text.toString()
            val height = editTextHeight.text.toString()
            // Only sizes that read as numbers above zero go on to updateCenterContainerSize.
            if ((width.toDoubleOrNull() ?: 0.0) > 0 && (height.toDoubleOrNull() ?: 0.0) > 0) {
                updateCenterContainerSize(width, height)
            }else{
                // Empty text, text that is not a number, and zero or negative values all end here,
                // and the preview keeps its previous size.
                Toast.makeText(applicationContext, "Invalid Input", Toast.LENGTH_SHORT).show()
            }
        }
        // Cancelling only closes the dialog, so the current size stays as it was.
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }
}
