// Stand-in for Firebase Auth AuthResult: the result of a sign-in Task; nothing reads it.
package com.google.firebase.auth

class AuthResult internal constructor()
