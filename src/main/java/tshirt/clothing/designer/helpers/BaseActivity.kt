package tshirt.clothing.designer.helpers

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: each one starts in the language the user picked.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setNewLocale(newBase))
    }
}
