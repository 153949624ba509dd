package tshirt.clothing.designer.templates

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import tshirt.clothing.designer.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.ui.homeScreen.MainFragment
import tshirt.clothing.designer.waitUntil
import java.io.File

/** What the template screens' tests share: a clean start, started screens, dialogs and the document picker. */
abstract class ScreenDriving {

    protected val app get() = RuntimeEnvironment.getApplication()
    private val seen = mutableListOf<Intent>()

    @Before
    fun resetState() {
        Constants.isPremiumUser = false
        Constants.unlockedPremiumTemplate.clear()
        Constants.templateModel = null
        MainFragment.currentTab = 0
        app.getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).edit().clear().commit()
        LocalStorage(app).setFirstTimePremiumScreenShown()
        AppDatabase.destroyInstance()
        seen.clear()
    }

    /** The home screen, as the app opens it for a returning user (it also signs in to the bucket and unpacks the fonts). */
    protected fun mainActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The last screen of class [cls] that [a] started, waiting up to [ms] for it. */
    protected fun started(a: Activity, cls: Class<*>, ms: Long = 10000): Intent? {
        waitUntil(ms) {
            generateSequence { shadowOf(a).nextStartedActivity }.forEach { seen.add(it) }
            seen.any { it.component?.className == cls.name }
        }
        return seen.lastOrNull { it.component?.className == cls.name }
    }

    protected fun forgetStarted() = seen.clear()

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Answers the document picker [a] opened with a new file, and returns that file once written. */
    protected fun pickDocument(a: Activity, name: String): Pair<Intent, File> {
        assertTrue(waitUntil(5000) { shadowOf(a).peekNextStartedActivityForResult() != null })
        val pick = shadowOf(a).nextStartedActivityForResult
        val out = File(app.cacheDir, name)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(out)))
        waitUntil(2000) { out.length() > 0 }
        return pick.intent to out
    }
}
