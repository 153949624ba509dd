// Stand-in for Firebase Messaging RemoteMessage: an incoming message; nothing reads its content.
package com.google.firebase.messaging

class RemoteMessage
