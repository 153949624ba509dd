/*
 * Removes every item decoration by repeatedly removing index 0.
 */
package tshirt.clothing.designer.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
