/*
 * Shows a prompt box and a three-column grid of six art styles, and opens the saving screen when
 * the generate button is tapped. A tap on a style passes a value from the adapter's callback into
 * a companion-object field, so that value is shared by every instance and outlives the view. Each
 * edit to the prompt swaps the hint for the clear button, or back when the text is empty, and
 * refreshes the character counter.
 */
package tshirt.clothing.designer.ui.aiArt

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.FragmentAiArtBinding
import tshirt.clothing.designer.ui.aiArt.model.AiArtStyleModel
import tshirt.clothing.designer.ui.aiArt.presentation.AiArtStyleAdapter

class AiArtFragment : Fragment() {

    companion object {
        /**
         * Holds whatever the style adapter last reported, starting at 0; it is never reset here,
         * so a rebuilt view keeps the earlier choice.
         */
        var currentlySelectedStyle = 0

        @JvmStatic
        fun newInstance() = AiArtFragment()
    }


    /**
     * Assigned in onCreateView before initViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAiArtBinding

    var aiArtStyleList = ArrayList<AiArtStyleModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding  = FragmentAiArtBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews(){
        // The list outlives the view, so a new view starts it again rather than adding to it.
        aiArtStyleList.clear()
        aiArtStyleList.add( AiArtStyleModel("Sticker", R.drawable.ic_sublimation_style_sticker) )
        aiArtStyleList.add( AiArtStyleModel("Background", R.drawable.ic_sublimation_style_background) )
        aiArtStyleList.add( AiArtStyleModel("Sublimation", R.drawable.ic_sublimation_style_sublimation) )
        aiArtStyleList.add( AiArtStyleModel("Watercolor", R.drawable.ic_sublimation_style_watercolor) )
        aiArtStyleList.add( AiArtStyleModel("Shape", R.drawable.ic_sublimation_style_shape) )
        aiArtStyleList.add( AiArtStyleModel("Pen & Ink", R.drawable.ic_sublimation_style_pen_ink) )
        binding.aiArtStyleRecycler.apply {
            adapter = AiArtStyleAdapter(aiArtStyleList ) {
                currentlySelectedStyle = it
            }
            // Three columns lay the six styles out as two rows of three.
            layoutManager = GridLayoutManager(context, 3)
        }

        binding.crossBtnPromptEdit.setOnClickListener {
            // Setting empty text fires onTextChanged, which hides this button, restores the hint
            // and shows 0/500.
            binding.promptEdit.setText("")
        }

        binding.promptEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s.toString().length
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()){
                    binding.promptEditDetailHintText.visibility = View.GONE
                    binding.crossBtnPromptEdit.visibility = View.VISIBLE
                }else{
                    binding.promptEditDetailHintText.visibility = View.VISIBLE
                    binding.crossBtnPromptEdit.visibility = View.GONE
                }

                // Shows the current length over 500; typing "cat" gives "3/500".
                binding.lengthNumberText.text = "${s.toString().length}/500"
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.generateBtn.setOnClickListener {
            // The intent carries no extras, so neither the prompt nor the style travels with it.
            startActivity(Intent(context, AiArtSavingActivity::class.java))
        }

    }




}
