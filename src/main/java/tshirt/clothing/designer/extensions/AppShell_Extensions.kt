/*
 * Screen-level helpers for the app shell: a connectivity check, a toast, opening links, a support
 * mail and two custom dialogs. The rating dialog routes by stars to either the store page or the
 * support mail. The store page falls back from the market scheme to the web URL through openUrl
 * when no app takes it. Both dialogs inflate their own layouts, wire buttons by id and clear the
 * window background before showing.
 */
package tshirt.clothing.designer.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import tshirt.clothing.designer.R

/**
 * activeNetworkInfo is null when there is no network, and the == true check turns that into false.
 */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable() =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * startActivity throws ActivityNotFoundException when no app handles the URL.
 */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Lets the user write to support with the mail app they choose. */
fun Activity.sendSupportMail() {
    // ACTION_SENDTO with a bare mailto: uri limits the chooser to mail apps, and the recipient and
    // subject ride in the extras.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@example.com"))
        .putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.app_name)} ${getString(R.string.support)}")
    startActivity(Intent.createChooser(intent, getString(R.string.support)))
}

/** Asks before leaving the app; [onQuit] runs on Yes. */
fun Activity.showAppQuitDialog(onQuit: () -> Unit) {
    val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_close_app, null, false)
    val dialog = AlertDialog.Builder(this).setView(view).create()
    // The !! makes a layout without these ids fail at once with NullPointerException.
    view.findViewById<View>(R.id.notBtn)!!.setOnClickListener { dialog.dismiss() }
    view.findViewById<View>(R.id.yesBtn)!!.setOnClickListener {
        dialog.dismiss()
        onQuit()
    }
    // A transparent background lets the layout's own shape show instead of the default dialog
    // frame.
    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
    dialog.show()
}

/**
 * Asks for a rating: four or five stars (or Rate us) open the store page, fewer open a support
 * mail. Opened [fromMenu], the plea line is left out.
 */
fun Activity.showRateUsDialog(fromMenu: Boolean = false) {
    val view = LayoutInflater.from(this).inflate(R.layout.layout_rating_dialog, null, false)
    val dialog = AlertDialog.Builder(this).setView(view).create()
    fun find(id: Int) = view.findViewById<View>(id)!!
    val ratingBar = find(R.id.ratingBar) as RatingBar
    if (fromMenu) find(R.id.plzGiveUsMinuteTv).visibility = View.GONE
    find(R.id.rateBtn).setOnClickListener {
        // Zero stars keeps the dialog open and reveals the hint. Otherwise, e.g. 3.5 stars sends
        // the support mail and 4 opens the store.
        if (ratingBar.rating == 0f) {
            find(R.id.emptyStarsText).visibility = View.VISIBLE
            return@setOnClickListener
        }
        dialog.dismiss()
        if (ratingBar.rating >= 4) openStorePage() else sendSupportMail()
    }
    find(R.id.yesRatingDialog).setOnClickListener {
        dialog.dismiss()
        openStorePage()
    }
    find(R.id.notReallyLayoutBtn).setOnClickListener { dialog.dismiss() }
    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
    dialog.show()
}

private fun Activity.openStorePage() = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
} catch (e: ActivityNotFoundException) {
    openUrl("https://play.google.com/store/apps/details?id=$packageName")
}
