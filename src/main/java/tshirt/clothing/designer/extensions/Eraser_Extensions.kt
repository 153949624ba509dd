package tshirt.clothing.designer.extensions

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import tshirt.clothing.designer.R

/**
 * Asks whether to leave the eraser and lose its edits (layout_go_back_bg_eraser_dialog). Yes runs
 * onLeave, cancel runs onStay; both close the dialog first.
 */
fun Activity.showBackPressedInBgEraser(onLeave: () -> Unit, onStay: () -> Unit) {
    val view = layoutInflater.inflate(R.layout.layout_go_back_bg_eraser_dialog, null, false)
    val dialog = AlertDialog.Builder(this).setView(view).create()
    view.findViewById<View>(R.id.yesBtn)?.setOnClickListener {
        dialog.dismiss()
        onLeave()
    }
    view.findViewById<View>(R.id.notBtn)?.setOnClickListener {
        dialog.dismiss()
        onStay()
    }
    dialog.show()
}
