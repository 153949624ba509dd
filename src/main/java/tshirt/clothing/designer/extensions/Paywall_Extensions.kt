package tshirt.clothing.designer.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import tshirt.clothing.designer.R
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubs
import tshirt.clothing.designer.ui.Premium.PremiumActivityWSubsAB

/**
 * The paywall to open: the trial page (PremiumActivityWSubsAB) while a premium screen variation
 * is set, else the packages page (PremiumActivityWSubs).
 */
fun Context.getPremiumIntent() = Intent(
    this,
    if (Constants.premiumScreenVariation == "nothingForNow") PremiumActivityWSubs::class.java
    else PremiumActivityWSubsAB::class.java
)

/** Opens the paywall, sliding it in from the bottom when started from a screen. */
fun Context.startPremiumIntent() {
    startActivity(getPremiumIntent())
    (this as? Activity)?.overridePendingTransition(R.anim.slide_in_to_top, 0)
}

/**
 * Tells the user the item is premium: [onSubscribeClicked] runs for Subscribe, [onViewAdClicked]
 * for Watch ad; the close icon only dismisses.
 */
fun Context.showPremiumContentDialog(onSubscribeClicked: () -> Unit, onViewAdClicked: () -> Unit) {
    val view = LayoutInflater.from(this).inflate(R.layout.layout_pro_content_dialog, null, false)
    val dialog = AlertDialog.Builder(this).setView(view).create()
    fun button(id: Int, action: () -> Unit) = view.findViewById<View>(id)!!.setOnClickListener {
        dialog.dismiss()
        action()
    }
    button(R.id.closeIcon) {}
    button(R.id.buyBtn, onSubscribeClicked)
    button(R.id.videoBtn, onViewAdClicked)
    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
    dialog.show()
}
