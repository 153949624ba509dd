// Stand-in for Firebase Auth FirebaseUser: the local anonymous user.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String)
