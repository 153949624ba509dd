/*
 * Runs a background-eraser screen for one bitmap that other code places in the static mainBitmap
 * before this activity starts. onCreate builds the UI, then waits one second, sets a tiled
 * background and calls importImageFromUri. That method pads the image with a transparent margin on
 * an IO coroutine, keeps an unpadded copy in orgBitmap and fits the padded image to the drawing
 * area. Once loading ends, setImageBitmap builds the EraseView and a green overlay layer, and the
 * tool buttons switch EraseView modes through setSelected. Saving undoes the padding and scaling,
 * masks the result against orgBitmap and passes it back through a static field on the screen
 * chosen by openFrom.
 */
package tshirt.clothing.designer.ui.editing

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityStickerEraseBinding
import tshirt.clothing.designer.extensions.showBackPressedInBgEraser
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.erase_tool.ConstantsApp
import tshirt.clothing.designer.helpers.erase_tool.ImageUtils
import tshirt.clothing.designer.helpers.erase_tool.eraser.EraseSView
import tshirt.clothing.designer.helpers.erase_tool.eraser.EraseView
import tshirt.clothing.designer.helpers.erase_tool.eraser.MultiTouchListener
import tshirt.clothing.designer.ui.homeScreen.HomeFragment
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * Holds the editor state in fields shared by the click handlers, the loader and the save path;
 * most of it is only valid after setImageBitmap has run.
 */
class StickerEraseActivity : BaseActivity() {

    private lateinit var binding: ActivityStickerEraseBinding
    /**
     * Null until setImageBitmap creates it. Every tool handler uses safe calls on it, so a tap
     * made before the image loads changes only the highlights and panels.
     */
    var eraseView: EraseView? = null
    /**
     * Holds the translucent copy of the image built by getGreenLayerBitmap; setSelected shows it
     * for the restore tool only.
     */
    var greenLayerView: ImageView? = null
    private var eraseSView: EraseSView? = null

    /**
     * Drawing-area size in pixels, set in onCreate: the screen width, and the screen height less
     * 120 dp. It is the target size for the background tiles and for every resize of the working
     * bitmaps.
     */
    var width:Int = 0
    var height:Int = 0

    companion object{
        /**
         * Static, so it outlives this instance. importImageFromUri replaces it with the padded,
         * resized image, setImageBitmap recycles it after handing it to the views, and onDestroy
         * recycles it and sets it to null.
         */
        var mainBitmap: Bitmap? = null
        /**
         * Rebuilt from the same drawable as the current background tile each time the tile
         * changes.
         */
        var bgCircleBit: Bitmap? = null
        /**
         * Set by getGreenLayerBitmap: a repeating shader over the padded original, resized to
         * width x height.
         */
        var patternBMPshader: BitmapShader? = null
    }

    /**
     * Position in the six-step background cycle run by changeBG; 1 means the plain tbg tile is
     * showing.
     */
    var curBgType:Int=1

    /**
     * Working bitmap for the save handler; it also ends up holding the value passed back to the
     * caller.
     */
    var bitmap: Bitmap? = null
    /**
     * Unpadded size of the input image, recorded during import; the save path scales the edited
     * result back to exactly this size.
     */
    var orgBitWidth = 0
    var orgBitHeight = 0

    /**
     * Error flag written by the IO job in importImageFromUri and read by the progress-bar
     * callback; true means loading failed and the screen closes.
     */
    var showDialog:Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView adds content, so this comes
        // before the binding is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = ActivityStickerEraseBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root by the system-bar insets so the toolbar and seek bars are not drawn under
        // the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Without the extra, openFrom stays an empty string, which sends the saved result to
        // EditingActivity.
        if (intent.hasExtra("openFrom"))
            openFrom = intent.getStringExtra("openFrom")!!

        initUI()

        // Cleared here before the delayed block reads it, so unless other code sets it within that
        // second, the block takes the tbg branch.
        isTutOpen = false


        // The drawing height loses ImageUtils.dpToPx(120F) pixels for the toolbars. For example,
        // if that returns 360 on a 2000-pixel-tall screen, height becomes 1640.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        var height: Int = displayMetrics.heightPixels
        width = displayMetrics.widthPixels
        height -= ImageUtils.dpToPx(this@StickerEraseActivity, 120F)


        this.width = width
        this.height = height

        curBgType = 1


        // The background tile is set before importImageFromUri runs. Both wait one second after
        // onCreate.
        binding.mainRel.postDelayed({

            if(isTutOpen){
                binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(
                this@StickerEraseActivity,
                R.drawable.tbg3,
                width,
                height
            ))
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg3)
            }else{

                binding.tbgImg.setImageBitmap(ImageUtils.getTiledBitmap(
                    this@StickerEraseActivity,
                    R.drawable.tbg,
                    width,
                    height
                ))
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg)
            }


            importImageFromUri()

        },1000)


        setClickListeners()
    }

    /**
     * Each tool button follows the same steps: show its guide video once, highlight itself, turn
     * on EraseView touch clearing, detach the mainRel touch listener and set a mode. The modes are
     * erase 1, auto 2, extract 3 and restore 4. The AI button instead goes through setSelected,
     * which sets mode 0 and reattaches MultiTouchListener.
     */
    private fun setClickListeners() {


        binding.relAiBtn.setOnClickListener {
            setSelected(R.id.rel_ai_btn)
        }



        binding.relAutoBtn.setOnClickListener {


            // The flag is written right after the video is launched, so each guide shows only on
            // the first tap.
            if (!localStorage.getBoolean(LocalStorage.isAutoEraserGuideShown())) {
                showGuideVideo("AutoErase")
                localStorage.putBoolean(LocalStorage.isAutoEraserGuideShown(), true)
            }

            setSelected(R.id.lay_auto_btn)
            eraseView?.enableTouchClear(true)
            // Drops the MultiTouchListener that setSelected(R.id.rel_ai_btn) attached, so mainRel
            // no longer receives touches through it while this tool is active.
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(2)
            eraseView?.invalidate()
        }

        binding.relLassoBtn.setOnClickListener{

            if (!localStorage.getBoolean(LocalStorage.isExtractGuideShown())) {
                showGuideVideo("ExtractErase")
                localStorage.putBoolean(LocalStorage.isExtractGuideShown(), true)
            }

            // Extract also shows the offset bar, which onActionCompleted hides again when
            // EraseView reports mode 5.
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            setSelected(R.id.lay_lasso_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(3)
            eraseView?.invalidate()
        }

        binding.relEraseBtn.setOnClickListener {

            if (!localStorage.getBoolean(LocalStorage.isEraserGuideShown())) {
                showGuideVideo("Eraser")
                localStorage.putBoolean(LocalStorage.isEraserGuideShown(), true)
            }


            setSelected(R.id.lay_erase_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(1)
            eraseView?.invalidate()
        }


        binding.relRestoreBtn.setOnClickListener {


            if (!localStorage.getBoolean(LocalStorage.isRestoreGuideShown())) {
                showGuideVideo("Restore")
                localStorage.putBoolean(LocalStorage.isRestoreGuideShown(), true)
            }


            setSelected(R.id.lay_restore_btn)
            eraseView?.enableTouchClear(true)
            binding.mainRel.setOnTouchListener(null)
            eraseView?.setMODE(4)
            eraseView?.invalidate()
        }


        binding.btnBack.setOnClickListener {
            onBackPressed()
        }


        binding.btnBg.setOnClickListener {
            changeBG()
        }

        // The two cut buttons act as a pair: the chosen side turns red and the other black, and
        // any running animation on both is stopped.
        binding.insideCutLay.setOnClickListener {
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            eraseView?.enableInsideCut(true)
            binding.insideCutLay.clearAnimation()
            binding.outsideCutLay.clearAnimation()
            binding.insideCutLay.setBackgroundColor(resources.getColor(R.color.red))
            binding.outsideCutLay.setBackgroundColor(resources.getColor(R.color.black))
        }

        binding.outsideCutLay.setOnClickListener {
            binding.offsetSeekbarLay.visibility = View.VISIBLE
            eraseView?.enableInsideCut(false)

            binding.insideCutLay.clearAnimation()
            binding.outsideCutLay.clearAnimation()
            binding.outsideCutLay.setBackgroundColor(resources.getColor(R.color.red))
            binding.insideCutLay.setBackgroundColor(resources.getColor(R.color.black))


        }

        // Undo and redo start as no-ops. The UndoRedoListener set in setImageBitmap re-registers
        // them with the state EraseView reports.
        setUndoClickListener(false)
        setRedoClickListener(false)

        binding.saveImageBtn.setOnClickListener{


            // A null result, for example before the editor exists, closes the screen without
            // setting a result.
            bitmap = eraseView?.getFinalBitmap()


            if (bitmap != null) {
            // The same 42 dp margin that importImageFromUri added around the image.
            var dpToPx = ImageUtils.dpToPx(this@StickerEraseActivity, 42F)

            try {
                // Back to padded original size, then crop the margin and scale exactly. For
                // example, with a 1000x800 input and a 126-pixel margin, the result is resized to
                // 1252x1052, cropped at (126,126) to 1000x800, then scaled to 1000x800 to absorb
                // any rounding.
                bitmap = ImageUtils.resizeBitmap(
                    bitmap,
                    orgBitWidth + dpToPx + dpToPx,
                    orgBitHeight + dpToPx + dpToPx
                )

                if (bitmap != null) {
                    // Crop away the padding added around the image before editing
                    bitmap = Bitmap.createBitmap(
                        bitmap!!,
                        dpToPx,
                        dpToPx,
                        (bitmap!!.width - (dpToPx + dpToPx)),
                        (bitmap!!.height - (dpToPx + dpToPx))
                    )


                    bitmap = Bitmap.createScaledBitmap(
                        bitmap!!,
                        orgBitWidth,
                        orgBitHeight,
                        true
                    )

                    // Combines the edited bitmap with the unpadded original through
                    // ImageUtils.bitmapmasking before it is returned.
                    bitmap =
                        ImageUtils.bitmapmasking(orgBitmap, bitmap)


                    // The result is handed back through a static field chosen by openFrom: an
                    // empty value goes to EditingActivity, "home" goes to HomeFragment. Any other
                    // value hands it to neither, though RESULT_OK is still set.
                    if(openFrom==""){
                        EditingActivity.bgErasedBitmap = bitmap
                    }
                    else if(openFrom=="home"){
                        HomeFragment.bgErasedBitmap = bitmap
                    }


                    setResult(Activity.RESULT_OK)
                    finish()

                }



            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                Toast.makeText(this@StickerEraseActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
            } else {
                finish()
            }
        }

    }

    /**
     * The option string travels under Constants.BgVideoGuideOption; the callers pass AutoErase,
     * ExtractErase, Eraser or Restore.
     */
    private fun showGuideVideo(option:String){
        startActivity(
            Intent(this, VideoGuideActivity::class.java)
                .putExtra(Constants.BgVideoGuideOption, option)
        )
    }

    /**
     * Mutable copy of the unpadded input made during import. The save mask and getGreenLayerBitmap
     * both read it.
     */
    var orgBitmap: Bitmap? = null



    private val localStorage by lazy { LocalStorage(this) }
    /**
     * Each call replaces the click listener; with enableUndo false a tap does nothing. When
     * enabled, a worker thread posts undoChange to the UI thread and then sleeps 500 ms. The
     * sleep, not the undo itself, decides how long the non-cancelable dialog stays up.
     */
    private fun setUndoClickListener(enableUndo: Boolean = true) {
        binding.undoBtn.setOnClickListener {

            if (enableUndo) {
                val progressDialog = ProgressDialog.show(
                    this,
                    "",
                    "Undoing...",
                    true
                )

                progressDialog.setCancelable(false)
                Thread {

                    try {
                        runOnUiThread {
                            eraseView?.undoChange()
                        }

                        Thread.sleep(500)
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }


                    progressDialog.dismiss()
                }.start()


            }
        }
    }

    /**
     * Mirrors setUndoClickListener for redo: same dialog, same 500 ms hold and the same
     * replacement of the listener on every call.
     */
    private fun setRedoClickListener(enableRedo: Boolean = true) {
        binding.redoBtn.setOnClickListener {

            if (enableRedo) {
                val progressDialog = ProgressDialog.show(
                    this,
                    "",
                    "Redoing...",
                    true
                )

                progressDialog.setCancelable(false)
                Thread {

                    try {
                        runOnUiThread {
                            eraseView?.redoChange()
                        }

                        Thread.sleep(500)
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }


                    progressDialog.dismiss()
                }.start()


            }
        }
    }


    /**
     * initUI fills slots 0 to 3 with the auto, erase, restore and lasso layouts; slot 4 stays
     * null.
     */
    private val btnArr = arrayOfNulls<View>(5)

    private fun initUI() {

        btnArr[0] = findViewById(R.id.lay_auto_btn)
        btnArr[1] = findViewById(R.id.lay_erase_btn)
        btnArr[2] = findViewById(R.id.lay_restore_btn)
        btnArr[3] = findViewById(R.id.lay_lasso_btn)
        binding.offsetSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                eraseView?.apply {
                    // Progress maps to offset progress - 150, so progress 150 is offset 0. The
                    // label shows progress / 3 once progress reaches 3: progress 225 gives offset
                    // 75 and the label "75".
                    setOffset(progress - 150)
                    invalidate()

                    try {
                        if (progress < 3) {
                            binding.offsetSeekbarValue.text = progress.toString()

                        } else {
                            binding.offsetSeekbarValue.text = (progress / 3).toString()

                        }
                    } catch (e: Exception) {

                    }


                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Uses the same progress-to-offset mapping as offsetSeekbar, and all three offset bars
        // write one EraseView offset. setSelected copies that offset back into whichever bar the
        // chosen tool shows.
        binding.offsetSeekbar1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                eraseView?.apply {
                    setOffset(progress - 150)
                    invalidate()


                    if (progress < 3) {
                        binding.offsetSeekbar1Value.text = progress.toString()


                    } else {
                        binding.offsetSeekbar1Value.text = (progress / 3).toString()

                    }

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Third offset bar, shown with the extract tool; it maps progress and labels itself in the
        // same way.
        binding.offsetSeekbar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                eraseView?.apply {
                    setOffset(progress - 150)
                    invalidate()


                    if (progress < 3) {
                        binding.offsetSeekbar2Value.text = progress.toString()


                    } else {
                        binding.offsetSeekbar2Value.text = (progress / 3).toString()

                    }

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Radius is progress + 2, but the label shows the raw progress. The starting progress of
        // 18 gives radius 20 and the label "18".
        binding.radiusSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                eraseView?.apply {
                    setRadius( progress + 2)
                    invalidate()

                    try {

                        binding.sizeSeekbarValue.text = (progress  ).toString()



                    } catch (e: Exception) {

                    }


                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Threshold is progress + 10; updateThreshHold then applies it. The starting progress of
        // 20 gives threshold 30 and the label "20".
        binding.thresholdSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                eraseView?.apply {
                    setThreshold(progress + 10)
                    updateThreshHold()

                    binding.thresholdValue.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Chooses tbg3 over tbg for the first background. It starts true, but onCreate sets it to
     * false before the delayed block reads it.
     */
    var isTutOpen = true
    /**
     * Decides where the saved bitmap goes: the empty string means EditingActivity and "home" means
     * HomeFragment.
     */
    private var openFrom:String = ""

    /**
     * A non-empty eraseView.modeIndx means there are edits, so leaving asks for confirmation
     * first. The second lambda does nothing, so the user stays on this screen.
     */
    override fun onBackPressed() {
        // With no eraseView, the image never reached the editor, so back leaves at once.
        if (eraseView != null) {
            val size = eraseView!!.modeIndx.size
            if (size > 0) {

                showBackPressedInBgEraser(
                    {
                        super.onBackPressed()
                    },
                    {}
                )


            } else super.onBackPressed()


        } else super.onBackPressed()
    }




    private fun changeBG() {
        // Each tap moves one step through curBgType 1 to 6 and back to 1. The tiles loaded in
        // order are tbg1, tbg2, tbg3, tbg4, tbg5 and then tbg, with bgCircleBit following the tile
        // each time.
        when (curBgType) {
            1 -> {
                curBgType = 2

                // The view drops its old tile before the new tiled bitmap is built, because the
                // argument on the next statement is evaluated only after this call.
                binding.tbgImg.setImageBitmap(null)


                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this@StickerEraseActivity,
                        R.drawable.tbg1,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg1)
            }

            2 -> {
                curBgType = 3

                binding.tbgImg.setImageBitmap(null)

                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this@StickerEraseActivity,
                        R.drawable.tbg2,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg2)
            }

            3 -> {
                curBgType = 4

                binding.tbgImg.setImageBitmap(null)

                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this@StickerEraseActivity,
                        R.drawable.tbg3,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg3)
            }

            4 -> {
                curBgType = 5

                binding.tbgImg.setImageBitmap(null)

                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this@StickerEraseActivity,
                        R.drawable.tbg4,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg4)
            }

            5 -> {
                curBgType = 6

                binding.tbgImg.setImageBitmap(null)

                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this@StickerEraseActivity,
                        R.drawable.tbg5,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg5)
            }

            6 -> {
                curBgType = 1

                binding.tbgImg.setImageBitmap(null)

                binding.tbgImg.setImageBitmap(
                    ImageUtils.getTiledBitmap(
                        this@StickerEraseActivity,
                        R.drawable.tbg,
                        width,
                        height
                    )
                )
                bgCircleBit = ImageUtils.getBgCircleBit( this@StickerEraseActivity, R.drawable.tbg)

            }
        }

    }


    /**
     * Shows a progress bar, then prepares the image on an IO coroutine. The coroutine hides the
     * bar from the main dispatcher when it finishes. The callback given to show reads showDialog:
     * if it is true the screen closes with a toast; otherwise it clears ConstantsApp.rewid, uri
     * and bitmapSticker and calls setImageBitmap.
     */
    fun importImageFromUri() {

        showDialog = false
        val progressBar =

            NewProgressBar(this@StickerEraseActivity)
        progressBar.show(null,false) {
            if (showDialog) {
                Toast.makeText(

                    this@StickerEraseActivity,
                    "Error while getting image.",
                    Toast.LENGTH_SHORT
                ).show()
                this@StickerEraseActivity.finish()
            } else {
                ConstantsApp.rewid = ""
                ConstantsApp.uri = ""
                ConstantsApp.bitmapSticker = null
                setImageBitmap()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A missing input counts as a load error.
                if (mainBitmap == null) {
                    showDialog  = true

                } else {
                    val sourceBitmap = mainBitmap
                    if (sourceBitmap != null) {

                        // The copy is made before mainBitmap is overwritten below. It stays null
                        // if the source has no config.
                        orgBitmap = sourceBitmap.config?.let { sourceBitmap.copy(it, true) }

                        // The image is drawn at (p,p) on a transparent canvas p pixels larger on
                        // every side, where p is the 42 dp margin in pixels. A 500x400 source with
                        // p = 126 becomes 752x652.
                        val dpToPx = ImageUtils.dpToPx(this@StickerEraseActivity, 42F)
                        var bitmap: Bitmap? = null

                        orgBitWidth = sourceBitmap.width
                        orgBitHeight = sourceBitmap.height


                        Log.v(
                            "CheckingOrg__", "OriginalBItmap Width:: " + orgBitmap?.width
                            + "   Height: " + orgBitmap?.height +

                            "   Width:: " + sourceBitmap.width + "   Height:: "
                            + sourceBitmap.height + "   ORGGWidth:: " + orgBitWidth +
                            "  ORGGHEIGHT: " + orgBitHeight
                        )

                        var config: Bitmap.Config? = null
                        config = sourceBitmap.config
                        // With a null config the padded bitmap stays null and the drawing calls
                        // are skipped through the safe calls.
                        if (config != null) {
                            bitmap = Bitmap.createBitmap(
                                sourceBitmap.width + dpToPx + dpToPx,
                                sourceBitmap.height + dpToPx + dpToPx,
                                config
                            )
                        }
                        val canvas = bitmap?.let { Canvas(it) }
                        canvas?.drawColor(Color.TRANSPARENT)


                        canvas?.drawBitmap(
                            sourceBitmap, dpToPx.toFloat(),
                            dpToPx.toFloat(), null
                        )
                        mainBitmap = bitmap
                        // The check uses the unpadded source but resizes the padded bitmap. With a
                        // 1080x1640 area, a 1080x900 source is left as is, because it fits and one
                        // side matches. A 500x400 source is resized because both sides are
                        // smaller, and a 1200x500 source because its width is larger.
                        if (sourceBitmap.width > width || sourceBitmap.height > height
                            || sourceBitmap.width < width && sourceBitmap.height < height) {
                            mainBitmap = ImageUtils.resizeBitmap(mainBitmap, width, height)
                        }
                    }
                }
                // Holds the progress bar for at least a second after the work, on the IO thread.
                Thread.sleep(1000)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // Both failure kinds only set the flag, so the main-thread hide still runs and the
                // callback closes the screen.
                showDialog  = true
            } catch (e2: Exception) {
                e2.printStackTrace()
                showDialog  = true
            }
            launch(Dispatchers.Main) {
                progressBar.hide()
            }
        }
    }

    fun setImageBitmap() {

        // Builds the editor from scratch: an EraseView over greenLayerView, the ImageView showing
        // the green layer. mainRel's scale is reset to 1.
        eraseView = EraseView(this@StickerEraseActivity)
        greenLayerView = ImageView(this)



        // Both views get the padded, resized mainBitmap; the green layer's pixels come from
        // orgBitmap through getGreenLayerBitmap.
        eraseView?.setImageBitmap(mainBitmap)


        greenLayerView?.setImageBitmap(mainBitmap?.let { getGreenLayerBitmap(it) })



        eraseView?.enableTouchClear(false)
        eraseView?.setMODE(0)
        eraseView?.invalidate()
        // Setting progress runs the listeners from initUI when the value changes. The starting
        // offset is 225 - 150 = 75, the radius 18 + 2 = 20 and the threshold 20 + 10 = 30.
        binding.offsetSeekbar.progress =225
        binding.radiusSeekbar.progress =18
        binding.thresholdSeekbar.progress= 20

        val mainRelParent = findViewById<RelativeLayout>(R.id.main_rel_parent)
        val layoutParams = mainRelParent.layoutParams as RelativeLayout.LayoutParams
        // A full-size EraseSView is added to mainRelParent and linked to eraseView. Its layout
        // params are read first and put back at the end, unchanged.
        eraseSView = EraseSView(this)
        eraseSView!!.layoutParams =
            RelativeLayout.LayoutParams(-1, -1)
        mainRelParent.addView(eraseSView)
        eraseView?.setEraseSView(eraseSView)

        // Clears any earlier editor views and zoom. The green layer goes in first, so eraseView is
        // drawn on top of it.
        binding.mainRel.removeAllViews()
        binding.mainRel.scaleX = 1.0f
        binding.mainRel.scaleY = 1.0f


        binding.mainRel.addView(greenLayerView)
        binding.mainRel.addView(eraseView)
        mainRelParent.layoutParams = layoutParams

        eraseView?.invalidate()

        greenLayerView?.visibility = View.GONE

        // EraseView reports undo and redo availability with a count. Each report re-registers the
        // click listener with that state and, on the UI thread, updates the count label and turns
        // the icon white or gray.
        eraseView?.setUndoRedoListener(object : EraseView.UndoRedoListener {
            override fun enableUndo(enable: Boolean, totalIndex: Int) {

                setUndoClickListener(enable)

                runOnUiThread {

                    binding.undoNumber.text = totalIndex.toString()
                    if (enable) {
                        binding.undoImg.setColorFilter(resources.getColor(R.color.white))
                        binding.undoNumber.visibility = View.VISIBLE
                    } else {
                        binding.undoImg.setColorFilter(resources.getColor(R.color.gray_white))
                        binding.undoNumber.visibility = View.GONE
                    }

                }



            }

            override fun enableRedo(enable: Boolean, totalIndex: Int) {

                setRedoClickListener(enable)

                runOnUiThread {

                    binding.redoNumber.text = totalIndex.toString()
                    if (enable) {
                        binding.redoImg.setColorFilter(resources.getColor(R.color.white))

                        binding.redoNumber.visibility = View.VISIBLE
                    } else {
                        binding.redoImg.setColorFilter(resources.getColor(R.color.gray_white))

                        binding.redoNumber.visibility = View.GONE
                    }
                }


            }
        })
        // Both eraseView and the green layer were given mainBitmap above, before this recycle.
        mainBitmap?.recycle()
        // Mode 5 completing hides the offset bar. onAction with mode 0 hides the seek container
        // and mode 1 shows it.
        eraseView?.setActionListener(object : EraseView.ActionListener {
            override fun onActionCompleted(mode: Int) {

                runOnUiThread {
                    if (mode == 5) {
                        binding.offsetSeekbarLay.visibility = View.GONE

                    }
                }
            }
            override fun onAction(mode: Int) {
                if (mode == 0) {
                    runOnUiThread {
                        binding.relSeekContainer.visibility = View.GONE
                    }
                }
                if (mode == 1) {
                    runOnUiThread {
                        binding.relSeekContainer.visibility = View.VISIBLE
                    }
                }
            }
        })


        // The editor opens with the AI choice: mode 0, touch clearing off and MultiTouchListener
        // on mainRel.
        setSelected(R.id.rel_ai_btn)
    }

    /**
     * First draws the whole image tinted solid borderColor; SRC_ATOP keeps the image's alpha
     * shape. Then it centers a copy shrunk by borderSize over it, leaving a rim about borderSize /
     * 2 wide. For example, a 200x100 image with border 10 gets a 190x90 copy drawn at (5,5).
     * borderSize must be smaller than both sides, or createScaledBitmap gets a size of zero or
     * less and throws.
     */
    fun getBorderedBitmap(
        image: Bitmap,
        borderColor: Int,
        borderSize: Int
    ): Bitmap {
        val bordered =
            Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bordered)
        val shrunk = Bitmap.createScaledBitmap(
            image,
            image.width - borderSize,
            image.height - borderSize,
            true
        )
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(
            borderColor,
            PorterDuff.Mode.SRC_ATOP
        )
        canvas.drawBitmap(image, 0f, 0f, paint)
        canvas.drawBitmap(
            shrunk,
            ((image.width - shrunk.width) * 0.5f),
            ((image.height - shrunk.height) * 0.5f),
            null
        )
        return bordered
    }

    /**
     * Posts the update to the UI thread, so callers on any thread can use it. textView must not be
     * null, because of the !! inside the post.
     */
    fun setBGDrawable(
        textView: TextView?,
        count: Int,
        imageView: ImageView,
        imageRes: Int,
        enabled: Boolean
    ) {

        runOnUiThread {

            imageView.setImageResource(imageRes)
            imageView.isEnabled = enabled
            textView!!.text = count.toString()


        }
    }

    /**
     * Only the config of source is used; the pixels come from orgBitmap, which must be non-null.
     * Both results use the same padded layout as mainBitmap and are resized to width x height.
     */
    fun getGreenLayerBitmap(source: Bitmap): Bitmap? {
        // White at alpha 80 is painted only over the image rectangle, inside the margin, so the
        // image area looks lighter while the margin stays transparent.
        val paint = Paint()
        paint.color = Color.WHITE
        paint.alpha = 80
        var dpToPx = ImageUtils.dpToPx(this@StickerEraseActivity, 42F)

        var config: Bitmap.Config? = null
        config = source.config
        var bitmap: Bitmap? = null
        if (config != null) {
            bitmap = Bitmap.createBitmap(
                orgBitWidth + dpToPx + dpToPx,
                orgBitHeight + dpToPx + dpToPx,
                config
            )
        }
        val canvas = bitmap?.let { Canvas(it) }
        canvas?.drawColor(Color.TRANSPARENT)


        canvas?.drawBitmap(orgBitmap!!, dpToPx.toFloat(), dpToPx.toFloat(), null)
        canvas?.drawRect(
            dpToPx.toFloat(),
            dpToPx.toFloat(), (orgBitWidth + dpToPx).toFloat(), (orgBitHeight + dpToPx).toFloat(), paint
        )
        // Same padded layout as the layer above but without the white overlay; it becomes the
        // tiled source for patternBMPshader.
        var patternBitmap: Bitmap? = null
        var patternConfig: Bitmap.Config? = null
        patternConfig = source.config
        if (patternConfig != null) {
            patternBitmap = Bitmap.createBitmap(
                orgBitWidth + dpToPx + dpToPx,
                orgBitHeight + dpToPx + dpToPx,
                patternConfig
            )
        }
        val patternCanvas = patternBitmap?.let { Canvas(it) }
        patternCanvas?.drawColor(Color.TRANSPARENT)
        patternCanvas?.drawBitmap(orgBitmap!!, dpToPx.toFloat(), dpToPx.toFloat(), null)

        patternBMPshader = BitmapShader(
            ImageUtils.resizeBitmap(patternBitmap, width, height),
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )

        return ImageUtils.resizeBitmap(bitmap, width, height)
    }



    /**
     * Resets every tool's highlight, then applies only the chosen tool's panels and colour.
     * Restore is the only tool that shows greenLayerView.
     */
    fun setSelected(id: Int) {
        unselectAllBtns()
        if (id == R.id.lay_erase_btn) {
            // Bar progress is the EraseView offset + 150. Offset 75 gives 225, and with no
            // eraseView the bar goes to 150. Erase and restore share offsetSeekbar.
            binding.offsetSeekbar.progress = (eraseView?.offset ?: 0) + 150
            binding. layOffsetSeek.visibility = View.VISIBLE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            binding.txtErase.setTextColor(resources.getColor(R.color.red))
            binding.imgErase.setColorFilter(resources.getColor(R.color.red))
        }
        if (id == R.id.lay_auto_btn) {
            binding.offsetSeekbar1.progress = (eraseView?.offset ?: 0) + 150
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.VISIBLE
            binding.layLassoCut.visibility = View.GONE
            binding.txtAuto.setTextColor(resources.getColor(R.color.red))
            binding.imgAuto.setColorFilter(resources.getColor(R.color.red))
        }
        if (id == R.id.lay_lasso_btn) {
            binding.offsetSeekbar2.progress = (eraseView?.offset ?: 0) + 150
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.VISIBLE
            binding.txtExtract.setTextColor(resources.getColor(R.color.red))
            binding.imgExtract.setColorFilter(resources.getColor(R.color.red))
        }
        if (id == R.id.lay_restore_btn) {
            binding.offsetSeekbar.progress = (eraseView?.offset ?: 0) + 150
            binding.layOffsetSeek.visibility = View.VISIBLE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            binding.txtRestore.setTextColor(resources.getColor(R.color.red))
            binding.imgRestore.setColorFilter(resources.getColor(R.color.red))
        }

        // Only this choice attaches MultiTouchListener to mainRel; the other tool buttons remove
        // it and turn eraseView's touch clearing on.
        if (id == R.id.rel_ai_btn) {

            eraseView?.enableTouchClear(false)
            binding.mainRel.setOnTouchListener(MultiTouchListener())
            binding.layOffsetSeek.visibility = View.GONE
            binding.layThresholdSeek.visibility = View.GONE
            binding.layLassoCut.visibility = View.GONE
            eraseView?.setMODE(0)
            eraseView?.invalidate()
            binding.txtAi.setTextColor(resources.getColor(R.color.red))
            binding.imgAi.setColorFilter(resources.getColor(R.color.red))
        }

        // Runs after the highlight branches, so every choice, including the AI one, sets the green
        // layer's visibility.
        if (id == R.id.lay_restore_btn) {
            greenLayerView?.visibility = View.VISIBLE
        } else {
            greenLayerView?.visibility = View.GONE
        }


    }

    /**
     * Returns the labels and icons of all five tools to textColorMain; setSelected then recolors
     * only the chosen one.
     */
    private fun unselectAllBtns() {
        binding.txtAi.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtAuto.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtExtract.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtErase.setTextColor(resources.getColor(R.color.textColorMain))
        binding.txtRestore.setTextColor(resources.getColor(R.color.textColorMain))
        binding.imgAuto.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgAi.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgExtract.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgRestore.setColorFilter(resources.getColor(R.color.textColorMain))
        binding.imgErase.setColorFilter(resources.getColor(R.color.textColorMain))
    }




    override fun onDestroy() {
        // mainBitmap is static, so clearing it here keeps a recycled bitmap from being used by a
        // later instance.
        if (mainBitmap != null) {
            mainBitmap!!.recycle()
            mainBitmap = null
        }
        try {
            // eraseView is null if the editor was never built; the resulting exception is caught.
            if (!this.isFinishing && eraseView!!.pd != null) {
                if (eraseView!!.pd.isShowing) {
                    eraseView!!.pd.dismiss()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        super.onDestroy()
    }
}
