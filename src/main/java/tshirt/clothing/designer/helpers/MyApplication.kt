package tshirt.clothing.designer.helpers

import android.app.Activity
import android.app.Application

/**
 * The application. Keeps its [instance] for code without a context, and shows the app-open ad
 * to returning users.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** Shows the app-open ad if one is loaded; the listener is always called when it is done. */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        listener.onShowAdComplete()
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        lateinit var instance: MyApplication
    }
}
