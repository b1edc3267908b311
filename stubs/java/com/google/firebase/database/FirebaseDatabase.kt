// Replacement of the Firebase Realtime Database client and server, which no reachable registry
// serves: the whole database is one JSON document in the file that the system property
// "firebase.database.file" names (by default stubs/database.json), read again at each read.
package com.google.firebase.database

class FirebaseDatabase internal constructor() {
    val reference = DatabaseReference(emptyList())
}
