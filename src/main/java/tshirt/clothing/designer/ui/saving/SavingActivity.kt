/*
 * Reads the export model from the shared Constants field and shows its preview. Save and share
 * both go through exportBitmap, which applies the inherited watermark rule on the IO dispatcher
 * behind a progress dialog. For high quality, renderHighRes first rebuilds an off-screen
 * StickerView at maxSize from the model's stickers, and its result is cached in highResBitmap.
 * Successful saves mark the visit as saved, which changes back navigation, and the first one ever
 * may open the rating dialog.
 */
package tshirt.clothing.designer.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivitySavingBinding
import tshirt.clothing.designer.extensions.launchShareIntent
import tshirt.clothing.designer.extensions.rotationAngle
import tshirt.clothing.designer.extensions.showRateUsDialog
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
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
 * Export screen for T-shirt designs (Constants.saveTemplateModel). Low quality saves the editor's
 * preview after an interstitial; high quality re-renders the stickers at the template's own size
 * and needs premium or a rewarded-ad unlock. Free output carries the watermark unless this visit
 * was unlocked by an ad.
 */
class SavingActivity : WatermarkSavingActivity() {
    private lateinit var binding: ActivitySavingBinding
    /**
     * Assigned only after the model and preview check passes; every later method relies on
     * onCreate having got that far.
     */
    private lateinit var saveModel: SaveTemplateModel
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    /** 0 low quality, 1 high quality, as the segmented group's positions. */
    private var quality = 0

    /** Rendered once per visit, because rendering scales the model's stickers in place. */
    private var highResBitmap: Bitmap? = null
    /**
     * Becomes true on the first successful save and stays true; share never sets it.
     */
    var isTemplateSaved = false
    override val watermarkBadge get() = binding.watermarkSaveActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val model = Constants.saveTemplateModel
        val preview = model?.bitmap
        if (model == null || preview == null) {
            finish()
            return
        }
        saveModel = model
        binding.savingImg.setImageBitmap(preview)

        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.homeBtn.setOnClickListener { startMainActivity() }
        binding.rateUsBtn.setOnClickListener { showRateUsDialog(true) }
        // Changing the segment only records the choice; nothing is rendered until save is tapped.
        binding.saveQualityBtnGroup.setOnPositionChangedListener { quality = it }
        binding.saveToGalleryBtn.setOnClickListener {
            // Permission is checked before quality. A failed check asks for it and drops the tap,
            // so the user taps save again after granting.
            if (!checkPermission()) {
                askPermission()
            } else if (quality == 0) {
                // Low quality saves from the interstitial's callback with no premium or unlock
                // check.
                AdsManager.shared.showInterstitial(this) { saveImage(false) }
            } else if (Constants.isPremiumUser || adUnlockSession) {
                saveImage(true)
            } else {
                unlock { saveImage(true) }
            }
        }
        binding.shareBtn.setOnClickListener {
            // Share always uses the preview bitmap, whatever quality is selected.
            exportBitmap(false) { bitmap ->
                BitmapUtils.shared.shareTemplateBitmap(contentResolver, bitmap) { isShared, uri ->
                    if (isShared) runOnUiThread { launchShareIntent(uri) }
                }
            }
        }
        binding.watermarkSaveActivity.setOnClickListener { unlock { showHideWatermark() } }
    }

    override fun onBackPressed() {
        // After a save, back starts a fresh home task as on the cover export screen.
        if (isTemplateSaved) startMainActivity() else super.onBackPressed()
    }

    /**
     * On Android 11 and above no runtime permission is involved, so this is always true there.
     */
    private fun checkPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ActivityCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    private fun askPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212)
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }

    private fun saveImage(highRes: Boolean) {
        exportBitmap(highRes) { bitmap ->
            BitmapUtils.shared.saveTemplateBitmap(bitmap) { success, _ ->
                runOnUiThread {
                    isTemplateSaved = isTemplateSaved || success
                    showToast(resources.getString(if (success) R.string.saving_successful else R.string.failed_to_save_image))
                    // Only a success can lead to the rating dialog; a failure just shows its
                    // toast.
                    if (success) getRating()
                }
            }
        }
    }

    /** The rating dialog follows the first save ever, as on the cover export screen. */
    private fun getRating() {
        // The key limits this dialog to once per install. The opened-after-saving counter is reset
        // to 0 at the same moment.
        if (!localStorage.getBoolean("ThumbnailSavedKey")) {
            localStorage.putBoolean("ThumbnailSavedKey", true)
            localStorage.putInt("AppOpenedAfterSavingKey", 0)
            showRateUsDialog()
        }
    }

    /** Hands the watermark-ruled output to completion on an IO thread. */
    private fun exportBitmap(highRes: Boolean, completion: (Bitmap) -> Unit) {
        // The dialog is dismissed on the main dispatcher once the watermark is applied, before
        // completion runs. completion itself runs on the IO thread, so callers that touch views
        // must post back themselves.
        val progressDialog = NewProgressBar(this)
        progressDialog.show()
        // build ends in Unit so the early returns below can return its result from this Unit
        // function.
        val build = { source: Bitmap ->
            lifecycleScope.launch(Dispatchers.IO) {
                val output = watermarked(source)
                launch(Dispatchers.Main) { progressDialog.dismiss() }
                completion(output)
            }
            Unit
        }
        // Low quality uses the editor preview as it is; onCreate only went on past its null check.
        if (!highRes) return build(saveModel.bitmap!!)
        // A cached render is reused, so a second high-quality save, or a save after an unlock,
        // does not scale the stickers a second time.
        highResBitmap?.let { return build(it) }
        // The try covers the part of renderHighRes that runs before createBitmap's callback. On an
        // exception the dialog closes and a generic error toast shows.
        try {
            // The cache is filled before build so the next tap finds it.
            renderHighRes { highResBitmap = it; build(it) }
        } catch (e: Exception) {
            progressDialog.dismiss()
            showToast(resources.getString(R.string.something_went_wrong))
        }
    }

    /** Redraws the stickers off screen at maxSize, scaling positions from the preview size. */
    private fun renderHighRes(completion: (Bitmap) -> Unit) {
        val width = saveModel.maxSize.width
        val height = saveModel.maxSize.height
        // Per-axis factors from the preview size to the output size. For example, a preview of
        // 500×600 with maxSize 2000×2400 gives 4.0 on both axes.
        val scaleX = width / saveModel.size.width.toDouble()
        val scaleY = height / saveModel.size.height.toDouble()
        val renderView = StickerView(this)
        renderView.layoutParams = FrameLayout.LayoutParams(width, height)
        saveModel.stickers.forEach {
            // Angle and translation are read before the matrix is rebuilt below, since setScale
            // replaces them.
            val angle = it.matrix.rotationAngle
            val transX = it.getMatrixValue(it.matrix, Matrix.MTRANS_X) * scaleX
            val transY = it.getMatrixValue(it.matrix, Matrix.MTRANS_Y) * scaleY
            // The sticker's own position and size, scaled into output space. For example, 100×50
            // at (10,20) with factor 4 becomes 400×200 at (40,80).
            val box = CGRect(it.x.toDouble() * scaleX, it.y.toDouble() * scaleY, it.width.toDouble() * scaleX, it.height.toDouble() * scaleY)
            if (it is DrawableSticker) {
                it.setBounds(box)
            } else if (it is TextSticker) {
                it.setBounds(box)
                // Text stickers refit their text to the enlarged box; drawable stickers only take
                // the new bounds.
                it.resizeText()
            }
            // The matrix is rebuilt as scale, then rotation, then translation, so the translation
            // stays in output pixels and is itself neither scaled nor rotated. currentScale is
            // kept, and the enlargement comes from the bigger bounds.
            it.matrix.setScale(it.currentScale, it.currentScale)
            it.matrix.postRotate(angle)
            // Scrollable stickers keep their offset relative to their own box.
            if (it is DrawableSticker && it.stickerViewType == ImageType.SCROLLABLE) {
                it.matrix.postTranslate((box.x + transX).toFloat(), (box.y + transY).toFloat())
            } else {
                it.matrix.postTranslate(transX.toFloat(), transY.toFloat())
            }
            // The sticker objects held by saveModel are added here after being changed above.
            renderView.stickers.add(it)
        }
        // The view is never attached to a window, so it is measured and laid out by hand at
        // exactly the output size before it is drawn.
        renderView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        renderView.layout(0, 0, width, height)
        // completion receives the bitmap from createBitmap's callback; exportBitmap then caches it
        // and applies the watermark.
        renderView.createBitmap { completion(it) }
    }
}
