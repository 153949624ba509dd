/*
 * Reads four tag JSON files from storage and stores each parsed model on the fragment. It then
 * flattens each model's English words into a list without duplicates, which replaces the contents
 * of the matching fragment collection. On the main thread, the T-shirt list becomes the search
 * box's autocomplete source. Any failure is logged and shown as a toast.
 */
package tshirt.clothing.designer.ui.homeScreen

import android.util.Log
import android.widget.ArrayAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.Search.model.SearchTagsModel

suspend fun MainFragment.loadSearchTags() {
    try {
        // The destructuring below depends on this order: tags, sublimation, svg, monogram.
        with(listOf("tags", "sublimationTags", "svgTags", "monogramTags")) {
            val (tShirtTags, sublimationTags, svgTags, monogramTags) = map {
                SearchTagsModel.fromJson(
                    FileManager.shared.readJsonFile(
                        File("${Properties.storagePath}/tags/$it.json")
                    )
                )
            }
            tshirtSearchTagModel = tShirtTags
            sublimationSearchTagModel = sublimationTags
            monogramSearchTagModel = monogramTags
            svgSearchTagModel = svgTags
            with(listOf(tShirtTags, sublimationTags, svgTags, monogramTags)) {
                // For each model, gathers the English entries of every word in every tag, then
                // drops repeats; two tags listing the same word yield it once.
                val (tShirtTagList, sublimationsTagList, svgsTagList, monogramTagList) = map {
                    it.tags
                        .flatMap { tag ->
                            tag.flatMap { words ->
                                words.value.getList("en")
                            }
                        }
                        .distinct()

                }
                // Cleared before refilling, so a repeated load does not append duplicates to
                // earlier results.
                allTagsOfTShirts.clear()
                allTagsOfSublimations.clear()
                allTagsOfSvgs.clear()
                allTagsOfMonograms.clear()

                // Zip pairs each fresh list with its target collection by position, so both lists
                // must keep the same order.
                with(listOf(tShirtTagList, sublimationsTagList, svgsTagList, monogramTagList).zip(
                    listOf(
                        allTagsOfTShirts,
                        allTagsOfSublimations,
                        allTagsOfSvgs,
                        allTagsOfMonograms
                    )
                )) {
                    forEach { item ->
                        item.second.addAll(item.first)
                    }
                } 

                withContext(Dispatchers.Main) {
                    // Only T-shirt tags feed suggestions; if the fragment has no context, the
                    // adapter is set to null.
                    binding.searchEdit.setAdapter(context?.let {
                        ArrayAdapter(
                            it,
                            R.layout.layout_search_list_item,
                            allTagsOfTShirts
                        )
                    })
                }
            }

            Log.v("SearchTagModel__", "Tags Located")
        }
    } catch (e: Throwable) {
        Log.v("SearchTagModel__", "Error:", e)
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            activity?.showToast(resources.getString(R.string.something_went_wrong))
        }
    }
}
