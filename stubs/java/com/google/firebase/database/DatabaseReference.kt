// Part of the Firebase Realtime Database replacement (see FirebaseDatabase): a path in the JSON
// document, read once per listener.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class DatabaseReference internal constructor(private val path: List<String>) {

    /**
     * Keys are not checked for characters Firebase rejects, such as '.' or '#'.
     */
    fun child(pathString: String) = DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    /**
     * Delivers the data at this path once, on the main thread after this call has returned; a file
     * that is missing or not a JSON object cancels the read.
     */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val file = File(System.getProperty("firebase.database.file", "stubs/database.json"))
        Handler(Looper.getMainLooper()).post {
            val root = try {
                JSONObject(file.readText())
            } catch (e: Exception) {
                listener.onCancelled(DatabaseError("Cannot read the database file $file: $e"))
                return@post
            }
            val value = path.fold<String, Any?>(root) { node, key ->
                when (node) {
                    is JSONObject -> node.opt(key)
                    is JSONArray -> key.toIntOrNull()?.let { node.opt(it) }
                    else -> null
                }
            }
            listener.onDataChange(DataSnapshot(value))
        }
    }
}
