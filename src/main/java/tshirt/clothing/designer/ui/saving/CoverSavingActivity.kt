/*
 * Shows the design handed over through Constants.saveTemplateModel and lets the user save or share
 * it as an image, with or without a watermark. Each button goes through permission, premium and ad
 * checks before reaching startSavingImage or the share path. Both paths call generateCoverImage,
 * which clones the model's stickers into an offscreen StickerView scaled from size to maxSize and
 * renders it to a bitmap. buildBitmap then adds a watermark unless the user is premium or
 * adUnlockSession is set, and writes savingBitmap for BitmapUtils to save or share. saveModel must
 * be set in onCreate before any render runs.
 */
package tshirt.clothing.designer.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityCoverSavingBinding
import tshirt.clothing.designer.extensions.launchShareIntent
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.rotationAngle
import tshirt.clothing.designer.extensions.showPremiumContentDialog
import tshirt.clothing.designer.extensions.showRateUsDialog
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.helpers.watermark.BitmapUtils
import tshirt.clothing.designer.ui.saving.model.SaveTemplateModel
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.DrawableSticker
import tshirt.clothing.designer.ui.stickerView.StickerView
import tshirt.clothing.designer.ui.stickerView.TextSticker
import tshirt.clothing.designer.ui.templates.model.ImageType
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * Screen state lives in four fields: saveModel, savingBitmap, adUnlockSession and isTemplateSaved.
 * Each button handler reads or updates them.
 */
class CoverSavingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCoverSavingBinding
    private lateinit var saveModel: SaveTemplateModel
    /**
     * Only used for the on-screen preview. The saved image is rendered again from the stickers.
     */
    private lateinit var receivingBitmap: Bitmap
    /**
     * Written by buildBitmap on an IO coroutine, then read on the same coroutine by the save or
     * share call. Reading it before the first buildBitmap throws, because it is lateinit.
     */
    lateinit var savingBitmap: Bitmap

    private val localStorage: LocalStorage by lazy {
        LocalStorage(this)
    }

    /**
     * Set once a rewarded ad completes. From then on this screen treats the user like a premium
     * user for watermark removal, until the activity is destroyed.
     */
    var adUnlockSession = false

    /**
     * Set after any save attempt, successful or not. It changes the back button into a jump to the
     * home screen.
     */
    var isTemplateSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoverSavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Replaces the VM policy with a policy built with no checks enabled.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        // A missing model or a model without a bitmap finishes the screen. The return leaves
        // onCreate, since apply and run are inline, so no click listeners get attached.
        Constants.saveTemplateModel?.let { safeModel ->
            saveModel = safeModel

            saveModel.apply {
                if (bitmap != null) {
                    receivingBitmap = bitmap!!
                } else {
                    finish()
                    return
                }
            }
            binding.savingImg.setImageBitmap(receivingBitmap)
        } ?: kotlin.run {
            finish()
            return
        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.homeBtn.setOnClickListener {
            startMainActivity()
        }
        binding.rateUsBtn.setOnClickListener {
            showRateUsDialog(true)
        }
        // The interstitial comes first. The permission check runs only in its completion callback,
        // so a denied permission is requested after the ad.
        binding.saveLow.setOnClickListener {
            AdsManager.shared.showInterstitial(
                this
            ) {
                if (!checkPermission()) {
                    askPermission()
                } else {
                    startSavingImage(false)
                }
            }
        }

        // Permission is checked before premium status. Premium users save at high resolution
        // straight away, and everyone else goes through the unlock dialog or the premium screen.
        binding.saveHigh.setOnClickListener {
            if (!checkPermission()) {
                askPermission()
            } else {
                if (Constants.isPremiumUser()) {
                    startSavingImage(true)
                } else {
                    // The ad-unlock choice is offered only when the remote flag is on and the
                    // user's country is not in premiumLocales. Otherwise only the premium screen
                    // remains.
                    if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                        showPremiumContentDialog(
                            onSubscribeClicked = {
                                goToPremiumScreen()
                            },
                            onViewAdClicked = {
                                AdsManager.shared.showUnlockAd(
                                    AdConfig.rewardAdEnabled, this
                                ) { rewarded ->
                                    if (rewarded) {
                                        // Set before saving, so buildBitmap in this same save
                                        // already skips the watermark.
                                        adUnlockSession = true
                                        startSavingImage(true)
                                    } else {
                                        showToast(
                                            resources.getString(R.string.failed_to_load_ad)
                                        )
                                    }
                                }
                            }
                        )
                    } else {
                        goToPremiumScreen()
                    }
                }

            }
        }

        // Sharing always renders through the low-resolution path, whatever the user's status. Only
        // the watermark depends on premium status or adUnlockSession.
        binding.shareBtn.setOnClickListener {
            generateCoverImage(false) { bitmap ->
                lifecycleScope.launch(Dispatchers.IO) {
                    buildBitmap(Constants.isPremiumUser() || adUnlockSession, bitmap)
                    BitmapUtils.shared.shareTemplateBitmap(contentResolver, savingBitmap) { isShared, uri ->
                        if (isShared) {
                            // The share callback may come back off the main thread, so the intent
                            // is started from a Main child coroutine.
                            launch(Dispatchers.Main) {
                                this@CoverSavingActivity.launchShareIntent(uri)
                            }
                        }
                    }
                }

            }
        }
        // The watermark badge is the entry point for removing it. A rewarded ad unlocks the
        // session and hides the badge.
        binding.watermarkSaveActivity.setOnClickListener {
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                showPremiumContentDialog(
                    onSubscribeClicked = {
                        goToPremiumScreen()
                    },
                    onViewAdClicked = {
                        AdsManager.shared.showUnlockAd(
                            AdConfig.rewardAdEnabled, this
                        ) { rewarded ->
                            if (rewarded) {
                                adUnlockSession = true

                                // Hiding is delayed 2 seconds on a one-off scheduler thread.
                                // showHideWatermark posts its change to the UI thread itself, so
                                // running it here is allowed.
                                val scheduler =
                                    Executors.newSingleThreadScheduledExecutor()
                                scheduler.schedule(
                                    { showHideWatermark() }, 2, TimeUnit.SECONDS
                                )
                                // The thread ends once the scheduled change has run.
                                scheduler.shutdown()
                            } else {
                                showToast(
                                    resources.getString(R.string.failed_to_load_ad)
                                )
                            }
                        }
                    }
                )
            } else {
                goToPremiumScreen()
            }
        }
    }

    /**
     * Returns at once for premium users, so they never see the premium screen again.
     */
    fun goToPremiumScreen() {
        if (Constants.isPremiumUser()) {
            return
        }
        startActivity(getPremiumIntent())
        overridePendingTransition(
            R.anim.slide_in_to_top, 0
        )
    }

    /**
     * Recomputes badge visibility each time the screen comes back, so a status change made while
     * another screen was in front shows up on return.
     */
    override fun onResume() {
        super.onResume()
        showHideWatermark()
    }

    /**
     * After a save, back returns to a fresh home screen instead of the previous screen in the
     * stack.
     */
    override fun onBackPressed() {
        if (isTemplateSaved) {
            startMainActivity()
        }else {
            super.onBackPressed()
        }
    }

    /**
     * On API 30 (R) and above this returns true without asking the system. Below that it checks
     * WRITE_EXTERNAL_STORAGE.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        }
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing on API 30 and above, matching checkPermission's unconditional true there. Below
     * that it requests the permission with request code 1212.
     */
    fun askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1212
            )
        }
    }


    private fun startMainActivity() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK drops the whole back stack, so MainActivity becomes the
                // only activity in the task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        finish()
    }

    /**
     * Can be called from any thread, such as the scheduler thread above, because the visibility
     * change is posted to the UI thread.
     */
    fun showHideWatermark() {
        runOnUiThread {
            binding.watermarkSaveActivity.visibility =
                if (Constants.isPremiumUser() || adUnlockSession) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }


    /**
     * isPro chooses only the render path in generateCoverImage. Whether a watermark is added is
     * decided separately, from premium status or adUnlockSession.
     */
    fun startSavingImage(isPro: Boolean) {
        generateCoverImage(isPro) { bitmap ->
            lifecycleScope.launch(Dispatchers.IO) {
                buildBitmap(Constants.isPremiumUser() || adUnlockSession, bitmap)
                BitmapUtils.shared.saveTemplateBitmap(
                    savingBitmap
                ) { success, uri ->
                    launch(Dispatchers.Main) {
                        // Runs on Main even when saving failed, so the rate-us check and the
                        // back-button change also follow a failed save.
                        isTemplateSaved = true
                        var message = if (success) {
                            resources.getString(R.string.saving_successful)
                        } else {
                            resources.getString(R.string.failed_to_save_image)
                        }
                        showToast(message)
                        getRating()
                    }
                }
            }

        }
    }

    /**
     * Shows a progress dialog and renders the stickers offscreen at maxSize. Every exit path
     * dismisses the dialog: the high-resolution callback, the low-resolution Main launch and the
     * catch block. completion gets the bitmap directly when isHighRes is true. Otherwise it gets a
     * bitmap decoded from a PNG encoding, and completion is called from an IO coroutine.
     */
    private fun generateCoverImage(isHighRes: Boolean, completion: (Bitmap) -> Unit) {
        val progressDialog = NewProgressBar(this)
        progressDialog.show()
        val renderView = StickerView(this)
        val width = saveModel.maxSize.width
        val height = saveModel.maxSize.height
        val layoutParams = FrameLayout.LayoutParams(
            width,
            height
        )
        renderView.layoutParams = layoutParams
        renderStickers(renderView)
        try {
            renderView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
            )
            // This layout call sets the view's frame to maxSize. The stickers were already placed
            // in that coordinate space by renderStickers.
            renderView.layout(
                0,
                0,
                saveModel.maxSize.width,
                saveModel.maxSize.height
            )
            renderView.invalidate()

            renderView.createBitmap {
                if (isHighRes) {
                    progressDialog.dismiss()
                    completion(it)
                } else {

                    // PNG is lossless, so the quality argument 50 has no effect. The result is a
                    // new bitmap decoded from the encoded bytes, and completion runs on the IO
                    // thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream)
                        val byteArray = byteArrayOutputStream.toByteArray()
                        val compressedBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(byteArray))
                        launch(Dispatchers.Main) {
                            progressDialog.dismiss()
                        }
                        completion(compressedBitmap!!)

                    }
                }
            }
        } catch (e: Exception) {
            progressDialog.dismiss()
            System.out.println(e.localizedMessage)
            showToast(resources.getString(R.string.something_went_wrong))
        }
    }

    /**
     * Maps a y coordinate from the editor canvas (size) to the output canvas (maxSize). For
     * example, with size.height 640 and maxHeight 1920, y 100 becomes 300. Since the values are
     * Doubles, a zero size.height gives Infinity or NaN instead of throwing.
     */
    private fun getNewY(maxHeight: Double, currentY: Double): Double {
        currentY.let {
            return (it / saveModel.size.height) * maxHeight
        }
    }

    /**
     * Uses the same ratio as getNewY, so heights scale exactly like y positions.
     */
    private fun getNewHeight(maxHeight: Double, currentHeight: Double): Double {
        currentHeight.let {
            return (it / saveModel.size.height) * maxHeight
        }
    }

    /**
     * Maps x the same way, using the widths. For example, with size.width 360 and maxWidth 1080, x
     * 120 becomes 360.
     */
    private fun getNewX(maxWidth: Double, currentX: Double): Double {
        currentX.let {
            return (it / saveModel.size.width) * maxWidth
        }
    }

    /**
     * Uses the same ratio as getNewX, so a box keeps its proportions within the canvas.
     */
    private fun getNewWidth(maxWidth: Double, currentWidth: Double): Double {
        currentWidth.let {
            return (it / saveModel.size.width) * maxWidth
        }
    }

    /**
     * Rebuilds every sticker for the output canvas. Its box is scaled, and its matrix is rebuilt
     * from currentScale, the old rotation and a translation scaled by the same ratios.
     */
    private fun renderStickers(renderView: StickerView) {
        val rectF = CGRect(
            0.0,
            0.0,
            saveModel.maxSize.width.toDouble(),
            saveModel.maxSize.height.toDouble()
        )

        // Each clone gets a copy of the source matrix and the hidden flag, so getMatrixValue and
        // rotationAngle below read the editor's values.
        saveModel.stickers.map { s -> s.cloneSticker(this).apply { matrix.set(s.matrix); isHidden = s.isHidden } }.forEach {
            val stickerBoxX = getNewX(rectF.width, (it.x.toDouble()))
            val stickerBoxY = getNewY(rectF.height, it.y.toDouble())
            val matrixOffsetX = getNewX(rectF.width, it.getMatrixValue(it.matrix, Matrix.MTRANS_X).toDouble())
            val matrixOffsetY = getNewY(rectF.height, it.getMatrixValue(it.matrix, Matrix.MTRANS_Y).toDouble())

            val width = getNewWidth(rectF.width, it.width.toDouble())
            val height = getNewHeight(rectF.height, it.height.toDouble())

            val stickerBox = CGRect(
                stickerBoxX,
                stickerBoxY,
                width,
                height
            )
            // Text stickers also get resizeText after their bounds change, so the text fits the
            // scaled box.
            if (it is DrawableSticker) {
                it.setBounds(stickerBox)
            } else if (it is TextSticker) {
                it.setBounds(stickerBox)
                it.resizeText()
            }
            // The matrix is rebuilt in the order scale, then rotate, then translate. Translating
            // last keeps the scaled offset from being scaled or rotated again. The angle is read
            // before setScale resets the matrix.
            val angle = it.matrix.rotationAngle
            it.matrix.setScale(it.currentScale, it.currentScale)
            it.matrix.postRotate(angle)

            // Scrollable drawable stickers are placed at the box origin plus the scaled matrix
            // offset. For example, a box x of 360 and an offset of 30 give a translation of 390.
            // All other stickers use the scaled offset alone.
            if (it is DrawableSticker && it.stickerViewType == ImageType.SCROLLABLE) {
                it.matrix.postTranslate(
                    (stickerBoxX + matrixOffsetX).toFloat(),
                    (stickerBoxY + matrixOffsetY).toFloat()
                )
            } else {
                it.matrix.postTranslate(
                    matrixOffsetX.toFloat(),
                    matrixOffsetY.toFloat()
                )
            }

            // Clones of the model's stickers, put back in their places, are changed and handed to
            // the render view, so every render starts from the design as the editor handed it over.
            renderView.stickers.add(it)
        }
    }

    /**
     * Shows the rate-us dialog only while the stored flag is unset.
     */
    fun getRating() {
        if (!localStorage.getBoolean("ThumbnailSavedKey")) {
            // The flag is stored before the dialog opens, so it opens once per stored flag. The
            // counter is also reset to 0.
            localStorage.putBoolean("ThumbnailSavedKey", true)
            localStorage.putInt("AppOpenedAfterSavingKey", 0)
            showRateUsDialog()
        }
    }

    /**
     * Runs on the callers' IO coroutine and writes savingBitmap, which they read right afterwards.
     */
    fun buildBitmap(
        isPro: Boolean, bitmap: Bitmap
    ){
        savingBitmap = if (isPro) {
            Bitmap.createBitmap(bitmap)
        } else {
            // The watermark is drawn into a transparent square 40sdp on each side, filled from
            // layout_watermark and overlaid on the rendered bitmap.
            val waterMarkBitmap = BitmapUtils.shared.getTransparentBitmap(
                resources.getDimension(com.intuit.sdp.R.dimen._40sdp)
                    .toInt(), resources.getDimension(com.intuit.sdp.R.dimen._40sdp)
                    .toInt()
            )
            try {
                val waterMarkBitmap = BitmapUtils.shared.getImageWaterMarkFromView(
                    this, waterMarkBitmap, R.layout.layout_watermark
                )
                BitmapUtils.shared.overlayBitmapToPosition(
                    bitmap, waterMarkBitmap!!
                )!!
            } catch (e: Exception) {
                // If anything in the watermark step throws, including the non-null assertions, the
                // rendered bitmap is used without a watermark.
                Bitmap.createBitmap(bitmap)
            }
        }
    }
}
