/*
 * Shows one background category as a two-column grid and passes the bitmap a user picks to the
 * hosting context. newInstance stores the category in the arguments bundle, and onCreate reads it
 * back. onCreateView then builds the grid adapter with parsed gradient data. onAttach, which runs
 * before these, captures the host as the receiver of chosen bitmaps.
 */
package tshirt.clothing.designer.ui.coverMaker.presentation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import tshirt.clothing.designer.data.GradientsModel
import tshirt.clothing.designer.databinding.FragmentBackgroundChoosingBinding
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel

class BackgroundChoosingFragment : Fragment() {
    lateinit var binding: FragmentBackgroundChoosingBinding
    var categoryModel: BackgroundCatModel? = null

    /**
     * Set in onAttach only when the host context implements the interface. Otherwise it stays
     * null, and the safe call drops every pick without notice.
     */
    var backgroundReceiver: SendBackgroundToBackgroundChoosingActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only fragments made through newInstance carry the "model" key. Without arguments,
        // categoryModel stays null and initViews sets no adapter.
        arguments?.let {
            categoryModel = it.getSerializable("model") as BackgroundCatModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackgroundChoosingBinding.inflate(inflater, container, false)
        initViews()

        return binding.root
    }

    /**
     * Runs from onCreateView after inflation, so binding is ready. Gradients are parsed again on
     * each view creation. Any exception here, such as one from GradientsModel.fromJson, is printed
     * and leaves the grid with no adapter.
     */
    private fun initViews() {
        try {
            val gradientsModel = GradientsModel.fromJson()
            with(binding.backgroundsRecycler) {
                layoutManager = GridLayoutManager(this.context, 2)
                categoryModel?.let {  bgModel ->
                    adapter = BackgroundChoosingAdapter(bgModel){bitmap: Bitmap ->
                        backgroundReceiver?.sendBackgroundNow(bitmap)
                    }
                        .also {
                            // The adapter gets gradient data only through this property, set right
                            // after construction.
                            it.gradientsModel = gradientsModel
                        }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the interface throws ClassCastException here. The
            // exception is swallowed, so backgroundReceiver stays null.
            backgroundReceiver = context as SendBackgroundToBackgroundChoosingActivity
        } catch (e: Exception) {

        }
    }


    interface SendBackgroundToBackgroundChoosingActivity {
        fun sendBackgroundNow(data: Bitmap)
    }

    companion object {
        @JvmStatic
        fun newInstance(model: BackgroundCatModel): BackgroundChoosingFragment =
            BackgroundChoosingFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one onCreate reads. Storing the model as
                    // Serializable lets it come back when the fragment is recreated.
                    putSerializable("model", model)
                }
            }
    }
}
