/*
 * Wraps the AndroidData/Stickers node in a StickersLiveData that lives as long as this ViewModel.
 */
package tshirt.clothing.designer.ui.editing.vm

import androidx.lifecycle.ViewModel

import com.google.firebase.database.FirebaseDatabase

import tshirt.clothing.designer.ui.editing.data.StickersLiveData

class StickersViewModel : ViewModel() {

    /**
     * The query sorts the children by their index field, so the LiveData receives them in that
     * order.
     */
    private val ref =
        FirebaseDatabase.getInstance().getReference("AndroidData")
            .child("Stickers")
            .orderByChild("index")
    val stickers = StickersLiveData(ref)

}
