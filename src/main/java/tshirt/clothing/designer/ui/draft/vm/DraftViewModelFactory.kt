/*
 * Builds the draft screen's view model over the app's Room database.
 */
package tshirt.clothing.designer.ui.draft.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tshirt.clothing.designer.data.room.AppDatabase

/** Creates the DraftViewModel over db. */
class DraftViewModelFactory(private val db: AppDatabase) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; every request returns a DraftViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DraftViewModel(db) as T
}
