// A stand-in for Google Mobile Ads' AdError.
package com.google.android.gms.ads

open class AdError
