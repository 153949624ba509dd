// A stand-in for Google Mobile Ads' LoadAdError; also delivers the "no fill" every load gets here.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** Reports "no fill" to [callback] on the main thread, as every load ends here. */
        internal fun <T> noFill(callback: AdLoadCallback<T>) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}
