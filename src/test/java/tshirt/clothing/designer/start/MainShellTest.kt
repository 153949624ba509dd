/*
 * Exercises MainActivity's bottom bar, drawer, language change, quit prompt, launch-time paywall
 * and rate dialog, and its read of the database config. reset starts each test with cleared
 * "LocalStorage" preferences, the first-time paywall marked shown, a free user, no update model
 * and an empty country, so launch prompts depend only on what the test sets. launch builds the
 * activity and lets 800 ms pass; nextScreen and drain read the application's queue of started
 * activities, which collects intents from every activity, and restore puts back the time zone and
 * locale that tests may change.
 */
package tshirt.clothing.designer.start

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.robolectric.RobolectricTestRunner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale
import java.util.TimeZone
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.letTimePass
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubs
import tshirt.clothing.designer.ui.customDesign.CustomShirtTemplatesActivity
import tshirt.clothing.designer.ui.draft.presentation.DraftsFragment
import tshirt.clothing.designer.ui.homeScreen.MainFragment
import tshirt.clothing.designer.waitUntil

/** A4 main shell and A5 launch prompts, driven through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val storage get() = LocalStorage(app)
    /**
     * Captured when the test instance is made, so restore can undo the time zone and locale that
     * tests change for the whole JVM.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun reset() {
        app.getSharedPreferences("LocalStorage", 0).edit().clear().commit()
        // Marks the first-time paywall as shown, so ordinary launches skip it; the paywall test
        // clears the preferences again to see the first launch.
        storage.setFirstTimePremiumScreenShown()
        Constants.isPremiumUser = false
        Constants.updateAppModel = null
        Properties.userCountry = ""
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    private fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { letTimePass(800) }

    /**
     * Reads the application's record, which holds starts from every activity, and consumes the
     * entry it returns.
     */
    private fun nextScreen() = shadowOf(app).nextStartedActivity?.component?.className

    private fun drain() { while (shadowOf(app).nextStartedActivity != null) Unit }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container_view)

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        letTimePass(300)
    }

    /**
     * takeIf drops a latest dialog that was dismissed, so only a dialog still showing is returned.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun bottomBarSwitchesTemplatesDraftsAndOpensCustom() {
        val activity = launch()
        // Launch may start a paywall or other screen; draining keeps it from being taken as the
        // custom screen's intent.
        drain()
        assertTrue(activity.shown() is MainFragment)
        activity.click(R.id.draftsBottomBtn)
        assertTrue(activity.shown() is DraftsFragment)
        activity.click(R.id.templatesBottomBtn)
        assertTrue(activity.shown() is MainFragment)
        activity.click(R.id.customBottomBtn)
        assertEquals(CustomShirtTemplatesActivity::class.java.name, nextScreen())
    }

    @Test
    fun drawerOpensDraftsUpgradeSupportRateUsAndSwitchesTheme() {
        val activity = launch()
        drain()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        activity.click(R.id.menuIcon)
        // The host draws no frames, so the drawer's settling (run from computeScroll on draw) is stepped here.
        assertTrue(waitUntil(3000) { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) })

        activity.click(R.id.draftsNavBtn)
        assertTrue(activity.shown() is DraftsFragment)

        activity.click(R.id.upgradeToProNavBtn)
        assertEquals(PremiumActivityWSubs::class.java.name, nextScreen())
        Constants.isPremiumUser = true
        activity.click(R.id.upgradeToProNavBtn)
        assertNull("premium users get no paywall", nextScreen())

        activity.click(R.id.supportNavBtn)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        activity.click(R.id.rateUsNavBtn)
        val rate = latestDialog()!!
        assertNotNull(rate.findViewById(R.id.ratingBar))
        // From the drawer the extra line is hidden; rateUsAfterSavingTakesThePaywallsTurn sees it
        // visible when the dialog comes at launch.
        assertEquals(View.GONE, rate.findViewById<View>(R.id.plzGiveUsMinuteTv).visibility)
        rate.dismiss()

        activity.click(R.id.changeThemeNavBtn)
        assertEquals(LocalStorage.darkTheme, storage.getCurrentTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Night mode is set for the whole process, so it is put back to MODE_NIGHT_NO to keep
        // later tests from starting dark.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun languageChoiceIsStoredAndRestartsInThatLocale() {
        val activity = launch()
        drain()
        activity.click(R.id.changeLanguageNavBtn)
        val list: ListView = (latestDialog() as AlertDialog).listView
        // Position 12 in the language list is the one the test expects to store
        // LocalStorage.german.
        val german = 12
        list.performItemClick(list.adapter.getView(german, null, list), german, german.toLong())
        assertEquals(LocalStorage.german, storage.getString(LocalStorage.islanguage))
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
        // The restart intent is launched as is; the new activity must apply the stored language to
        // its resources.
        val again = launch(restart)
        assertEquals("de", again.resources.configuration.locales[0].language)
    }

    @Test
    fun backAsksBeforeQuitting() {
        val activity = launch()
        // Each back press opens the quit dialog: notBtn keeps the activity and yesBtn finishes it.
        activity.onBackPressed()
        latestDialog()!!.findViewById<View>(R.id.notBtn).performClick()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        latestDialog()!!.findViewById<View>(R.id.yesBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paywallOnFirstLaunchThenEveryNthLaunchForFreeUsers() {
        // Clearing again undoes the reset's first-time flag, so this launch counts as the very
        // first.
        app.getSharedPreferences("LocalStorage", 0).edit().clear().commit()
        launch()
        assertEquals("first launch", PremiumActivityWSubs::class.java.name, nextScreen())
        drain()
        launch() // launch 2 of every 4
        assertNull(nextScreen())
        // With the count at 3 the paywall shows again, which matches a turn every fourth launch; 7
        // is the next such turn, where only the premium flag holds it back.
        storage.putInt("AppStartedCount", 3)
        launch()
        assertEquals(PremiumActivityWSubs::class.java.name, nextScreen())
        storage.putInt("AppStartedCount", 7)
        Constants.isPremiumUser = true
        launch()
        assertNull("premium users get no paywall", nextScreen())
        Constants.isPremiumUser = false
        Properties.userCountry = Properties.premiumLocales[0]
        // For the first premium locale the turn comes every second launch, so a count of 1 already
        // gives a paywall.
        storage.putInt("AppStartedCount", 1)
        launch()
        assertEquals("every 2nd launch here", PremiumActivityWSubs::class.java.name, nextScreen())
    }

    @Test
    fun rateUsAfterSavingTakesThePaywallsTurn() {
        // A saved thumbnail plus a count on the paywall's turn makes launch show the rate dialog,
        // with its extra line, and start no screen.
        storage.putBoolean("ThumbnailSavedKey", true)
        storage.putInt("AppStartedCount", 3)
        launch()
        val rate = latestDialog()!!
        assertEquals(View.VISIBLE, rate.findViewById<View>(R.id.plzGiveUsMinuteTv).visibility)
        assertNull(nextScreen())
    }

    @Test
    fun adConfigIsReadFromDatabaseAndNoUpdateIsOffered() {
        // The IDs expected below all end in "-pk" under this zone; restore puts the zone back.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"))
        // Set to values the config read must overwrite, so the assertions show the read took
        // place.
        AdConfig.REWARDED_ID = "unset"
        AdConfig.rewardAdDailyLimit = 0L
        AdConfig.interstitialAdSessionLimit = 0L
        AdConfig.continueAfterInterstitialAdNotLoaded = false
        // A new user signs in, which reads config/android: whole numbers arrive as Long.
        FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }
            .set(FirebaseAuth.getInstance(), null)
        FirebaseDatabase.getInstance().reference.child("config/android/freeSticker").setValue(5)
        // Counts entries in FirebaseDatabase's private listeners list whose listener class is
        // declared inside MainActivity, that is the shell's own listeners.
        fun configListeners() = (FirebaseDatabase::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(FirebaseDatabase.getInstance()) as List<Pair<*, *>>).count { it.second!!.javaClass.enclosingClass == MainActivity::class.java }
        val before = configListeners()
        val shell = Robolectric.buildActivity(MainActivity::class.java).setup().also { letTimePass(800) }
        // Only REWARDED_ID is awaited; the remaining fields are asserted at once, as they are
        // expected from the same read.
        assertTrue(waitUntil(3000) { AdConfig.REWARDED_ID == "rewarded-pk" })
        assertEquals(5, Constants.freeSticker)
        assertEquals("interstitial-pk", AdConfig.INTERSTITIAL_ID)
        assertEquals("native-pk", AdConfig.NATIVE_ID)
        assertEquals("banner-pk", AdConfig.BANNER_ID.value)
        assertEquals(5L, AdConfig.rewardAdDailyLimit)
        assertEquals(5L, AdConfig.interstitialAdSessionLimit)
        assertTrue(AdConfig.continueAfterInterstitialAdNotLoaded)
        // getShownDialogs includes dismissed dialogs, so no update dialog appeared at any point.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.updateUpdateDialog) != null })
        // A closed shell (a theme or language change recreates it) stops listening to the config.
        assertEquals(before + 1, configListeners())
        shell.pause().stop().destroy()
        assertEquals(before, configListeners())
    }
}
