/*
 * Shows the no-credits screen that the saving screen's regenerate button opens. It pads its root
 * for the system bars and has only a cross button, which leaves the way the back button does.
 */
package tshirt.clothing.designer.ui.aiArt

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityAiNoCreditsBinding

class AiNoCreditsActivity : AppCompatActivity() {

    lateinit var binding:ActivityAiNoCreditsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiNoCreditsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps content clear of the status and navigation bars; the insets still reach child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets

        }
        initViews()
    }

    private fun initViews(){
        binding.crossBtnNoCreditScreen.setOnClickListener {
            // Backs out to the saving screen underneath, which stays on the stack.
            onBackPressed()
        }
    }
}
