/*
 * Supplies the background gradient swatches from a JSON literal and turns each one into a
 * GradientDrawable. fromJson decodes the whole list at once, and drawable builds a single swatch
 * on demand.
 */
package tshirt.clothing.designer.data

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import tshirt.clothing.designer.extensions.getGradientDrawableOrientation

/**
 * The gradient swatches offered as backgrounds. Each gradient runs through its colours at angle
 * degrees (0, 45, -45, 90, 135 or 180).
 */
@Serializable
data class GradientsModel(val gradients: List<Gradient> = listOf()) {

    @Serializable
    data class Gradient(val colors: List<String>, val angle: Long = 0) {
        /**
         * Each call builds a new drawable. Color.parseColor throws IllegalArgumentException for a
         * colour string it can't parse, and the default radius of 0 leaves square corners.
         */
        fun drawable(radius: Float = 0f) = GradientDrawable(
            angle.getGradientDrawableOrientation(),
            colors.map { Color.parseColor(it) }.toIntArray()
        ).apply { cornerRadius = radius }
    }

    companion object {
        /** Throws when the bundled JSON is malformed. */
        fun fromJson(): GradientsModel = Json.decodeFromString(serializer(), JSON)

        /**
         * Holds nine entries. The seventh runs through three colours and the rest through two.
         */
        private const val JSON = """{"gradients":[
            {"colors":["#FF5F6D","#FFC371"],"angle":0},
            {"colors":["#2193B0","#6DD5ED"],"angle":45},
            {"colors":["#CC2B5E","#753A88"],"angle":90},
            {"colors":["#42275A","#734B6D"],"angle":135},
            {"colors":["#11998E","#38EF7D"],"angle":180},
            {"colors":["#FC4A1A","#F7B733"],"angle":-45},
            {"colors":["#00C6FF","#0072FF","#8E2DE2"],"angle":0},
            {"colors":["#F953C6","#B91D73"],"angle":45},
            {"colors":["#000000","#434343"],"angle":90}]}"""
    }
}
