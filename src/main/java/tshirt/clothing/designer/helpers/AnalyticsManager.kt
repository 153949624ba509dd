/*
 * Funnels each analytics event through one private log helper, which packs named parameters into a
 * Bundle and logs it to Firebase Analytics. Callers go through the shared instance, and enum
 * values are sent by their names.
 */
package tshirt.clothing.designer.helpers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's analytics events to Firebase Analytics. */
class AnalyticsManager {
    /** Kinds of asset; the first four follow the home tabs in order. */
    enum class AssetType { TSHIRTS, SUBLIMATIONS, SVGS, MONOGRAMS, BACKGROUNDS }

    enum class ScreenType { HOME, EDITOR }

    /**
     * Created on the first event, so MyApplication.instance must be set by then.
     */
    private val analytics by lazy { FirebaseAnalytics.getInstance(MyApplication.instance) }

    private fun log(name: String, vararg params: Pair<String, Any>) = analytics.logEvent(name, Bundle().apply {
        // Int values keep their type. Every other value, such as an enum name, goes in as its
        // toString text.
        params.forEach { (key, value) -> if (value is Int) putInt(key, value) else putString(key, value.toString()) }
    })

    fun onboardingOpened() = log("onboarding_opened")

    fun categoriesPersonalized(categories: List<String>) =
        log("categories_personalized", "categories" to categories.joinToString(","))

    fun skipTappedOnPersonalized() = log("skip_tapped_on_personalized")

    fun draftOpened() = log("draft_opened")

    fun draftSaved() = log("draft_saved")

    fun assetTapped(assetType: AssetType, categoryName: String, position: Int, screenType: ScreenType) =
        log("asset_tapped", "asset_type" to assetType.name, "category_name" to categoryName,
            "position" to position, "screen_type" to screenType.name)

    fun assetSearched(modelName: String, assetType: AssetType) =
        log("asset_searched", "search_term" to modelName, "asset_type" to assetType.name)

    fun sortByChanged(sortBy: String) = log("sort_by_changed", "sort_by" to sortBy)

    fun createNewTapped(category: String, unit: String) =
        log("create_new_tapped", "category" to category, "unit" to unit)

    companion object {
        val shared = AnalyticsManager()
    }
}
