/*
 * Shows a narrower download dialog with a progress indicator, a text label and an initial message
 * line, but with no cancel button or dismiss callback. onCreateView inflates the same layout as
 * the background-model dialog and caches its views, and onStart sizes the window. Callers choose
 * between two label formats when they push progress. Every update method ignores errors, including
 * calls made before onCreateView has set the lateinit views.
 */
package tshirt.clothing.designer.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.intuit.sdp.R

import tshirt.clothing.designer.extensions.from

class DownloadTemplateProgressDialog : DialogFragment() {

    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var textView: AppCompatTextView
    private lateinit var initialMessageText: AppCompatTextView

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            // The width is the sdp library's scaled 150sdp dimension, narrower than the
            // background-model dialog, and the height wraps the content.
            dialog!!.window!!.setLayout(
                resources.getDimensionPixelSize(R.dimen._150sdp),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog!!.window!!.setBackgroundDrawable(GradientDrawable().from(Color.TRANSPARENT))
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
        // The indicator mode and the initial message's visibility are left as the layout defines
        // them.
        textView = view.findViewById(tshirt.clothing.designer.R.id.text)
        initialMessageText = view.findViewById(tshirt.clothing.designer.R.id.text2)
        return view
    }

    fun setProgress(progress: Int) {
        try {
            // The label is the downloading string resource followed by "...", the number and "%".
            // For example, 30 gives text ending in "...30%".
            textView.setText(resources.getString(tshirt.clothing.designer.R.string.downloading) + "..." + progress + "%")
            progressBar.setProgressCompat(progress, true)
        } catch (ex: Exception) {
        }
    }

    fun setProgressWithProgressTextOnly(progress: Int) {
        try {
            // The label shows only the percentage, so 30 gives "30%".
            textView.setText(progress.toString() + "%")
            progressBar.setProgressCompat(progress, true)
        } catch (ex: Exception) {
        }
    }

    fun showInitialDownloadMessage() {
        try {

            // This is the only place in this class that changes the initial message's visibility.
            initialMessageText.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
    }
}
