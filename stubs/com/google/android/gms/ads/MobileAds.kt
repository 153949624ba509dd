// A stand-in for Google Mobile Ads' MobileAds: there is no ad server here, so initialising does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
