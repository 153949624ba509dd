/*
 * For each tag map, finds the keys whose tag has an English word containing the lower-cased search
 * text and keeps only the first key. It then appends every tempList item whose lower-cased
 * category name plus position equals that key, so key "animals3" matches category "Animals" at
 * position 3.
 */
package tshirt.clothing.designer.ui.homeScreen

import tshirt.clothing.designer.ui.Search.model.SearchModel
import tshirt.clothing.designer.ui.Search.model.SearchTagsModel

/** Adds to searchList the items of tempList tagged with search; MainFragment and HomeFragment search with it. */
internal suspend fun updateSearchList(search: String, modelToSearchFrom: SearchTagsModel, tempList: ArrayList<SearchModel>, searchList: ArrayList<SearchModel>) {
    modelToSearchFrom.tags.forEach { map ->
        val matches = map.filterValues { tag -> tag.getList("en").any { it.contains(search.lowercase()) } }
        val matchPos = matches.keys.firstOrNull()
        matchPos?.let { pos ->
            tempList.forEach { sm ->
                if (pos.lowercase() == sm.categoryModel.name.lowercase() + (sm.position)) {
                    // An item is added once for every map whose first key points to it.
                    searchList.add(sm)
                }
            }
        }
    }
}
