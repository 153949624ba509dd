// A stand-in for Google Mobile Ads' LoadAdError; also delivers the "no fill" every load gets here.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError : AdError() {
    companion object {
        /** Reports "no fill" to [callback] on the main thread, as every load ends here. */
        internal fun <T> noFill(callback: AdLoadCallback<T>) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError())
            }
        }
    }
}
