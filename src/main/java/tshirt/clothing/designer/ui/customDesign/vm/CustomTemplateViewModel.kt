/*
 * Reads the number stored at CustomDesign/count in Firebase Realtime Database once, when the view
 * model is created, and publishes it through templateCount. Observers get a value only after that
 * read finishes.
 */
package tshirt.clothing.designer.ui.customDesign.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class CustomTemplateViewModel: ViewModel() {

    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("CustomDesign").child("count")

    private val _templateCount = MutableLiveData<Long>()

    val templateCount = _templateCount
    init {
        // This is a single-value read, so later changes to the count in the database are not
        // pushed to templateCount.
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing node, or a value that is not a Long, is published as 0.
                _templateCount.value = (snapshot.value as? Long) ?: 0L
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
    }
}
