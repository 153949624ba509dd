package tshirt.clothing.designer.helpers

import android.content.Context

/**
 * The app's saved settings and flags, in one SharedPreferences file. Missing strings read as "",
 * missing flags as false and missing counts as 0.
 */
class LocalStorage(context: Context?) {
    private val prefs = context!!.getSharedPreferences("LocalStorage", Context.MODE_PRIVATE)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun getBoolean(key: String) = prefs.getBoolean(key, false)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /** Adds one to the stored count and returns it, so the first call gives 1. */
    fun getIncrementedValue(key: String): Int = (prefs.getInt(key, 0) + 1).also { putInt(key, it) }

    /** The saved theme; light until the user switches. */
    fun getCurrentTheme() = getString(isTheme).ifEmpty { lightTheme }

    fun getFirstTimePremiumScreenShown() = getBoolean("firstTimePremiumScreenShown")
    fun setFirstTimePremiumScreenShown() = putBoolean("firstTimePremiumScreenShown", true)
    fun getIsPurchasesSynced() = getBoolean("isPurchasesSynced")
    fun setIsPurchasesSynced() = putBoolean("isPurchasesSynced", true)

    val isOnBoardingDone get() = getBoolean("isOnBoardingDone")
    fun setOnboardingDone() = putBoolean("isOnBoardingDone", true)
    fun isPersonalized() = getBoolean("isPersonalized")
    fun setIsPersonalized(value: Boolean) = putBoolean("isPersonalized", value)

    /** Category names chosen on the personalisation screen, joined with commas. */
    val personalizedCategories get() = getString("personalizedCategories")
    fun storePersonalizedCategories(categories: String) = putString("personalizedCategories", categories)

    companion object {
        const val isTheme = "isTheme"
        const val lightTheme = "light"
        const val darkTheme = "dark"
        const val islanguage = "islanguage"
        const val english = "en"
        const val arabic = "ar"
        const val chinese = "zh"
        const val portuguese = "pt"
        const val filipino = "fil"
        const val russian = "ru"
        const val turkish = "tr"
        const val thai = "th"
        const val polish = "pl"
        const val vietnamese = "vi"
        const val italian = "it"
        const val spanish = "es"
        const val german = "de"
        const val french = "fr"

        /** Keys of the eraser tools' first-use guide flags. */
        fun isEraserGuideShown() = "isEraserGuideShown"
        fun isAutoEraserGuideShown() = "isAutoEraserGuideShown"
        fun isExtractGuideShown() = "isExtractGuideShown"
        fun isRestoreGuideShown() = "isRestoreGuideShown"
    }
}
