/*
 * Lets the user start a blank shirt design in one of two ways: by tapping a preset size in a
 * two-column grid, or by typing a width and height in a dialog. Both paths turn the chosen
 * proportions into a canvas size with calculateSize and save a white bitmap as the background
 * image. That image is placed as an ImageModel sized to the screen width, and the activity then
 * opens the editor with templateModel and finishes. A tap goes through modelToSend, which
 * updateCenterContainerSize fills just before it is read. Both paths share the single
 * templateModel, whose category initViews sets to Custom.
 */
package tshirt.clothing.designer.ui.customDesign

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.ActivityCustomShirtTemplatesBinding
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.customDesign.presentation.CustomShirtTemplatesAdapter
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils

class CustomShirtTemplatesActivity : AppCompatActivity() {

    lateinit var binding: ActivityCustomShirtTemplatesBinding
    private var templateModel = TemplateViewModel()
    /**
     * Holds the last chosen preset size, parsed from the item's width and height strings. It stays
     * null until updateCenterContainerSize runs.
     */
    var modelToSend: CGSize? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomShirtTemplatesBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initViews()
    }

    private fun initViews(){
        binding.backIcon.setOnClickListener { onBackPressed() }


        // On a tap the item's size is stored first, so the null check below passes for any item
        // whose strings parse.
        val adapter = CustomShirtTemplatesAdapter(DataSource.buildCustomShirtsDataSource()) { item ->
            updateCenterContainerSize(item.width, item.height)
            if(modelToSend!=null){
                // Preset proportions are mapped to pixel dimensions, so 16 and 9 become 1280×720.
                templateModel.size = calculateSize(CGSize(modelToSend!!.width, modelToSend!!.height))

                // Create a blank bitmap with white color
                val whiteBitmap = BitmapUtils.shared.createColorBitmap(
                    color = Color.parseColor("#ffffff")
                )

                // Save the entire bitmap as a sticker image
                val stickerPath = BitmapUtils.shared.saveCustomStickerBitmap(whiteBitmap)

                val model = ImageModel()
                model.imagePath = stickerPath
                model.viewType = ImageType.BACKGROUND
                model.id = System.currentTimeMillis().toString()

// Compute display rect to fit screen while preserving aspect ratio
                val screenW = SizeUtils.getScreenWidth()
                // Width over height sets the displayed height. A 1280×720 canvas on a 1080-wide
                // screen gives aspect of about 1.78 and displayH of 607.5.
                val aspect = templateModel.size.width / templateModel.size.height
                val displayH = screenW / aspect
                val baseRect = CGRect(0.0, 0.0, templateModel.size.width, templateModel.size.height)
                val displayRect = CGRect(0.0, 0.0, screenW, displayH)
                model.rect = EditingUtils.resizeRect(baseRect, displayRect, baseRect)


                templateModel.views.add(model)
                // The editor receives a model holding one background view, and this screen then
                // closes.
                startEditing(templateModel)
                finish()
            }
        }


        // Builds the data source a second time only to read its first entry, so the list must not
        // be empty.
        val firstItem = DataSource.buildCustomShirtsDataSource().get(0)
        updateCenterContainerSize(firstItem.width, firstItem.height)

        binding.recycler.adapter =  adapter
        binding.recycler.layoutManager = GridLayoutManager(this, 2)


        // Set after the adapter is created but before any tap or dialog can run, so both paths
        // send category Custom with id 1.
        templateModel.category =  CategoryTemplatedModel( "Custom", "1")


        binding.addCustomSizeButton.setOnClickListener {
            // A fresh dialog and layout are built on every press of the button.
            val builder = AlertDialog.Builder(this@CustomShirtTemplatesActivity)
            val view = LayoutInflater.from(this@CustomShirtTemplatesActivity).inflate(R.layout.layout_custom_size_dialog,null,false)
            builder.setView(view)

            val dialog = builder.create()
            view.findViewById<AppCompatButton>(R.id.nextBtnDialog).setOnClickListener {

                // An empty, unreadable or zero field shows an error and keeps the dialog open.
                // Only when both fields hold sizes does the dialog close and the editor open.
                if((view.findViewById<EditText>(R.id.widthEdit).text.toString().toDoubleOrNull() ?: 0.0) <= 0){
                    view.findViewById<EditText>(R.id.widthEdit).error = "Enter a Width"
                }else if((view.findViewById<EditText>(R.id.heightEdit).text.toString().toDoubleOrNull() ?: 0.0) <= 0){
                    view.findViewById<EditText>(R.id.heightEdit).error = "Enter a Height"
                }else{
                    dialog.dismiss()
                    templateModel.size = calculateSize(CGSize(view.findViewById<EditText>(R.id.widthEdit).text.toString().toDouble(),
                        view.findViewById<EditText>(R.id.heightEdit).text.toString().toDouble()))

                    // Create a blank bitmap with white color
                    val whiteBitmap = BitmapUtils.shared.createColorBitmap(
                        color = Color.parseColor("#ffffff")
                    )

                    // Save the entire bitmap as a sticker image
                    val stickerPath = BitmapUtils.shared.saveCustomStickerBitmap(whiteBitmap)

                    val model = ImageModel()
                    model.imagePath = stickerPath
                    model.viewType = ImageType.BACKGROUND
                    model.id = System.currentTimeMillis().toString()

// Compute display rect to fit screen while preserving aspect ratio
                    val screenW = SizeUtils.getScreenWidth()
                    // Uses the same fit-to-screen-width placement as the preset path, so a typed
                    // size keeps its own proportions on screen.
                    val aspect = templateModel.size.width / templateModel.size.height
                    val displayH = screenW / aspect
                    val baseRect = CGRect(0.0, 0.0, templateModel.size.width, templateModel.size.height)
                    val displayRect = CGRect(0.0, 0.0, screenW, displayH)
                    model.rect = EditingUtils.resizeRect(baseRect, displayRect, baseRect)


                    templateModel.views.add(model)

                    startEditing(templateModel)
                    finish()
                }

            }
            // Cancel, and with setCancelable also back or an outside touch, closes the dialog
            // without touching templateModel.
            view.findViewById<AppCompatButton>(R.id.cancelBtnDialog).setOnClickListener{
                dialog.dismiss()
            }
            dialog.setCancelable(true)
            // Any exception from styling or showing the dialog is printed rather than thrown.
            try{
                if(dialog.window!=null){
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                dialog.show()
            }catch (e : Exception){
                e.printStackTrace()
            }

        }


    }
    private fun updateCenterContainerSize(width: String, height: String){
        modelToSend = CGSize(width.toDouble(), height.toDouble())
    }
    /**
     * Tests the proportions against a fixed list with isEqual, in order, and returns the first
     * matching pixel size. Input that matches nothing, such as 7 and 5, is returned as given.
     */
    private fun calculateSize(ratio: CGSize): CGSize{
        var factor = ratio
        if(ratio.isEqual(1.0,1.0)){
            factor = CGSize(1000.0, 1000.0)
        }
        else if(ratio.isEqual(2.0,1.0)){
            factor = CGSize(2000.0, 1000.0)
        }
        else if(ratio.isEqual(2.0,3.0)){
            factor = CGSize(1200.0, 1800.0)
        }
        else if(ratio.isEqual(3.0,1.0)){
            factor = CGSize(1800.0, 600.0)
        }
        else if(ratio.isEqual(3.0,2.0)){
            factor = CGSize(1800.0, 1200.0)
        }
        else if(ratio.isEqual(3.0,4.0)){
            factor = CGSize(1500.0, 2000.0)
        }
        else if(ratio.isEqual(4.0,1.0)){
            factor = CGSize(2000.0, 500.0)
        }
        else if(ratio.isEqual(4.0,3.0)){
            factor = CGSize(2000.0, 1500.0)
        }
        else if(ratio.isEqual(5.0,4.0)){
            factor = CGSize(2000.0, 1600.0)
        }
        else if(ratio.isEqual(16.0,9.0)){
            factor = CGSize(1280.0, 720.0)
        }
        else if(ratio.isEqual(40.0,21.0)){
            factor = CGSize(1280.0, 672.0)
        }
        else if(ratio.isEqual(205.0,78.0)){
            factor = CGSize(1280.0, 487.0)
        }
        else if(ratio.isEqual(8.75,4.25)){
            factor = CGSize(875.0, 425.0)
        }
        else if(ratio.isEqual(10.75,4.75)){
            factor = CGSize(1075.0, 475.0)
        }
        else if(ratio.isEqual(9.3,8.25)){
            factor = CGSize(930.0, 825.0)
        }
        else if(ratio.isEqual(11.0,8.5)){
            factor = CGSize(1100.0, 850.0)
        }

        return factor
    }

}
