/*
 * Exposes one LiveData that a single Firebase Realtime Database read fills with the app-update
 * notice, built from three child values of one node.
 */
package tshirt.clothing.designer.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class UpdateAppViewModel : ViewModel() {
    private val updateAppData = MutableLiveData<UpdateAppModel>()

    /**
     * Reads the notice at `config/android/updateApp` once; without that node nothing is emitted.
     */
    fun getUpdateAppData(): LiveData<UpdateAppModel> {
        // Each call starts another read into the same LiveData, so every caller observes the
        // latest notice.
        FirebaseDatabase.getInstance().reference.child("config").child("android").child("updateApp")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.value == null) return
                    // Only a stored boolean true counts for status and softUpdate; a string or a
                    // missing child gives false. postValue delivers to observers on the main
                    // thread.
                    updateAppData.postValue(
                        UpdateAppModel(
                            snapshot.child("status").value == true,
                            snapshot.child("version").value?.toString() ?: "",
                            snapshot.child("softUpdate").value == true
                        )
                    )
                }

                // A cancelled read emits nothing, as with a missing node.
                override fun onCancelled(error: DatabaseError) {
                }
            })
        return updateAppData
    }
}
