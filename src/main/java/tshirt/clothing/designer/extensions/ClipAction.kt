/*
 * Actions offered for a clip. Each pairs a string resource id with an English label that
 * localized() returns when the resource lookup throws.
 */
package tshirt.clothing.designer.extensions

import tshirt.clothing.designer.R

enum class ClipAction (val id: Int, val text: String) {
    EDIT(R.string.edit,"Edit"),
    CHANGE_TEXT(R.string.change_text,"Change Text"),
    CHANGE_IMAGE(R.string.change_image,"Change Image"),
    DELETE(R.string.delete,"Delete"),
    DUPLICATE(R.string.duplicate,"Duplicate"),
    RESET(R.string.reset,"Reset"),
    FLIP(R.string.flip,"Flip")
}
