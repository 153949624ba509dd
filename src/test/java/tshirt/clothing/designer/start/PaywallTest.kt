/*
 * Tests two premium screens, PremiumActivityWSubs with its package list and discount offer and
 * PremiumActivityWSubsAB with its trial line, with the static BillingClient.paidForTest deciding
 * whether a purchase goes through. reset makes the user free, enables the discount, clears the
 * paid flag and drops the Room instance; unpay clears the paid flag again after each test.
 * storedPremium reads the premium flag from the Room preference row, and packageTexts lays out the
 * package list and reads each card's span and price.
 */
package tshirt.clothing.designer.start

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.letTimePass
import tshirt.clothing.designer.ui.Premium.DiscountOfferDialog
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubs
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubsAB
import tshirt.clothing.designer.waitUntil

/** A6: both paywalls against the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        Constants.isPremiumUser = false
        Constants.discountEnabled = true
        BillingClient.paidForTest = false
        // Dropping the Room instance makes the next getInstance build a new one rather than reuse
        // one cached by an earlier test.
        AppDatabase.destroyInstance()
    }

    @After
    fun unpay() {
        BillingClient.paidForTest = false
    }

    private fun storedPremium(): Boolean {
        var premium = false
        // Room refuses queries on the main thread by default, so the DAO runs on a new thread;
        // join waits for it and makes the write to premium visible.
        Thread { premium = AppDatabase.getInstance(app).daoPref().getPrefDataModel().isPremium }.apply { start(); join() }
        return premium
    }

    private fun packageTexts(activity: PremiumActivityWSubs): List<String> {
        val list = activity.binding.packagesRecycler
        // Measured and laid out by hand so the recycler creates its card views; childCount is 0
        // without this.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map {
            val v = list.getChildAt(it)
            v.findViewById<TextView>(R.id.card_package_package_span).text.toString() + " " +
                v.findViewById<TextView>(R.id.card_package_package_price).text
        }
    }

    @Test
    fun packagesPaywallShowsStorePricesAndAFailedPurchaseLeavesUserFree() {
        val activity = Robolectric.buildActivity(PremiumActivityWSubs::class.java).setup().get()
        val b = activity.binding
        assertTrue(waitUntil(3000) { b.acPremiumContinueBtn.isEnabled })
        letTimePass(200)
        assertEquals(listOf("Monthly $1.99", "Yearly $8.99", "Lifetime $10.99"), packageTexts(activity))
        assertEquals("Try 3 days free", b.premiumBtnText.text.toString())

        b.acPremiumContinueBtn.performClick()
        letTimePass(300)
        // With the paid flag off, the purchase fails with this toast and the user stays free in
        // memory, on screen and in Room.
        assertEquals("Purchases are not available here", ShadowToast.getTextOfLatestToast())
        assertFalse(Constants.isPremiumUser)
        assertFalse(activity.isFinishing)
        assertFalse(storedPremium())

        b.acBackPremium.performClick()
        letTimePass(300)
        // With the discount enabled, back opens DiscountOfferDialog instead of closing; single()
        // requires exactly one such fragment.
        val offer = activity.supportFragmentManager.fragments.filterIsInstance<DiscountOfferDialog>().single().requireView()
        assertTrue(waitUntil(3000) { offer.findViewById<View>(R.id.buyBtn).isEnabled })
        assertEquals("$8.99", offer.findViewById<TextView>(R.id.originalPriceText).text.toString())
        // The offer shows the yearly store price beside a lower discounted one.
        assertEquals("$4.99", offer.findViewById<TextView>(R.id.discountPriceText).text.toString())
        offer.findViewById<View>(R.id.buyBtn).performClick()
        letTimePass(300)
        // Buying from the offer fails the same way: still free and the screen stays open.
        assertFalse(Constants.isPremiumUser || activity.isFinishing)
        offer.findViewById<View>(R.id.missOfferTxtBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paidPurchaseMakesUserPremiumInMemoryAndRoom() {
        // Set before the activity is built so the purchase it starts succeeds.
        BillingClient.paidForTest = true
        val activity = Robolectric.buildActivity(PremiumActivityWSubs::class.java).setup().get()
        assertTrue(waitUntil(3000) { activity.binding.acPremiumContinueBtn.isEnabled })
        activity.binding.acPremiumContinueBtn.performClick()
        assertTrue(waitUntil(3000) { activity.isFinishing })
        assertTrue(Constants.isPremiumUser)
        // The Room write may lag the in-memory flag, so it is awaited.
        assertTrue(waitUntil(3000) { storedPremium() })
    }

    @Test
    fun trialPaywallShowsYearlyPriceFailsCleanlyAndLinksTerms() {
        // With no discount offer, back closes the screen at once, which the last check relies on.
        Constants.discountEnabled = false
        val activity = Robolectric.buildActivity(PremiumActivityWSubsAB::class.java).setup().get()
        val continueBtn = activity.findViewById<View>(R.id.ac_premium_continue_btn)
        val back = activity.findViewById<View>(R.id.ac_back_premium)
        assertTrue(waitUntil(3000) { continueBtn.isEnabled })
        // The trial line is built from the yearly price, matching the $8.99 on the other paywall.
        assertEquals("Try 3 days free, then $8.99/Year", activity.findViewById<TextView>(R.id.freeTrialText).text.toString())
        assertEquals(View.VISIBLE, back.visibility)

        continueBtn.performClick()
        letTimePass(300)
        assertFalse(Constants.isPremiumUser)
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.termsConditionsTxt).performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.contains("terms"))

        back.performClick()
        assertTrue("no discount: back closes", activity.isFinishing)
    }
}
