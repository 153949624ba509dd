/*
 * Plain overlay record; all-default fields give the no-argument constructor snapshot mapping
 * needs.
 */
package tshirt.clothing.designer.ui.widgets.overlayWidget.model

import java.io.Serializable

data class OverlaysModel(
    val count: Int = 0,
    val displayName: String = "",
    val name: String = "",
    val index: Int = 0
) : Serializable
