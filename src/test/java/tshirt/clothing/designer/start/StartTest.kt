/*
 * Follows a user through SplashActivity, OnBoardingActivity and PersonalizationActivity, checking
 * the screen each starts next and what it leaves in Constants, LocalStorage, Room and the Firebase
 * database. reset clears the preferences, makes the user free, drops the Room instance, writes 3
 * to config/android/freeSticker and clears FirebaseAuth's currentUser through reflection, so each
 * test begins as a new, signed-out user. onIo runs Room work on a joined thread, and readDb waits
 * up to 3 s for a single database read.
 */
package tshirt.clothing.designer.start

import android.app.Application
import android.view.View
import org.robolectric.RobolectricTestRunner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.letTimePass
import tshirt.clothing.designer.ui.SplashActivity
import tshirt.clothing.designer.ui.onBoarding.OnBoardingActivity
import tshirt.clothing.designer.ui.onBoarding.PersonalizationActivity
import tshirt.clothing.designer.waitUntil

/** A1-A3: splash, onboarding and personalisation, as a new or returning user meets them. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val storage get() = LocalStorage(app)

    @Before
    fun reset() {
        app.getSharedPreferences("LocalStorage", 0).edit().clear().commit()
        Constants.isPremiumUser = false
        AppDatabase.destroyInstance()
        // A default of 3; the new-user test writes 5 so the splash's read is visible.
        FirebaseDatabase.getInstance().reference.child("config/android/freeSticker").setValue(3)
        // The auth stand-in keeps its user for the JVM; a new user signs in afresh.
        FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }
            .set(FirebaseAuth.getInstance(), null)
    }

    private fun nextScreen() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Runs Room work off the main thread and joins, so the write is done when onIo returns.
     */
    private fun onIo(block: () -> Unit) = Thread(block).apply { start(); join() }

    @Test
    fun newUserSplashReadsConfigUnzipsTagsAndOpensOnboarding() {
        Constants.discountEnabled = false
        // Both are set to values the splash must overwrite from the config: discount on and
        // premiumScreen "subscribe".
        Constants.premiumScreen = "stale"
        val freeSticker = FirebaseDatabase.getInstance().reference.child("config/android/freeSticker")
        freeSticker.setValue(5)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // peek leaves the intent queued, so nextScreen can still take it on the next line.
        assertTrue(waitUntil(5000) { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(OnBoardingActivity::class.java.name, nextScreen())
        assertTrue(Constants.discountEnabled)
        assertEquals("subscribe", Constants.premiumScreen)
        assertEquals("whole numbers arrive as Long", 5, Constants.freeSticker)
        // The tag archive is unpacked in the background, so tags/tags.json under storagePath is
        // awaited.
        assertTrue(waitUntil(5000) { File(Properties.storagePath, "tags/tags.json").isFile })
        assertFalse(Constants.isPremiumUser)
    }

    @Test
    fun returningPremiumUserSplashReadsRoomAndOpensMain() {
        storage.setOnboardingDone()
        // Onboarding done and a premium row in Room send the splash to MainActivity and copy the
        // flag into Constants.
        onIo { AppDatabase.getInstance(app).daoPref().updatePrefData(true) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(waitUntil(6000) { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertTrue("premium flag from Room reaches Constants", Constants.isPremiumUser)
    }

    @Test
    fun onboardingHasFivePagesAndFinishOpensPersonalisation() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val b = activity.binding
        assertEquals(5, b.viewPagerOnBoarding.adapter!!.count)
        // Four Next taps move through pages 0 to 3 with the arrow shown, ending on the last page,
        // index 4.
        repeat(4) {
            assertEquals(View.VISIBLE, b.nextFinishArrow.visibility)
            b.nextFinishBtn.performClick()
            letTimePass(100)
        }
        assertEquals(4, b.viewPagerOnBoarding.currentItem)
        assertEquals("Finish", b.nextFinishText.text.toString())
        assertEquals("Rich Text Mastery", b.headingText.text.toString())
        // Nothing is started until Finish is tapped on the last page.
        assertNull(shadowOf(app).peekNextStartedActivity())
        b.nextFinishBtn.performClick()
        assertEquals(PersonalizationActivity::class.java.name, nextScreen())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun personalisationSignsInStoresTokenAndSavesChosenTags() {
        val activity = Robolectric.buildActivity(PersonalizationActivity::class.java).setup().get()
        val tags = activity.binding.tagView
        // At least two tags are needed because two are chosen below.
        assertTrue(waitUntil(5000) { tags.tags.size >= 2 })
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Opening the screen signs the new user in and writes a token under
        // Users/Android/<uid>/token.
        assertTrue("token stored", !readDb("Users/Android/$uid/token").isNullOrEmpty())

        activity.binding.continueBtn.performClick()
        assertNull("no tag chosen: stays", shadowOf(app).peekNextStartedActivity())
        assertFalse(activity.isFinishing)

        // Tag 0 is chosen once and tag 1 three times, on, off and on, so both end chosen and are
        // stored comma-joined in tag order.
        tags.getTagView(0).performClick()
        tags.getTagView(1).performClick()
        tags.getTagView(1).performClick() // a second tap drops it again
        tags.getTagView(1).performClick()
        activity.binding.continueBtn.performClick()
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals("${tags.getTagText(0)},${tags.getTagText(1)}", storage.personalizedCategories)
        assertTrue(storage.isPersonalized() && storage.isOnBoardingDone)
    }

    @Test
    fun personalisationSkipStoresNoCategories() {
        // An earlier choice is stored so Skip is seen to replace it with an empty string, even
        // though a tag was tapped.
        storage.storePersonalizedCategories("old")
        val activity = Robolectric.buildActivity(PersonalizationActivity::class.java).setup().get()
        assertTrue(waitUntil(5000) { activity.binding.tagView.tags.isNotEmpty() })
        activity.binding.tagView.getTagView(0).performClick()
        activity.binding.skipText.performClick()
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals("", storage.personalizedCategories)
        assertFalse(storage.isPersonalized())
        assertTrue(storage.isOnBoardingDone)
    }

    private fun readDb(path: String): String? {
        var value: String? = null
        var done = false
        // Both callbacks set done, so a cancelled read ends the wait too; value stays null on
        // cancel, on a non-string value or if nothing arrives within 3 s.
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value as? String; done = true }
            override fun onCancelled(error: DatabaseError) { done = true }
        })
        waitUntil(3000) { done }
        return value
    }
}
