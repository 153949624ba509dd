package tshirt.clothing.designer.ui.homeScreen.data

import com.google.firebase.database.DatabaseReference
import tshirt.clothing.designer.ui.templates.data.TemplatesLiveData

/** The popular categories (AndroidData/config/android/Popular). */
class PopularCategoriesLiveData(ref: DatabaseReference) : TemplatesLiveData(ref)
