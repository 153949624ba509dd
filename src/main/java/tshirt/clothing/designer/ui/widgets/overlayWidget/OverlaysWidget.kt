package tshirt.clothing.designer.ui.widgets.overlayWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import tshirt.clothing.designer.databinding.LayoutOverlayWidgetBinding
import tshirt.clothing.designer.ui.widgets.overlayWidget.vm.OverlaysViewModel

class OverlaysWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutOverlayWidgetBinding
    lateinit var onOverlayClickedListener: (path: String) -> Unit

    init {
        initViews()
    }

    private fun initViews() {
        binding = LayoutOverlayWidgetBinding.inflate(LayoutInflater.from(context), this, true)

        // The hosting context must be both a ViewModelStoreOwner and a LifecycleOwner, or these
        // casts throw ClassCastException.
        val viewModel: OverlaysViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(OverlaysViewModel::class.java)
        viewModel.overlays.observe(context as LifecycleOwner) {

            binding.overlaysRecycler.apply {
                // Each emission builds a fresh adapter around the new model; clicks go to
                // onOverlayClickedListener, which must be assigned before any tap or it throws.
                adapter = OverlaysAdapter({
                    onOverlayClickedListener.invoke(it)
                }, it)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }
}
