/*
 * Receives Firebase Cloud Messaging push messages and hands each one to the base class handler
 * without further processing.
 */
package tshirt.clothing.designer.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }
}
