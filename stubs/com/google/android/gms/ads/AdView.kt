// A stand-in for Google Mobile Ads' banner AdView: inflatable from XML; a load never fills, so it stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId = ""

    fun setAdSize(size: AdSize) {}

    /** No ad server: nothing fills, the view shows nothing. */
    fun loadAd(request: AdRequest) {}
}
