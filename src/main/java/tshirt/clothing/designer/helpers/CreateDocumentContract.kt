package tshirt.clothing.designer.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreateDocumentContract : ActivityResultContract<Pair<String, String>, Pair<String, Uri?>>() {

    companion object {
        /**
         * createIntent sets this and parseResult reads it. It is kept here, not on the instance,
         * so a screen recreated while the picker is open still gets the path. A second launch
         * overwrites the first path.
         */
        var path = ""
    }

    override fun createIntent(context: Context, input: Pair<String, String>): Intent {
        path = input.second
        // Holds minutes, seconds and millis only, so 12:34:56.789 gives "3456789" and names can
        // repeat an hour apart.
        val sdf = SimpleDateFormat("mmssSSS", Locale.getDefault())
        val date = sdf.format(Date())
        // The last three characters of the path are taken as the file extension
        var type = input.second.substring(input.second.length -3)
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("file/$type")
            .putExtra(Intent.EXTRA_TITLE, "${input.first}_${date}.$type")
    }

    /**
     * Returning null makes every launch open the document picker.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Pair<String, String>
    ): SynchronousResult<Pair<String, Uri?>>? = null

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<String, Uri?> {
        // A cancelled or intent-less result still returns the path, with a null Uri.
        return if (intent == null || resultCode != Activity.RESULT_OK) Pair(path, null) else Pair(path, intent.data)
    }
}
