/*
 * Runs the design editor: onCreate takes the template from Constants.templateModel, draws its
 * images and labels as stickers in a StickerView, then wires the options widget, the bottom
 * widgets and the toolbar buttons. Touch callbacks from StickerView and ScrollStickerView open or
 * refresh the options widget, and the widget sends its edits back through updateStickerValues.
 * Image changes go through crop-picker launchers, and their URIs are handled on Dispatchers.IO by
 * helpers such as replaceImageFromUri and addStickerFromUri. Back and next both render the canvas
 * with createBitmap and pass the bitmap to a draft or save callback.
 */
package tshirt.clothing.designer.ui.editing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.options
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.ActivityEditingBinding
import tshirt.clothing.designer.extensions.toPx
import tshirt.clothing.designer.extensions.updateDimensionRatio
import tshirt.clothing.designer.extensions.generateLayoutParams
import tshirt.clothing.designer.extensions.loadDrawable
import tshirt.clothing.designer.extensions.showAlert
import tshirt.clothing.designer.extensions.showBackPressedDialog
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.ImageUtils
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.background.BackgroundPickerDialog
import tshirt.clothing.designer.ui.draft.model.DraftModel
import tshirt.clothing.designer.ui.editing.presentation.StickersFragment
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.saving.model.SaveTemplateModel
import tshirt.clothing.designer.ui.stickerView.DrawableSticker
import tshirt.clothing.designer.ui.stickerView.ScrollStickerView
import tshirt.clothing.designer.ui.stickerView.Sticker
import tshirt.clothing.designer.ui.stickerView.StickerView
import tshirt.clothing.designer.ui.stickerView.TextSticker
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.templates.model.LabelModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

class EditingActivity : BaseActivity(), StickersFragment.SendStickerToEditingAct {
    companion object{
        /**
         * Lives in the companion, so it is shared by every instance. Whatever writes it before the
         * erase screen returns RESULT_OK decides the new image of the current sticker, and a null
         * value leaves the sticker unchanged.
         */
        var bgErasedBitmap : Bitmap? = null
    }
    /**
     * The launcher is registered in a field initializer, so registration happens while the
     * activity is constructed, before it starts, as AndroidX requires. The launchers further down
     * follow the same rule.
     */
    val bgEraseResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            bgErasedBitmap?.let { binding.stickerView.updateStickerImage(it) }
        }
    }
    /**
     * Assigned only in onCreate. Any read before that, or after the early finish below, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateModel: TemplateViewModel

    lateinit var binding: ActivityEditingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // update padding for edge-to-edge design
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The assignment inside let yields Unit, which is not null, so run executes only when
        // Constants.templateModel is null. It then finishes and returns before any code below can
        // read the unset templateModel.
        Constants.templateModel?.let {
            templateModel = it
        } ?: run {
            finish()
            return
        }

        // Moves the canvas when the options panel is shown or hidden. For a tall template, say 800
        // by 1200, GONE gives margins of 60 top and 100 bottom, and a visible panel gives -40 top
        // and 200 bottom, all passed through toPx. For a wide or square template only the bottom
        // margin changes, so the top margin keeps its current value.
        binding.optionsWidget.setOnClipOptionViewState { state ->
            if(state == View.GONE){
                binding.stickerView.hideEditing()
            }
            val layoutParams = binding.stickerView.layoutParams as ConstraintLayout.LayoutParams
            if(templateModel.size.height > templateModel.size.width){
                layoutParams.topMargin = if(state == View.GONE) 60.toPx() else (-40).toPx()
                layoutParams.bottomMargin = if(state == View.GONE) 100.toPx() else 200.toPx()
            }else{
                layoutParams.bottomMargin = if(state == View.GONE) 100.toPx() else 200.toPx()
            }
            binding.stickerView.layoutParams = layoutParams
        }
        binding.optionsWidget.setOnClipOptionChanged { operation, sticker ->
            binding.stickerView.updateStickerValues(operation, sticker)
        }
        binding.stickerView.apply {
            // Fixes the canvas aspect ratio to the template size, so sticker rects taken from the
            // template keep their proportions.
            updateDimensionRatio(templateModel.size,binding.root)
            isConstrained = true
            onStickerOperationListener = object : StickerView.OnStickerOperationListener {
                override fun onStickerAdded(sticker: Sticker) {

                }

                override fun onStickerClicked(sticker: Sticker,view: StickerView) {

                }

                override fun onStickerDeleteClicked(view: StickerView) {
                    binding.optionsWidget.hideWidget()
                }

                override fun onStickerEditClicked(sticker: Sticker,view: StickerView) {
                    binding.optionsWidget.showWidget(sticker,true)
                }

                // Resets the sticker, redraws it, then reuses onStickerValueUpdated so an open
                // options widget shows the reset values.
                override fun onStickerResetClicked(sticker: Sticker,view: StickerView) {
                    sticker.resetSticker()
                    view.invalidate()
                    onStickerValueUpdated(sticker,view)
                }

                // A tap on an empty spot closes the widget and opens the background picker.
                override fun onNoneStickerClicked(view: StickerView) {
                    binding.optionsWidget.hideWidget()
                    showBackgroundDialogNow()
                }

                // The widget opens on touch only in editing mode, but the view is redrawn in both
                // modes.
                override fun onStickerTouchedDown(sticker: Sticker,view: StickerView) {
                    if(view.isEditing){
                        binding.optionsWidget.showWidget(sticker)
                    }
                    view.invalidate()
                }

                override fun onStickerZoomProgress(sticker: Sticker,view: StickerView) {
                    if(view.isEditing){
                        binding.optionsWidget.publishSticker(sticker)
                    }
                }

                override fun onStickerZoomFinished(sticker: Sticker) {

                }

                override fun onStickerValueUpdated(sticker: Sticker,view: StickerView) {
                    if(view.isEditing){
                        binding.optionsWidget.publishSticker(sticker)
                    }
                }

                override fun onStickerFlipped(sticker: Sticker) {

                }
                // Image stickers open the crop picker, whose result goes to imagePickerLauncher.
                // Every other sticker opens the text dialog, prefilled from currentSticker rather
                // than from the sticker argument. Exceptions thrown by launch are swallowed, so a
                // failed launch does nothing.
                override fun onStickerChangeData(sticker: Sticker, view: StickerView) {
                    if (sticker is DrawableSticker) {
                        try {
                            imagePickerLauncher.launch(
                                options {
                                    changeStickerImage(sticker)
                                }
                            )
                        } catch (e: Exception){

                        }
                    }  else {
                        val existingText = (binding.stickerView.currentSticker as? TextSticker)?.text

                        EditingUtils.changeTextInSticker(
                            existingText,
                            supportFragmentManager,
                            stickerTextChanged(view))
                    }
                }

                override fun onStickerDuplicateClicked(sticker: Sticker,view: StickerView) {
                    val duplicateSticker = sticker.cloneSticker(view.context)
                    // Places the copy one index above the highest existing one. For indices 0, 2
                    // and 5 the copy gets 6, and with no stickers maxOfOrNull returns null, so the
                    // copy gets 0 + 1 = 1.
                    duplicateSticker.index = (view.stickers.maxOfOrNull { it.index } ?: 0) + 1
                    binding.stickerView.addStickerWithoutScale(duplicateSticker)
                }
            }


        }
        Properties.lastOpenedBackgroundCategory = -1
        // Rendering runs before the widgets and listeners are set up, so the canvas already holds
        // the template stickers when the first tap arrives.
        renderTemplate(templateModel)
        setupBottomWidgets()
        onClick()
    }
    /**
     * Set only in addEmojiStickerFlow. Every dismiss call is wrapped in try, because before the
     * first pick this property is unset and reading it throws.
     */
    private lateinit var stickerPicker: StickersDialogFragment

    override fun onBackPressed() {
        // The first action saves a draft, logs the analytics event and then leaves. The second
        // action leaves without saving.
        showBackPressedDialog(
            {saveDraft()
                AnalyticsManager.shared.draftSaved()
            super.onBackPressed()},
            {super.onBackPressed()},
        )
    }

    /**
     * Shows a progress bar, builds a DraftModel from the template category and size, and keeps the
     * template's draftId when it has one. Each template sticker adds its draftModel, and the
     * rendered canvas bitmap, together with the model and the progress bar, goes to
     * saveDraftCallback.
     */
    private fun saveDraft()
    {
        val progressBar = NewProgressBar(this)
        progressBar.show(resources.getString(R.string.saving))
        val draftModel = DraftModel().apply {
            templateModel.draftId?.let {
                id = it
            }
            category = templateModel.category
            size = templateModel.size
        }
        draftModel.stickers.addAll(EditingUtils.getTemplateStickers(binding.stickerView).map { it.draftModel })

        binding.stickerView.createBitmap(saveDraftCallback(progressBar, draftModel, this))
    }
    private fun setupBottomWidgets() {
            binding.apply {
                // Takes entries 0, 1 and 2 of the edit-screen data source for the text, background
                // and sticker widgets, so the source must hold at least three entries or indexing
                // throws. The source is built again for each widget.
                textFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this@EditingActivity)[0])
                backgroundFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this@EditingActivity)[1])
                stickersFlex.initWidget(DataSource.buildDataSource(DataSource.WidgetType.EDIT_SCREEN, this@EditingActivity)[2])
        }
    }

    private  fun onClick() {
        binding.apply {
            backgroundFlex.setOnClickListener {
                showBackgroundDialogNow()
            }
            stickersFlex.setOnClickListener {
                addEmojiStickerFlow()
            }
            textFlex.setOnClickListener {
                // The new text sticker is sized from the current canvas size, and textStickerAdded
                // handles the result.
                EditingUtils.addTextSticker(this@EditingActivity,
                    stickerView.size,textStickerAdded(this@EditingActivity))
            }
            // Goes through onBackPressed, so the back button shows the same save-or-leave dialog
            // as the system back action.
            backBtn.setOnClickListener {
                onBackPressed()
            }
            resetBtn.setOnClickListener {
                resetTemplate()
            }
            layersBtn.setOnClickListener { view ->
                optionsWidget.hideWidget()
                // The template stickers are collected before the layers dialog opens, and that
                // list goes to the dismiss callback. The dialog itself gets the live sticker list.
                val imageStickers = EditingUtils.getTemplateStickers(stickerView)
                EditingUtils.showLayersDialog(view,
                    stickerView.stickers,
                    layersDialogDismissed(imageStickers, this@EditingActivity)
                )
            }
            importBtn.setOnClickListener { view ->
                optionsWidget.hideWidget()
                EditingUtils.showImportDialog(view,importPicked(this@EditingActivity))
            }
            nextBtn.setOnClickListener {
                startSavingTemplate()
            }
        }
    }

    /**
     * Rebuilds the canvas from the template's views, in list order. Each ImageModel becomes a
     * DrawableSticker and is routed by viewType. BACKGROUND and MASKED_BACKGROUND pass the model
     * to addBackground, so their built sticker is not added. SCROLLABLE wraps the sticker in its
     * own ScrollStickerView child. Every other type is added directly. Each LabelModel becomes a
     * TextSticker, and a view that is neither kind is skipped.
     */
    private fun renderTemplate(templateViewModel: TemplateViewModel) {
        for(item in templateViewModel.views) {
            if (item is ImageModel) {
                val sticker = DrawableSticker(this, item.viewType)
                sticker.setBounds(item.rect,item.angle)
                sticker.id = item.id
                sticker.index = item.layerIndex
                sticker.tx = item.tx
                sticker.ty = item.ty
                sticker.scale = item.scale
                sticker.stickerContentMode = item.contentMode
                // The image loads only for a non-empty path. If loadDrawable returns null, the
                // sticker keeps the drawable it was built with.
                if (!item.imagePath.isNullOrEmpty()) {
                    sticker.drawablePath = item.imagePath
                    loadDrawable(sticker.drawablePath)?.let {
                        sticker.drawable = it
                    }
                }
                sticker.color = item.tintColor
                // storeProperties runs after every field above is set, so the stored values are
                // the template's values.
                sticker.storeProperties()
                if (item.viewType == ImageType.BACKGROUND) {
                    binding.stickerView.addBackground(item)
                } else if (item.viewType == ImageType.SCROLLABLE) {
                    val scrollStickerView = ScrollStickerView(this)
                    scrollStickerView.layerIndex = item.layerIndex
                    scrollStickerView.tag = item.id
                    // The rect's width, height, x and y are cut to Int, for example 120.9 becomes
                    // 120, and they are passed in that order with 0 as the fourth argument.
                    scrollStickerView.layoutParams = binding.stickerView.generateLayoutParams(item.rect.width.toInt(), item.rect.height.toInt(),item.rect.x.toInt(),0,item.rect.y.toInt())
                    // Unlike the main canvas listener, these callbacks send values to the widget
                    // without checking an editing flag. An image change here goes through
                    // changeSavedStickerImage.
                    scrollStickerView.onStickerOperationListener = object : ScrollStickerView.OnStickerOperationListener {
                        override fun onStickerEditClicked(sticker: Sticker,view: ScrollStickerView) {
                            binding.optionsWidget.showWidget(sticker,true)
                        }

                        override fun onStickerZoomProgress(sticker: Sticker,view: ScrollStickerView) {
                            binding.optionsWidget.publishSticker(sticker)
                        }

                        override fun onStickerValueUpdated(sticker: Sticker,view: ScrollStickerView) {
                            binding.optionsWidget.publishSticker(sticker)
                        }

                        override fun onStickerChangeData(sticker: Sticker, view: ScrollStickerView) {
                            try {
                                imagePickerLauncher.launch(
                                    options {
                                        changeSavedStickerImage(sticker)
                                    }
                                )
                            } catch (e: Exception){

                            }
                        }

                        override fun onStickerResetClicked(sticker: Sticker,view: ScrollStickerView) {
                            sticker.resetSticker()
                            view.invalidate()
                            onStickerValueUpdated(sticker,view)
                        }

                    }
                    scrollStickerView.addSticker(sticker)
                    binding.stickerView.addView(scrollStickerView)
                } else if (item.viewType == ImageType.MASKED_BACKGROUND) {
                    binding.stickerView.addBackground(item)
                } else {
                    binding.stickerView.addSticker(sticker)
                }
            }
            if (item is LabelModel) {
                val textSticker = TextSticker(this).apply {
                    setTypeface(item.typeface,item.font)
                    id = item.id
                    index = item.layerIndex
                    tx = item.tx
                    ty = item.ty
                    scale = item.scale
                    setBounds(item.rect,item.angle)
                    text = item.text
                    color = item.color
                    textBorder = item.border
                    textShadow = item.shadow
                    textGradient = item.gradient
                    stickerAlignment = item.alignment
                    storeProperties()
                    // resizeText runs after the text and setBounds, so it works with the final text
                    // and bounds.
                    resizeText()
                }

                binding.stickerView.addSticker(textSticker)
            }
        }
    }

    /**
     * After the user confirms, clears the stickers, the selection, the widget and all child views,
     * which removes ScrollStickerView wrappers. It then renders the template again from the same
     * templateModel.
     */
    private fun resetTemplate() {
        val title : String = resources.getString(R.string.sure_to_reset)
        val negative : String  = resources.getString(R.string.reset)
        showAlert(null, title, negative, {
            binding.stickerView.stickers.clear()
            binding.stickerView.currentSticker = null
            binding.optionsWidget.hideWidget()
            binding.stickerView.removeAllViews()
            // A template with no background of its own puts none back, so the user's one goes too.
            binding.stickerView.backgroundModel = ImageModel().apply { viewType = ImageType.BACKGROUND }
            renderTemplate(templateModel)

        })
    }

    private fun startSavingTemplate() {
        // Guards against the early-finish path in onCreate, where templateModel was never set.
        if(this::templateModel.isInitialized){
            // The template size is cut to Int, for example 1080.6 becomes 1080, and it is passed
            // alongside the canvas size so the save callback gets both.
            val saveTemplateModel = SaveTemplateModel(templateModel.category,binding.stickerView.size,
                Size(templateModel.size.width.toInt(), templateModel.size.height.toInt())
            )
            binding.stickerView.createBitmap(savingTemplateCallback(saveTemplateModel, this))
        }
    }

    private fun addEmojiStickerFlow() {
        try {
            // A new dialog is created on each call and stored, so later dismiss calls reach the
            // most recent picker.
            stickerPicker = StickersDialogFragment().apply {
                // preselect the template's category
                setSelectedCategory(templateModel.category.categoryName)
                // when camera/gallery is tapped, open crop picker
                setCameraListener {
                    try {
                        stickerPickerLauncher.launch(options { stickerCropOptions() })
                    } catch (_: Exception) { /* no-op */ }
                }
                show(supportFragmentManager, tag)
            } }
        catch (e: Exception) {
        }
    }

    /**
     * The URI is handed to addStickerFromUri on the IO dispatcher, and the picker is dismissed
     * right away without waiting for that work to finish.
     */
    internal val stickerPickerLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.uriContent?.let { uri ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        addStickerFromUri(this@EditingActivity, uri)
                    }
                    try {
                        stickerPicker.dismiss()
                    } catch (e : Exception) {

                    }

                }
            }
        }



    /**
     * Copies the cropped image into a temp file, decodes a compressed bitmap from its path and
     * sets it as the background. This runs in the result callback. An unreadable stream or a null
     * bitmap leaves the background unchanged, and exceptions are only printed.
     */
    internal val bgImagePickerLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) {result ->
            if (result.isSuccessful) {
                result.uriContent?.let {
                    try {
                        // Load the image as a Bitmap
                        contentResolver.openInputStream(it)?.use { image ->
                            val bitmap = ImageUtils.shared.getCompressedBitmap(BitmapUtils.shared.createTempFileFromInputStream(image).absolutePath)
                            bitmap?.let {
                                binding.stickerView.updateBackground(it)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }

    /**
     * Serves both sticker-image changes and scrollable-sticker changes. The result carries only a
     * URI, so replaceImageFromUri alone decides which sticker receives the image.
     */
    private val imagePickerLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.uriContent?.let { uri ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        replaceImageFromUri(this@EditingActivity, uri)
                    }
                }
            }
        }


    /**
     * Builds a new background dialog on each call. A picked bitmap replaces the background
     * directly, while camera or gallery goes through crop and bgImagePickerLauncher.
     */
    private fun showBackgroundDialogNow() {
        try {
            BackgroundPickerDialog().apply {
                // when a background is chosen, update the sticker view background
                bgListener = { bmp ->
                    binding.stickerView.updateBackground(bmp)
                }
                // when camera/gallery is tapped, open crop picker
                cameraListener = {
                    try {
                        bgImagePickerLauncher.launch(options { backgroundCropOptions(this@EditingActivity) })
                    } catch (_: Exception) { }
                }
            }.also { dialog ->
                dialog.show(supportFragmentManager, dialog.tag)
            }
        } catch (_: Exception) { }
    }

    /**
     * Called from StickersFragment with a string that addDrawableSticker turns into a sticker,
     * after which the open picker is closed.
     */
    override fun sendStickerNow(data: String) {
        binding.stickerView.addDrawableSticker(data)
        try {
            stickerPicker.dismiss()
        } catch (e : Exception) {

        }
    }

}
