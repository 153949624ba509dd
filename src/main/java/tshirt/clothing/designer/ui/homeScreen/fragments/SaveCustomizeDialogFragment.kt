/*
 * Inflates the save/customise layout and routes both buttons into one int callback. Callers must
 * call setListener before the user taps, or the taps do nothing.
 */
package tshirt.clothing.designer.ui.homeScreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tshirt.clothing.designer.R

/** Bottom sheet offering Save (listener gets 0) and Customise (1) for an item. */
class SaveCustomizeDialogFragment : BottomSheetDialogFragment() {

    /**
     * This field is not saved with the fragment, so after the system recreates it the field is
     * null until setListener is called again.
     */
    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_save_customise_dialog, container, false).apply {
            // Neither button dismisses the sheet; closing it is up to the listener.
            findViewById<View>(R.id.saveBtn)!!.setOnClickListener { listener?.invoke(0) }
            findViewById<View>(R.id.customizeBtn)!!.setOnClickListener { listener?.invoke(1) }
        }
}
