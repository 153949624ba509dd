// Stand-in for Firebase Realtime Database DataSnapshot: an immutable node of the local tree.
package com.google.firebase.database

import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class DataSnapshot internal constructor(private val key: String?, private val node: Any?, private val orderBy: String? = null) {

    /** String, Boolean, Long, Double, Map or (for keys 0..n) List, as the real SDK gives. */
    val value: Any? get() = plain(node)

    /** Ordered by key, or by the value of the child the query named, then by key. */
    val children: Iterable<DataSnapshot>
        get() = (node as? Map<*, *>).orEmpty().map { (k, v) -> DataSnapshot("$k", v) }.sortedWith { a, b ->
            orderBy?.let { compareNodes(a.child(it).node, b.child(it).node) }?.takeIf { it != 0 } ?: compareKeys(a.key!!, b.key!!)
        }

    fun child(path: String): DataSnapshot =
        path.split('/').filter { it.isNotEmpty() }.fold(this) { s, k -> DataSnapshot(k, (s.node as? Map<*, *>)?.get(k)) }

    /** Maps the value onto [valueType] the way the real SDK does: setters or fields named as the keys. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = convert(value, valueType) as T?

    private companion object {
        fun plain(n: Any?): Any? = (n as? Map<*, *>)?.let { m ->
            val ints = m.keys.map { "$it".toIntOrNull() ?: -1 }
            if (ints.all { it >= 0 } && ints.max() < 2 * m.size) MutableList(ints.max() + 1) { plain(m["$it"]) }
            else m.entries.associateTo(HashMap()) { (k, v) -> "$k" to plain(v) }
        } ?: n

        fun rank(v: Any?) = when (v) { null -> 0; false -> 1; true -> 2; is Number -> 3; is String -> 4; else -> 5 }

        fun compareNodes(a: Any?, b: Any?): Int = when {
            rank(a) != rank(b) -> rank(a) - rank(b)
            a is Number -> (a.toDouble()).compareTo((b as Number).toDouble())
            a is String -> a.compareTo(b as String)
            else -> 0
        }

        /** Keys that are whole numbers come first, in numeric order, then the others as strings. */
        fun compareKeys(a: String, b: String): Int {
            val x = a.toIntOrNull()
            val y = b.toIntOrNull()
            return if (x != null && y != null) x.compareTo(y) else if (x != null) -1 else if (y != null) 1 else a.compareTo(b)
        }

        fun convert(o: Any?, type: Type): Any? {
            if (o == null) return null
            if (type is WildcardType) return convert(o, type.upperBounds[0])
            if (type is ParameterizedType) {
                val raw = type.rawType as Class<*>
                val args = type.actualTypeArguments
                return when {
                    List::class.java.isAssignableFrom(raw) -> (o as List<*>).mapTo(ArrayList()) { convert(it, args[0]) }
                    Map::class.java.isAssignableFrom(raw) -> (o as Map<*, *>).entries.associateTo(HashMap()) { (k, v) -> k to convert(v, args[1]) }
                    else -> convert(o, raw)
                }
            }
            val c = (type as Class<*>).kotlin.javaObjectType
            return when {
                c.isInstance(o) -> o
                Number::class.java.isAssignableFrom(c) && o is Number -> when (c) {
                    Int::class.javaObjectType -> o.toInt()
                    Long::class.javaObjectType -> o.toLong()
                    Float::class.javaObjectType -> o.toFloat()
                    Short::class.javaObjectType -> o.toShort()
                    Byte::class.javaObjectType -> o.toByte()
                    else -> o.toDouble()
                }
                // A string that names no constant throws NoSuchElementException here, not the
                // SDK's DatabaseException.
                c.isEnum && o is String -> c.enumConstants.first { (it as Enum<*>).name == o }
                o is Map<*, *> && !c.isInterface -> bean(o, c)
                else -> error("Failed to convert a value of type ${o.javaClass.name} to ${c.name}")
            }
        }

        // With no matching setter, any instance field is set, private ones too, and keys that
        // match nothing are dropped silently; the SDK's mapper uses only public setters and fields
        // and logs a warning for the rest.
        fun bean(m: Map<*, *>, c: Class<*>): Any = c.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { obj ->
            m.forEach { (k, v) ->
                val setter = c.methods.firstOrNull { it.name == "set" + "$k".replaceFirstChar(Char::uppercaseChar) && it.parameterTypes.size == 1 }
                if (setter != null) setter.invoke(obj, convert(v, setter.genericParameterTypes[0]))
                else generateSequence<Class<*>>(c) { it.superclass }
                    .firstNotNullOfOrNull { cl -> cl.declaredFields.firstOrNull { it.name == k && !Modifier.isStatic(it.modifiers) } }
                    ?.run { isAccessible = true; set(obj, convert(v, genericType)) }
            }
        }
    }
}
