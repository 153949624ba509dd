// Stand-in for Firebase Realtime Database DatabaseError; the local tree never cancels a listener.
package com.google.firebase.database

class DatabaseError internal constructor()
