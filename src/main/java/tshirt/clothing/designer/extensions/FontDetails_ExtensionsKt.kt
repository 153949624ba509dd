package tshirt.clothing.designer.extensions

import android.app.Activity
import android.content.Intent
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.editing.util.TemplateUtils
import tshirt.clothing.designer.ui.fontDetails.FontDetailsActivity
import tshirt.clothing.designer.ui.homeScreen.model.FontInfo

/**
 * Gets the font through TemplateUtils.loadFontsTtfFile (premium gate, ad, download, extraction)
 * and opens FontDetailsActivity on it, which reads the file from Constants.filePath and the name
 * from Constants.fontInfo.
 */
fun Activity.openFontDetails(info: FontInfo, premium: Boolean) {
    TemplateUtils.loadFontsTtfFile(this, info, premium, object : TemplateUtils.TemplateListener {
        override fun onCompletion(path: String) {
            runOnUiThread {
                Constants.filePath = path
                Constants.fontInfo = info
                startActivity(Intent(this@openFontDetails, FontDetailsActivity::class.java))
            }
        }
    })
}
