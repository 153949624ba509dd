// A stand-in for the TemplateView of Google's native-ad templates: inflatable from XML; as no native ad
// ever loads here, it has nothing to draw.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setNativeAd(nativeAd: NativeAd) {}
}
