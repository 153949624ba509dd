/*
 * Reads a rotation angle back out of a Matrix and resets a Matrix to identity.
 */
package tshirt.clothing.designer.extensions

import android.graphics.Matrix

val Matrix.rotationAngle: Float
    get() {
        val matrixValues = FloatArray(9)
        getValues(matrixValues)
        // atan2(skewX, scaleX) in degrees, rounded and negated. After postRotate(30), skewX =
        // -sin30 and scaleX = cos30, so the result is 30.
        return -Math.rint(Math.atan2(matrixValues[Matrix.MSKEW_X].toDouble(), matrixValues[Matrix.MSCALE_X].toDouble()).toFloat() * (180 / Math.PI)).toFloat()
    }

fun Matrix.setInitialValues() {
    setScale(1f, 1f)
    setScale(1f, 1f)
    postRotate(0.0f)
    postTranslate(0.0f, 0.0f)
}
