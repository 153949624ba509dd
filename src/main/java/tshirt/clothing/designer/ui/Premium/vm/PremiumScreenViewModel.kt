/*
 * Loads ten fixed slider drawables, in order, for the paywall slider.
 */
package tshirt.clothing.designer.ui.Premium.vm

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import tshirt.clothing.designer.R

/**
 * A drawable for which ContextCompat returns null is left out, so the list can hold fewer than
 * ten.
 */
class PremiumScreenViewModel : ViewModel() {

    /** The paywall slider's pictures, in order. */
    fun getPremiumSliderABTesting(context: Context): ArrayList<Drawable> = arrayListOf(
        R.drawable.slider_1, R.drawable.slider_2, R.drawable.slider_3, R.drawable.slider_4, R.drawable.slider_5,
        R.drawable.slider_6, R.drawable.slider_7, R.drawable.slider_8, R.drawable.slider_9, R.drawable.slider_10
    ).mapNotNullTo(ArrayList()) { ContextCompat.getDrawable(context, it) }
}
