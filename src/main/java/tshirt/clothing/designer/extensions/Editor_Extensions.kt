package tshirt.clothing.designer.extensions

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import tshirt.clothing.designer.R

fun Context.loadColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Runs the block at once on the main thread, or posts it there from any other thread.
 */
fun onUIThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/**
 * A confirmation with a Cancel button; only the positive button runs the action.
 */
fun Context.showAlert(title: String?, message: String, positive: String, action: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> action() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * Asks whether to keep the design as a draft before leaving: Save or Discard.
 */
fun Activity.showBackPressedDialog(onSave: () -> Unit, onDiscard: () -> Unit) {
    val view = LayoutInflater.from(this).inflate(R.layout.layout_go_back_dialog, null, false)
    val dialog = AlertDialog.Builder(this).setView(view).show()
    view.requireViewById<View>(R.id.saveBtn).setOnClickListener { dialog.dismiss(); onSave() }
    view.requireViewById<View>(R.id.discardChanges).setOnClickListener { dialog.dismiss(); onDiscard() }
}
