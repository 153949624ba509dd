/*
 * Gives the UI access to the drafts table through the DAO from the given database; reads come back
 * as LiveData.
 */
package tshirt.clothing.designer.ui.draft.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.data.room.DraftsDao
import tshirt.clothing.designer.ui.draft.model.DraftModel

class DraftViewModel(db: AppDatabase) : ViewModel() {
    private val dao: DraftsDao = db.daoDrafts()

fun getAll(): LiveData<List<DraftModel>> {
    return dao.getAll()
}

fun deleteAll() {
    dao.deleteAll()
}

fun deleteDraft(item: DraftModel) {
     // Runs off the main thread in viewModelScope, so it is cancelled once the ViewModel is
     // cleared.
     viewModelScope.launch(Dispatchers.IO){
            dao.delete(item)
        }
}
}
