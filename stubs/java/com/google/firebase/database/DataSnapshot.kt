// Part of the Firebase Realtime Database replacement (see FirebaseDatabase): the JSON value at a path.
package com.google.firebase.database

import org.json.JSONArray
import org.json.JSONObject

class DataSnapshot internal constructor(private val value: Any?) {

    /**
     * In Firebase's key order: keys that are 32-bit integers first, by value, then the others as
     * strings. A JSON array's elements are keyed 0, 1, 2 and so on.
     */
    val children: Iterable<DataSnapshot>
        get() = when (value) {
            is JSONObject -> value.keys().asSequence()
                .sortedWith(compareBy({ integerKey(it) == null }, { integerKey(it) }, { it }))
                .map { DataSnapshot(value.get(it)) }.toList()
            is JSONArray -> (0 until value.length()).map { DataSnapshot(value.get(it)) }
            else -> emptyList()
        }

    /**
     * Builds the object through its no-argument constructor and sets each property that a JSON key
     * names; properties that the JSON lacks keep their defaults.
     */
    fun <T> getValue(valueType: Class<T>): T? {
        // Anything but a JSON object gives null here; Firebase would convert a plain value or
        // throw.
        if (value !is JSONObject) return null
        val result = valueType.getDeclaredConstructor().newInstance()
        for (setter in valueType.methods) {
            val key = setter.name.removePrefix("set").replaceFirstChar { it.lowercase() }
            if (!setter.name.startsWith("set") || setter.parameterCount != 1 || value.isNull(key)) continue
            val field = value.get(key)
            setter.invoke(result, if (field is Number) number(field, setter.parameterTypes[0]) else field)
        }
        return result
    }

    private fun integerKey(key: String) = key.toIntOrNull()?.takeIf { it.toString() == key }

    private fun number(number: Number, type: Class<*>): Any = when (type) {
        Int::class.java, Int::class.javaObjectType -> number.toInt()
        Long::class.java, Long::class.javaObjectType -> number.toLong()
        Double::class.java, Double::class.javaObjectType -> number.toDouble()
        else -> number
    }
}
