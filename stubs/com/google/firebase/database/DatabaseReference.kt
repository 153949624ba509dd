// Stand-in for Firebase Realtime Database DatabaseReference: a path in the local tree that can be written.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {

    fun child(pathString: String) = DatabaseReference(db, path + pathString.split('/').filter { it.isNotEmpty() })

    /** Replaces the value at this path (null removes it) and tells the listeners concerned. */
    fun setValue(value: Any?): Task<Void> {
        db.set(path, value)
        return Tasks.forResult(null)
    }
}
