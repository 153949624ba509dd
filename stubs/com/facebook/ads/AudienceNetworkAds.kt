// A stand-in for Facebook Audience Network's AudienceNetworkAds: no ad network here, so initialising does nothing.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
