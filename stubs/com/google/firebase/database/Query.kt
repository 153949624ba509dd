// Stand-in for Firebase Realtime Database Query: a path in the local tree, optionally ordered by a child.
package com.google.firebase.database

open class Query internal constructor(
    internal val db: FirebaseDatabase,
    internal val path: List<String>,
    private val orderBy: String? = null
) {
    fun orderByChild(path: String) = Query(db, this.path, path)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        db.add(this, listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        db.deliver(this, listener, true)
    }

    fun removeEventListener(listener: ValueEventListener) {
        db.remove(listener)
    }

    internal fun snapshot() = DataSnapshot(path.lastOrNull(), db.get(path), orderBy)
}
