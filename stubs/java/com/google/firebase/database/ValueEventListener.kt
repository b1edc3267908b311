// Part of the Firebase Realtime Database replacement (see FirebaseDatabase).
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
