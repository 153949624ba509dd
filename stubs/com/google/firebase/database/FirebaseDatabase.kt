// Stand-in for Firebase Realtime Database: a local tree deep-merged from every *.json in the folder
// named by the system property "firebase.database.dir" (default stubs/firebase-database under the
// working directory). Writes stay in memory; listeners are called on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

class FirebaseDatabase private constructor() {

    private var root: Any? = File(System.getProperty("firebase.database.dir") ?: "stubs/firebase-database")
        .listFiles { f -> f.name.endsWith(".json") }.orEmpty().sortedBy { it.name }
        .fold(null as Any?) { tree, f -> merge(tree, norm(read(Json.parseToJsonElement(f.readText())))) }
    private val listeners = CopyOnWriteArrayList<Pair<Query, ValueEventListener>>()

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    fun getReference(path: String) = reference.child(path)

    @Synchronized internal fun get(path: List<String>) = path.fold(root) { n, k -> (n as? Map<*, *>)?.get(k) }

    internal fun set(path: List<String>, value: Any?) {
        synchronized(this) { root = put(root, path, norm(value)) }
        listeners.filter { (q, _) -> q.path.take(path.size) == path.take(q.path.size) }.forEach { (q, l) -> deliver(q, l, false) }
    }

    internal fun add(query: Query, listener: ValueEventListener) {
        listeners += query to listener
        deliver(query, listener, false)
    }

    /**
     * Listeners are matched only by identity, and the query is ignored, so one call drops that
     * listener from every query and path it was added to. Firebase's removeEventListener removes
     * it only from the location of the query it is called on.
     */
    internal fun remove(listener: ValueEventListener) = listeners.removeAll { it.second === listener }

    /** Posts the query's current snapshot; a value listener removed meanwhile gets nothing. */
    internal fun deliver(query: Query, listener: ValueEventListener, once: Boolean) = Handler(Looper.getMainLooper()).post {
        if (once || listeners.any { it.first === query && it.second === listener }) listener.onDataChange(query.snapshot())
    }

    companion object {
        private val db by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance() = db

        private fun read(e: JsonElement): Any? = when (e) {
            is JsonObject -> e.mapValues { read(it.value) }
            is JsonArray -> e.map { read(it) }
            JsonNull -> null
            is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.content.toLongOrNull() ?: e.content.toDouble()
        }

        /** Stored form: maps without nulls or empty maps, lists as maps keyed "0", "1"..., whole numbers as Long. */
        internal fun norm(v: Any?): Any? = when (v) {
            is Map<*, *> -> v.entries.mapNotNull { (k, x) -> norm(x)?.let { "$k" to it } }.toMap(LinkedHashMap()).ifEmpty { null }
            is List<*> -> norm(v.withIndex().associate { (i, x) -> "$i" to x })
            is Double, is Float -> (v as Number).toDouble().let { if (it % 1 == 0.0) it.toLong() else it }
            is Number -> v.toLong()
            else -> v
        }

        private fun merge(a: Any?, b: Any?): Any? =
            if (a is Map<*, *> && b is Map<*, *>) LinkedHashMap(a).apply { b.forEach { (k, v) -> put(k, merge(get(k), v)) } } else b

        private fun put(node: Any?, path: List<String>, value: Any?): Any? {
            if (path.isEmpty()) return value
            val m = LinkedHashMap((node as? Map<*, *>).orEmpty())
            val v = put(m[path[0]], path.drop(1), value)
            if (v == null) m.remove(path[0]) else m[path[0]] = v
            return m.ifEmpty { null }
        }
    }
}
