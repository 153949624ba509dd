package tshirt.clothing.designer.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the language saved under [LocalStorage.islanguage]; with none saved the device
 * language stays.
 */
object LocaleManager {

    /** Returns [context] set to the saved language, which also becomes the default locale. */
    fun setNewLocale(context: Context): Context {
        val language = LocalStorage(context).getString(LocalStorage.islanguage)
        if (language.isEmpty()) return context
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
