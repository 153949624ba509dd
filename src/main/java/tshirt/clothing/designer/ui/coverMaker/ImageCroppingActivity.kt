/*
 * Lets the user crop, at a locked aspect ratio, a bitmap handed over through a static field. The
 * crop goes back through another activity's static field. The caller must set bitmapToInsert
 * before starting; without it the activity finishes at once.
 */
package tshirt.clothing.designer.ui.coverMaker

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tshirt.clothing.designer.databinding.ActivityImageCroppingBinding

/**
 * Crops bitmapToInsert at the caller's fixed "width":"height" ratio. Done hands the crop back
 * through BackgroundChoosingActivity.bgErasedBitmap with RESULT_OK.
 */
class ImageCroppingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityImageCroppingBinding

    companion object {
        /** Set by the caller before starting, since a large bitmap does not fit in an Intent. */
        var bitmapToInsert: Bitmap? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCroppingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Pads the root by the system bar insets so the controls stay clear of the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val bitmap = bitmapToInsert ?: run {
            finish()
            return
        }
        binding.cropImageView.apply {
            // The extras are doubles cut to whole numbers. For example, 16.0 and 9.0 give 16:9, a
            // missing extra counts as 1, and 1.5 becomes 1.
            setAspectRatio(
                intent.getDoubleExtra("width", 1.0).toInt(),
                intent.getDoubleExtra("height", 1.0).toInt()
            )
            setFixedAspectRatio(true)
            setImageBitmap(bitmap)
        }
        // Back sets no result, so the caller sees RESULT_CANCELED.
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.cropBtn.setOnClickListener {
            val cropped = binding.cropImageView.getCroppedImage() ?: return@setOnClickListener
            BackgroundChoosingActivity.bgErasedBitmap = cropped
            // Clearing the field drops the source bitmap once the crop is handed over. A null crop
            // leaves both fields as they were.
            bitmapToInsert = null
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
