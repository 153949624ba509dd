/*
 * Publishes the neon style count from a database reference, listening only while observed.
 */
package tshirt.clothing.designer.ui.editing.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * The number of neon styles, AndroidData/NeonFonts/count. Styles are numbered from 1.
 */
class NeonsLiveData(private val ref: DatabaseReference) : LiveData<Int>() {

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing or non-numeric count becomes 0. A stored 12, which Firebase returns as a
            // Long, becomes 12.
            value = (snapshot.child("count").value as? Number)?.toInt() ?: 0
        }

        // Cancellation is ignored, so observers keep the last value.
        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onActive() {
        ref.addValueEventListener(listener)
    }

    override fun onInactive() {
        ref.removeEventListener(listener)
    }
}
