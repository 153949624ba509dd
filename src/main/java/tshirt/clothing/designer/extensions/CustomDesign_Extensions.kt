package tshirt.clothing.designer.extensions

import android.content.Context

/**
 * Looks a drawable up by its resource name, e.g. "tshirt_1"; 0 when there is none.
 */
fun getDrawableResourceId(context: Context, name: String): Int {
    return context.resources.getIdentifier(name, "drawable", context.packageName)
}
