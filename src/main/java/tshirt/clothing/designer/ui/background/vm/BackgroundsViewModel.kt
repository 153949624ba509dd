/*
 * Exposes the background categories as live data read from the Realtime Database.
 */
package tshirt.clothing.designer.ui.background.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.FirebaseDatabase
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel
import tshirt.clothing.designer.ui.editing.data.SnapshotListLiveData

/**
 * Background categories of AndroidData/Backgrounds, sorted by their index field.
 */
class BackgroundsViewModel : ViewModel() {
    /**
     * Children are ordered by their index field. The query listens only while backgrounds is
     * observed, and each change replaces the whole list.
     */
    val backgrounds: LiveData<List<BackgroundCatModel>> = SnapshotListLiveData(
        FirebaseDatabase.getInstance().getReference("AndroidData").child("Backgrounds").orderByChild("index"),
        BackgroundCatModel::class.java
    )
}
