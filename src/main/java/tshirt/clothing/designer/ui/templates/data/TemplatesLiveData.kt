/*
 * Bridges a Firebase query to LiveData: onActive attaches one shared listener and onInactive
 * detaches it, so data flows only while someone observes, and every change replaces the whole
 * list.
 */
package tshirt.clothing.designer.ui.templates.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import tshirt.clothing.designer.ui.templates.model.CategoryModel

/** The categories under the query, in its order; listens only while observed. */
open class TemplatesLiveData(private val query: Query) : LiveData<List<CategoryModel>>() {

    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // getValue yields null for a child holding no data; mapNotNull drops those.
            value = snapshot.children.mapNotNull { it.getValue(CategoryModel::class.java) }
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
