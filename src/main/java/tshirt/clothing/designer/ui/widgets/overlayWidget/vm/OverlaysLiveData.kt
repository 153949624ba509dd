/*
 * Turns a Firebase query into lifecycle-aware LiveData: the listener is attached only while the
 * LiveData has active observers, and detached when none remain. Each data change maps the whole
 * snapshot onto one OverlaysModel and publishes it.
 */
package tshirt.clothing.designer.ui.widgets.overlayWidget.vm

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import tshirt.clothing.designer.ui.widgets.overlayWidget.model.OverlaysModel

class OverlaysLiveData(private val query: Query) : LiveData<OverlaysModel>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }


    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            var new: OverlaysModel? = null

            try {
                new = snapshot.getValue(OverlaysModel::class.java)
            } catch (e: Exception) {
                println(e.localizedMessage)
            }

            // A snapshot that is empty or fails to map publishes null, so observers must accept
            // null.
            value = new
        }

        override fun onCancelled(error: DatabaseError) {}
    }
}
