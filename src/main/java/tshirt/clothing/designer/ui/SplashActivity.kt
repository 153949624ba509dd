/*
 * Shows a full-screen splash and, after a fixed two-second delay, sends the user either to
 * onboarding or, once onboarding is done, through an app-open ad to the main screen. During that
 * delay it reads the premium flag from the local Room database on an IO coroutine. When a network
 * is available, it also asks PlayPurchases for the current premium status and copies the tags file
 * to storage. It reads the config/android node once and writes each value into the shared
 * Constants fields, falling back to fixed defaults. None of these loads is awaited, so forwarding
 * can happen before any of them finishes.
 */
package tshirt.clothing.designer.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.databinding.ActivitySplashBinding
import tshirt.clothing.designer.extensions.isNetworkAvailable
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.MyApplication
import tshirt.clothing.designer.helpers.PlayPurchases
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.onBoarding.OnBoardingActivity

class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or the delayed forward can read it.
     */
    lateinit var binding: ActivitySplashBinding

    /**
     * Built on first access, which happens in forwardUser, after the activity already has a
     * context.
     */
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Stores the device time zone ID, such as "America/New_York", not a country code.
        Properties.userCountry = TimeZone.getDefault().id

        // The sleep runs on a plain background thread so the splash stays responsive; the finally
        // block makes forwardUser run even if the sleep is interrupted.
        Thread {
            try {
                Thread.sleep(2000)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // forwardUser starts activities and shows an ad, so it is posted back to the main
                // thread.
                runOnUiThread { forwardUser() }
            }
        }.start()

        getSubscriptionStatus()

        // Retry launches a fresh splash instance and finishes this one, which repeats the whole
        // load and delay with a fade transition.
        binding.retryBtnSplash.setOnClickListener {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        fetchFirebaseConfig()

    }

    /**
     * Reads the node once instead of listening for changes, so later server edits apply only on
     * the next launch. Each value that is missing or of the wrong type falls back to its default.
     */
    private fun fetchFirebaseConfig() {
        FirebaseDatabase.getInstance().reference.child("config").child("android")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    Constants.discountEnabled =
                        (snapshot.child("discountEnabled").value as? Boolean) ?: true
                    Constants.enableArtGeneration =
                        snapshot.child("enableArtGeneration").value as? Boolean ?: false
                    // Firebase returns whole numbers as Long, hence the cast and toInt; a stored 5
                    // gives 5, while a missing key or a decimal value such as 5.5 fails the cast
                    // and gives 3.
                    Constants.freeBackground =
                        (snapshot.child("freeBackground").value as? Long)?.toInt() ?: 3

                    // Unlike the other count limits, this one defaults to 2 rather than 3.
                    Constants.dailyArtRequestLimit = ((snapshot.child("dailyArtRequestLimit").value as? Long)?.toInt()) ?: 2

                    Constants.premiumScreen =
                        (snapshot.child("premiumScreen").value as? String) ?: "subscribe"

                    Constants.freeSublimation =
                        (snapshot.child("freeSublimation").value as? Long)?.toInt() ?: 3

                    Constants.freeLabel = (snapshot.child("freeLabel").value as? Long)?.toInt() ?: 3

                    Constants.freeMonogram =
                        (snapshot.child("freeMonogram").value as? Long)?.toInt() ?: 3
                    // The database key is "freeSvg", which differs in case from the field name.
                    Constants.freeSVG = (snapshot.child("freeSvg").value as? Long)?.toInt() ?: 3
                    Constants.freeSticker =
                        (snapshot.child("freeSticker").value as? Long)?.toInt() ?: 3
                    Constants.premiumAfterOnboarding =
                        (snapshot.child("premiumAfterOnboarding").value as? Boolean) ?: true
                    Constants.printOrSaveEditorVC =
                        (snapshot.child("printOrSaveEditorVC").value as? String) ?: "save"

                    Constants.showCrossBtnOnPremium =
                        (snapshot.child("showCrossBtnOnPremium").value as? Boolean) ?: true

                    Constants.showTestimonals =
                        (snapshot.child("showTestimonals").value as? Boolean) ?: true

                    Constants.scheduleNotificationOnFreeTrial =
                        (snapshot.child("scheduleNotificationOnFreeTrial").value as? Boolean) ?: true

                }

                // Nothing is written here, so every Constants field keeps whatever value it
                // already held.
                override fun onCancelled(error: DatabaseError) {

                }
            })
    }

    private fun forwardUser() {
        // The safe cast yields null if the application object is not a MyApplication.
        val application = application as? MyApplication
        if (localStorage.isOnBoardingDone) {
            // The main screen starts only inside the completion callback, so any available ad is
            // shown before the user leaves the splash.
            application?.showAdIfAvailable(
                this,
                object : MyApplication.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()

                    }
                }
            )
        } else {
            // Logs the analytics event before onboarding opens, and only for users who have not
            // finished it.
            AnalyticsManager.shared.onboardingOpened()
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()

        }


    }

    private fun getSubscriptionStatus() {

        // The Room query must stay off the main thread; premiumUser is set whenever it completes,
        // possibly after the user has been forwarded.
        CoroutineScope(Dispatchers.IO).launch {
            val prefDataModel =
                AppDatabase.getInstance(this@SplashActivity).daoPref().getPrefDataModel()
            Constants.premiumUser = prefDataModel.isPremium
        }

        // Without a network, the purchase sync and the tags copy are skipped, but the local
        // premium read above still runs.
        if (!isNetworkAvailable()) return

        val localStorageObj = LocalStorage(this)

        // Sets the synced flag only the first time, so the write is skipped on later launches.
        if (!localStorageObj.getIsPurchasesSynced()) {
            localStorageObj.setIsPurchasesSynced()
        }

        // The empty callback discards the returned status at this call site.
        PlayPurchases.getShared().getCurrentPremiumStatus(this) { }

        // Any exception thrown while starting the copy is swallowed, and the completion result is
        // ignored.
        try {
            FileManager.shared
                .copyTagsFileToStorage(this, object : FileManager.TagsExtractionListener {
                    override fun onCompletion(success: Boolean) {

                    }

                })
        } catch (e: Exception) {

        }
    }


}
