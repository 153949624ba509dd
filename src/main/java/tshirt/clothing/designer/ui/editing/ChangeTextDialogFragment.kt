/*
 * Shows a bottom sheet for editing a piece of text. The caller sets previousValue and newText
 * before showing it. The view fills the field with previousValue and opens the keyboard, and Done
 * passes non-empty text to newText before dismissing.
 */
package tshirt.clothing.designer.ui.editing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tshirt.clothing.designer.ui.utils.SizeUtils

class ChangeTextDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called only with non-empty text; if left null, Done just closes the sheet.
     */
    var newText : ((String) -> Unit)? = null
    /**
     * Read once in onCreateView, so it must be set before the view is created.
     */
    var previousValue: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // The sheet container exists only once the dialog is shown, so sizing is done in the show
        // listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val params = bottomSheet.layoutParams
            // Gives the sheet a fixed height, then forces it expanded so the whole sheet shows at
            // once instead of peeking.
            params.height = bottomSheetDialogDefaultHeight
            bottomSheet.layoutParams = params
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * 80% of the screen height, with integer division, e.g. 2000 px gives 1600.
     */
    private val bottomSheetDialogDefaultHeight: Int
        get() = SizeUtils.screenHeight * 80 / 100


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(tshirt.clothing.designer.R.layout.layout_change_text_dialog, container, false)
        val text = view.findViewById<EditText>(tshirt.clothing.designer.R.id.textEdit)
        text.setText(previousValue)
        if (previousValue.isNotEmpty()) {
            // Puts the cursor after the existing text.
            text.setSelection(previousValue.length)
        }
        val doneBtn = view.findViewById<CardView>(tshirt.clothing.designer.R.id.doneBtn)
        val cancelBtn = view.findViewById<CardView>(tshirt.clothing.designer.R.id.cancelBtn)

        text.requestFocus()
        // Any failure to show the keyboard is ignored; the field still keeps focus.
        try {
            val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE ) as InputMethodManager
            imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
        }

        doneBtn.setOnClickListener {
            if (text.text.toString().isNotEmpty()) {
                newText?.invoke(text.text.toString())
            }
            dialog?.dismiss()
        }

        cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }

        return view
    }
}
