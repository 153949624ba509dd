/*
 * Scaling modes; toContentMode picks FILL only for "scaleAspectFill".
 */
package tshirt.clothing.designer.extensions

enum class ContentMode {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL
}
