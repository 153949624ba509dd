package tshirt.clothing.designer.extensions

import android.content.Context
import android.content.Intent
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.ui.editing.EditingActivity
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel

/** Opens the editor on the template, which it reads from Constants.templateModel. */
fun Context.startEditing(templateViewModel: TemplateViewModel) {
    Constants.templateModel = templateViewModel
    startActivity(Intent(this, EditingActivity::class.java))
}
