package tshirt.clothing.designer.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutprogressBinding

/** A modal progress dialog (layoutprogress): a spinner and a message, with the percentage once progress arrives. */
class NewProgressBar(context: Context) {

    private val binding = LayoutprogressBinding.inflate(LayoutInflater.from(context))
    private val dialog = AlertDialog.Builder(context).setView(binding.root).create().apply {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    private var message = context.getString(R.string.loading_with_dots)
    private var onHide: () -> Unit = {}

    /** Percentage 0..100. */
    var progress: Int = 0
        set(value) {
            field = value
            // Leaves the spinner at once: an animated switch would end after a dismiss and fail.
            binding.progress.isIndeterminate = false
            binding.progress.setProgressCompat(value, true)
            binding.text.text = "$message $value%"
        }

    /** Shows the dialog; onHide runs when hide() closes it. */
    fun show(message: String? = null, cancelable: Boolean = false, onHide: () -> Unit = {}) {
        message?.let { this.message = it }
        binding.text.text = this.message
        this.onHide = onHide
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun hide() {
        dialog.dismiss()
        onHide()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
