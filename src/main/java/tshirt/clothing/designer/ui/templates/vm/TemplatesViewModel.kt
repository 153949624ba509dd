/*
 * Builds Firebase Realtime Database queries under the AndroidData root and wraps each one in a
 * LiveData type that screens can observe. Six content lists (T-shirt templates, PNG sublimations,
 * SVGs, monograms, watercolor stickers and fonts) are queried sorted by their index child. Search
 * tags and popular categories are read from plain references under config/android. All queries and
 * wrappers are created when the ViewModel is constructed, and they live as long as the ViewModel
 * does.
 */
package tshirt.clothing.designer.ui.templates.vm

import androidx.lifecycle.ViewModel

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

import tshirt.clothing.designer.ui.homeScreen.data.PopularCategoriesLiveData
import tshirt.clothing.designer.ui.homeScreen.data.TagsLiveData
import tshirt.clothing.designer.ui.templates.data.TemplatesLiveData

class TemplatesViewModel : ViewModel() {

    /**
     * orderByChild sorts the entries by the value of their index child. This turns the reference
     * into a Query, which is why the declared type is Query rather than DatabaseReference.
     */
    private val ref: Query = FirebaseDatabase.getInstance().getReference("AndroidData")
        .child("Templates")
        .child("TShirt")
        .orderByChild("index")

    private val sublimationsRef = FirebaseDatabase.getInstance().getReference("AndroidData")
        .child("Sublimations")
        .child("PNGSublimations")
        .orderByChild("index")

    private val svgRef = FirebaseDatabase.getInstance().getReference("AndroidData")
        .child("SVG")
        .orderByChild("index")

    private val monogramsRef = FirebaseDatabase.getInstance().getReference("AndroidData")
        .child("Monograms")
        .orderByChild("index")

    private val stickersRef = FirebaseDatabase.getInstance().getReference("AndroidData")
        .child("WatercolorStickers")
        .orderByChild("index")

    private val fontsRef = FirebaseDatabase.getInstance().getReference("AndroidData")
        .child("Fonts")
        .orderByChild("index")

    /**
     * Unlike the content lists, the tags and popular categories are not ordered, so they stay
     * plain DatabaseReference values.
     */
    private val tagsRef: DatabaseReference = FirebaseDatabase.getInstance()
        .getReference("AndroidData")
        .child("config")
        .child("android")
        .child("SearchTags")

    private val popularCats: DatabaseReference = FirebaseDatabase.getInstance()
        .getReference("AndroidData")
        .child("config")
        .child("android")
        .child("Popular")

    /**
     * Property initializers run from top to bottom, so the query fields must stay declared above
     * these wrappers.
     */
    val categories = TemplatesLiveData(ref)
    val sublimations = TemplatesLiveData(sublimationsRef)
    val monograms = TemplatesLiveData(monogramsRef)
    val svgs = TemplatesLiveData(svgRef)
    val stickers = TemplatesLiveData(stickersRef)
    val fonts = TemplatesLiveData(fontsRef)
    val tags = TagsLiveData(tagsRef)
    val popularCategories = PopularCategoriesLiveData(popularCats)
}
