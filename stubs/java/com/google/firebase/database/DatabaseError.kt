// Part of the Firebase Realtime Database replacement (see FirebaseDatabase): why a read failed.
package com.google.firebase.database

/**
 * Only a message; Firebase's error also has a code and details.
 */
class DatabaseError(val message: String)
