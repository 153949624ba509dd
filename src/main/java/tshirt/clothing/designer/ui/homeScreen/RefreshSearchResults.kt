/*
 * Shows search results, or restores sections when the list is empty.
 */
package tshirt.clothing.designer.ui.homeScreen

suspend fun MainFragment.refreshSearchResults() {
    if (searchList.isEmpty()) {
        resetToSectionAdapter()
    } else {
        searchAdapter.setItems(searchList)
    }
}
