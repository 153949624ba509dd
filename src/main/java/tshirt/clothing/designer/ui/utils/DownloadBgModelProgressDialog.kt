/*
 * Shows a fixed-width dialog with a spinning progress indicator, a percentage label, an initial
 * message and a cancel button during a download. onCreateView inflates the shared download layout
 * and caches its views. onStart sizes the window and installs the dismiss hook that calls
 * dismissListener. Callers push progress through setProgressWithProgressTextOnly, which needs
 * onCreateView to have run first. Before that, the lateinit views throw on access, and the catch
 * block ignores the error.
 */
package tshirt.clothing.designer.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.intuit.sdp.R

import tshirt.clothing.designer.extensions.from

class DownloadBgModelProgressDialog : DialogFragment() {

    /**
     * Runs after the dialog closes, either from the cancel button or from any other dismissal,
     * once onStart has installed the hook. If it is null, nothing extra runs.
     */
    var dismissListener: (() -> Unit)? = null
    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var textView: AppCompatTextView
    private lateinit var initialMessageText: AppCompatTextView

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setLayout(
                resources.getDimensionPixelSize(R.dimen._200sdp),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog!!.window!!.setBackgroundDrawable(GradientDrawable().from(Color.TRANSPARENT))
            // This is registered in onStart, so the listener is attached only once the dialog has
            // a window. It replaces the fragment's own listener, so it hands on to onDismiss,
            // which removes the fragment.
            dialog!!.setOnDismissListener {
                // onDismiss runs first, so the fragment's own dismissal handling has finished
                // before the caller's listener runs.
                onDismiss(it)
                dismissListener?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context)
            .inflate(tshirt.clothing.designer.R.layout.layout_download_template_dialog, container, false)
        progressBar = view.findViewById(tshirt.clothing.designer.R.id.progress)
        // The indicator starts out spinning, with no value, until a progress value is pushed.
        progressBar.isIndeterminate = true
        textView = view.findViewById(tshirt.clothing.designer.R.id.text)
        initialMessageText = view.findViewById(tshirt.clothing.designer.R.id.text2)
        // The initial message and the cancel button are shown from the start, whatever the shared
        // layout sets for them.
        initialMessageText.visibility = View.VISIBLE
        val cancelBtnDownloadDialog = view.findViewById<Button>(tshirt.clothing.designer.R.id.cancelBtnDownloadDialog)
        cancelBtnDownloadDialog.visibility = View.VISIBLE
        // The dismiss listener set in onStart invokes dismissListener once the dialog closes.
        cancelBtnDownloadDialog.setOnClickListener {
            // The dialog exists here because the button can only be clicked while the dialog is
            // showing.
            dialog!!.dismiss()
        }
        return view
    }

    fun setProgressWithProgressTextOnly(progress: Int) {
        try {
            // For example, a progress of 45 shows "45%" and moves the indicator to 45. No range is
            // enforced here.
            textView.setText("$progress%")
            progressBar.setProgressCompat(progress, true)
        } catch (ex: Exception) {
        }
    }

    /**
     * Makes the initial message visible. If called before onCreateView, the error is caught and
     * nothing changes.
     */
    fun showInitialDownloadMessage() {
        try {

            initialMessageText.visibility = View.VISIBLE
        } catch (ex: Exception) {


        }
    }
}
