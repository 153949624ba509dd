package tshirt.clothing.designer.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tshirt.clothing.designer.ui.stickerView.CGSize

/**
 * Fixes the view's width:height ratio to size inside its ConstraintLayout parent.
 */
fun View.updateDimensionRatio(size: CGSize, parent: ConstraintLayout) {
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply { dimensionRatio = "${size.width}:${size.height}" }
    parent.requestLayout()
}
