// Replacement of the Firebase Realtime Database ktx extension (com.google.firebase.database.ktx):
// gives the JSON-file database of stubs/ (see FirebaseDatabase).
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

/**
 * A new instance at each access, where the library gives one shared default instance.
 */
val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase()
