package tshirt.clothing.designer.ui.widgets.borderWidget

import tshirt.clothing.designer.extensions.toSystemColor
import tshirt.clothing.designer.ui.templates.model.Color

/**
 * A border from a template label, whose colour is a template Color (channels 0..1).
 */
fun BorderDataModel(width: Number, color: Color) = BorderDataModel(width.toFloat(), color.toSystemColor())
