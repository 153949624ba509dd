// A stand-in for Google Mobile Ads' RewardedAdLoadCallback.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.AdLoadCallback

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
