/*
 * Shows the saving screen that the AI art fragment's generate button opens. It pads its root for
 * the system bars. The back button returns to the previous screen. Tapping the regenerate image
 * always opens the no-credits screen on top.
 */
package tshirt.clothing.designer.ui.aiArt

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityAiArtSavingBinding

class AiArtSavingActivity : AppCompatActivity() {

    lateinit var binding: ActivityAiArtSavingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiArtSavingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar sizes and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets

        }
        initViews()
    }

    private fun initViews() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // Nothing generates art here, so there are no credits to regenerate with.
        binding.regenerateImg.setOnClickListener {
            // This screen is not finished, so closing the no-credits screen comes back here.
            startActivity(Intent(this, AiNoCreditsActivity::class.java))
        }
    }
}
