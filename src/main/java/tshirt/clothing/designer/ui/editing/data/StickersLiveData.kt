/*
 * Turns a database query into live data holding its children as a typed list, with a fixed-type
 * subclass for sticker categories.
 */
package tshirt.clothing.designer.ui.editing.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import tshirt.clothing.designer.ui.editing.model.StickersModel

/**
 * The children of a query, each read as [type], in the query's order. Listens only while observed.
 */
open class SnapshotListLiveData<T>(private val query: Query, private val type: Class<T>) : LiveData<List<T>>() {

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Each change replaces the whole list. Children whose value reads as null are dropped.
            value = snapshot.children.mapNotNull { it.getValue(type) }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }
}

/**
 * Only fixes the element type; the query's order and filter come from the caller.
 */
class StickersLiveData(query: Query) : SnapshotListLiveData<StickersModel>(query, StickersModel::class.java)
