/*
 * Exposes a reference's children as a LiveData list of strings. A single value listener is
 * attached when the LiveData gains an active observer and detached when it has none, so the
 * database is only read while someone watches.
 */
package tshirt.clothing.designer.ui.homeScreen.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/** The tag words under ref (a list of strings); listens only while observed. */
class TagsLiveData(private val ref: DatabaseReference) : LiveData<List<String>>() {

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Children that are not strings are dropped, and each change replaces the whole list.
            value = snapshot.children.mapNotNull { it.getValue(String::class.java) }
        }

        // A cancelled listen emits nothing, and observers keep the last list.
        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onActive() {
        ref.addValueEventListener(listener)
    }

    override fun onInactive() {
        ref.removeEventListener(listener)
    }
}
