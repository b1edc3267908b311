// Stand-in for the Firebase SDK's entry point (com.google.firebase.ktx.Firebase), which no reachable
// registry serves; the database replacement hangs off it as the Firebase.database extension.
package com.google.firebase.ktx

object Firebase
