// A stand-in for Firebase Remote Config. There is no server here: the values are the defaults set from an
// XML resource, and a fetch completes at once without changing them.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, String>()

    /** Reads a `<defaultsMap><entry><key/><value/></entry></defaultsMap>` resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        // Firebase takes its context from FirebaseApp; this stand-in asks the running process for it.
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        val parser = app.resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") values[key] = parser.text
                XmlResourceParser.END_TAG -> tag = ""
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** Completes with false: nothing new was fetched. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String) = values[key] ?: ""

    fun getLong(key: String) = values[key]?.toLongOrNull() ?: 0L

    fun getBoolean(key: String) = values[key]?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
