/*
 * Holds process-wide mutable settings in one singleton: premium and subscription flags, product
 * IDs, free-item quotas, paywall and ad frequencies, screen keys, and models shared between
 * screens. Nothing here is persisted, so every value returns to the default shown when the process
 * starts. Any caller can overwrite any value.
 */
package tshirt.clothing.designer.helpers

import java.util.ArrayList

import tshirt.clothing.designer.ui.homeScreen.model.FontInfo
import tshirt.clothing.designer.ui.homeScreen.model.NewFontsModel
import tshirt.clothing.designer.ui.saving.model.SaveTemplateModel
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel

object Constants {
    /** Premium state: written as premiumUser (from Room or a purchase), read by every gate. */
    @JvmField var isPremiumUser = false
    var premiumUser: Boolean
        get() = isPremiumUser
        set(value) { isPremiumUser = value }
    fun isPremiumUser(): Boolean = isPremiumUser
    var enableArtGeneration = false
    var saveTemplateModel : SaveTemplateModel? = null
    var fontInfo : FontInfo? = null
    var updateAppModel : UpdateAppModel? = null
    var isSubscriptionEnabled = false
    var WEEKLY_SUB_ID = "weekly_subscription"
    var MONTHLY_SUB_ID = "monthly_subscription"
    var YEARLY_SUB_ID = "yearly_subscription"
    var YEARLY_SUB_DISCOUNTED_ID =
        "yearly_subscription_discounted"
    var ONETIME_ID = "life_time_main"
    var ONETIME_PREMIUM_ID = "lifetime_premium"
    /**
     * The val fixes only the list reference, so every caller adds to and reads from the same list.
     */
    val unlockedPremiumTemplate: MutableList<CategoryTemplatedModel> = ArrayList()
    var premiumAfterOnboarding = true
    /**
     * Each of these quotas starts at 3, and nothing in this object changes or resets them.
     */
    var freeLabel = 3
    var freeMonogram = 3
    var freeSublimation = 3
    var freeSVG = 3
    var freeSticker = 3
    var freeBackground = 3
    var discountEnabled = true
    var isContinueEnabledOnPaywall = false
    var isCrossBtnEnabledOnPaywall = true
    var printOrSaveEditorVC = "save"
    var premiumScreen = "subscribe"
    var premiumScreenVariation = "nothingForNow"
    var showCrossBtnOnPremium = true
    var showTestimonals = true
    var filePath = ""
    var dailyArtRequestLimit = 2
    var backBtnAvailableOnPremiumScreen = false
    var newFontsModel : NewFontsModel? = null
    var templateModel : TemplateViewModel? = null
    var paywallfrequencyOnAppLaunch = 4L
    var paywallfrequencyPremiumContry = 2L
    var interstitialAdFrequencyOnTemplateSave = 4L
    var interstitialAdFrequencyOnTemplateOpen = 3L
    var scheduleNotificationOnFreeTrial = true
    /**
     * Each screen key holds its own name as its value, so keys can be compared or passed as intent
     * extras by string value.
     */
    var WHICH_SCREEN_TO_SHOW = "WHICH_SCREEN_TO_SHOW"
    var MAIN_SCREEN = "MAIN_SCREEN"
    var DRAFTS_SCREEN = "DRAFTS_SCREEN"
    var CUSTOM_SCREEN = "CUSTOM_SCREEN"
    var FAVOURITE_SCREEN = "FAVOURITE_SCREEN"
    var COVER_MAKER = "COVER_MAKER"
    var YOUTUBE_STORIES = "YOUTUBE_STORIES"
    var YOUTUBE_POSTS = "YOUTUBE_POSTS"
    var BgVideoGuideOption = "BgVideoGuideOption"
}
