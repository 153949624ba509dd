/*
 * A function object that does nothing when invoked, used as an empty callback.
 */
package tshirt.clothing.designer.ui.editing

private object StickerEraseBackPressedAction : () -> Unit {
    override operator fun invoke() {
        // Intentionally does nothing
    }
}
