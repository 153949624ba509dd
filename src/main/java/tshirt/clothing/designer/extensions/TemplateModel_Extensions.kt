/*
 * Converts template values into Android types. Color channels are taken as 0–1 fractions and
 * scaled to 0–255.
 */
package tshirt.clothing.designer.extensions

import android.content.Context
import tshirt.clothing.designer.ui.templates.model.Color

/**
 * The scaled value is truncated, not rounded, so 0.5 gives 127.
 */
fun Color.toSystemColor(): Int {
    return android.graphics.Color.argb(
        (this.alpha.toFloat() * 255f).toInt(),
        (this.red.toFloat() * 255f).toInt(),
        (this.green.toFloat() * 255f).toInt(),
        (this.blue.toFloat() * 255f).toInt()
    )
}

/**
 * Any unknown value maps to 0, the same as "left".
 */
fun String.toLayoutAlignment(): Int {
    return when (this) {
        "left" -> 0
        "center" -> 1
        "right" -> 2
        else -> 0
    }
}

fun String.toContentMode(): ContentMode {
    return when (this) {
        "scaleAspectFill" -> ContentMode.SCALE_ASPECT_FILL
        else -> ContentMode.SCALE_ASPECT_FIT
    }
}

/**
 * If the resource lookup throws, for example because the id is not found, the English text is
 * returned instead.
 */
fun ClipAction.localized(context: Context): String {
    return try {
        context.resources.getString(id)
    }catch (e: Exception) {
        this.text
    }
}
