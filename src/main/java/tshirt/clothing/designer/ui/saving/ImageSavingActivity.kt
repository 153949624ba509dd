/*
 * Takes the bitmap from the companion field, shows it, and offers save and share. Both run on the
 * IO dispatcher and pass the output of the inherited watermarked to BitmapUtils. Tapping the
 * watermark badge runs the inherited unlock flow before the badge is toggled. Once any save
 * succeeds, back and home both clear the task and open MainActivity instead of returning to the
 * previous screen.
 */
package tshirt.clothing.designer.ui.saving

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityImageSavingBinding
import tshirt.clothing.designer.extensions.launchShareIntent
import tshirt.clothing.designer.extensions.showRateUsDialog
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.watermark.BitmapUtils

/**
 * Saves or shares the background remover's result, watermarked for free users as on SavingActivity.
 */
class ImageSavingActivity : WatermarkSavingActivity() {
    private lateinit var binding: ActivityImageSavingBinding
    /**
     * Set on the first successful save and never reset, so a later failure leaves it true. Sharing
     * does not set it.
     */
    private var isImageSaved = false
    override val watermarkBadge get() = binding.watermarkSaveActivity

    companion object {
        /** Set before starting, since a large bitmap does not fit in an Intent. */
        var bitmapToSave: Bitmap? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageSavingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Without a bitmap there is nothing to show, so the activity closes before any button is
        // wired.
        val bitmap = bitmapToSave ?: run {
            finish()
            return
        }
        binding.savingImg.setImageBitmap(bitmap)
        binding.watermarkSaveActivity.setOnClickListener { unlock { showHideWatermark() } }
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.homeBtn.setOnClickListener { startMainActivity() }
        binding.rateUsBtn.setOnClickListener { showRateUsDialog(true) }
        binding.saveLow.setOnClickListener {
            // Below Android 11, writing to shared storage needs the legacy write permission; on R
            // and above the check is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // This tap ends after the request; the save runs on a later tap once the
                // permission is granted.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1212)
                return@setOnClickListener
            }
            lifecycleScope.launch(Dispatchers.IO) {
                // The callback's thread is not assumed, so the state update and the toast are
                // posted to the UI thread.
                BitmapUtils.shared.saveTemplateBitmap(watermarked(bitmap)) { success, _ ->
                    runOnUiThread {
                        isImageSaved = isImageSaved || success
                        showToast(resources.getString(if (success) R.string.saving_successful else R.string.failed_to_save_image))
                    }
                }
            }
        }
        binding.shareBtn.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                // The share intent needs the UI thread, and it is only launched when the share
                // step reports success.
                BitmapUtils.shared.shareTemplateBitmap(contentResolver, watermarked(bitmap)) { isShared, uri ->
                    if (isShared) runOnUiThread { launchShareIntent(uri) }
                }
            }
        }
    }

    override fun onBackPressed() {
        // After a save, back goes to a fresh home instead of the previous screen.
        if (isImageSaved) startMainActivity() else super.onBackPressed()
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK drops every activity in the task, so MainActivity
            // starts alone with nothing behind it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }
}
