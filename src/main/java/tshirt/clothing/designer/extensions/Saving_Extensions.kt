package tshirt.clothing.designer.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the system share sheet for a saved image, granting the receiver read access to the uri.
 */
fun Activity.launchShareIntent(uri: Uri?) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(intent, null))
}
