package tshirt.clothing.designer.helpers

/**
 * An update notice: shown while [status] is true and [version] differs from the installed one;
 * a [softUpdate] can be put off.
 */
data class UpdateAppModel(val status: Boolean, val version: String, val softUpdate: Boolean)
