/*
 * Shows the premium screen: a horizontal slider of seven feature cards and a vertical list of four
 * sample prompts, both filled from fixed lists built in code. onCreate sets the content view and
 * pads the root for the system bars, and only then calls initViews, because the bound views must
 * exist before adapters are attached. The cross button leaves through the normal back path.
 */
package tshirt.clothing.designer.ui.aiArt

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityAiArtPremiumBinding
import tshirt.clothing.designer.ui.aiArt.model.AiArtPremiumSliderModel
import tshirt.clothing.designer.ui.aiArt.presentation.AiArtPremiumPromptsAdapter
import tshirt.clothing.designer.ui.aiArt.presentation.AiArtPremiumSliderAdapter

class AiArtPremiumActivity : AppCompatActivity() {

    lateinit var binding: ActivityAiArtPremiumBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiArtPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root view with the status and navigation bar sizes so content is not drawn
        // under them; returning the insets unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets

        }
        initViews()
    }

    private fun initViews(){
        // Inside the apply blocks below, `this` is the RecyclerView, so this alias supplies the
        // activity as the Context for the layout managers.
        val activity = this

        binding.crossBtnPremium.setOnClickListener {
            activity.onBackPressed()
        }

        val premiumSliderList = ArrayList<AiArtPremiumSliderModel>()
        premiumSliderList.add( AiArtPremiumSliderModel("Sublimations", R.drawable.ai_art_premium_slider_1) )
        premiumSliderList.add( AiArtPremiumSliderModel("Arts", R.drawable.ai_art_premium_slider_2) )
        premiumSliderList.add( AiArtPremiumSliderModel("Labels", R.drawable.ai_art_premium_slider_3) )
        premiumSliderList.add( AiArtPremiumSliderModel("SVGs", R.drawable.ai_art_premium_slider_4) )
        premiumSliderList.add( AiArtPremiumSliderModel("Stickers", R.drawable.ai_art_premium_slider_5) )
        premiumSliderList.add( AiArtPremiumSliderModel("Backgrounds", R.drawable.ai_art_premium_slider_6) )
        premiumSliderList.add( AiArtPremiumSliderModel("2000+ Fonts", R.drawable.ai_art_premium_slider_7) )

        binding.premiumSliderRecycler.apply {
            adapter = AiArtPremiumSliderAdapter(premiumSliderList)
            // Scrolls sideways in list order; false means the items are not reversed.
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }

        val promptsList = ArrayList<String>()
        promptsList.add("Watercolor Sticker of a Dog Barking")
        promptsList.add("attractive girl cowboy, retro")
        promptsList.add("Colorful bicycle, flowers on the front, Sublimation Design")
        promptsList.add("Tie Dye Pattern, Vibrant Background")

        binding.promptsRecycler.apply {
            adapter = AiArtPremiumPromptsAdapter( promptsList )
            // Uses the default vertical orientation, so the four prompts stack top to bottom.
            layoutManager = LinearLayoutManager(activity)
        }
    }
}
