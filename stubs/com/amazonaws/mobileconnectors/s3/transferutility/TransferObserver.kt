// Stand-in for AWS TransferObserver: passes one download's events to its listener on the main thread,
// keeping those that come before the listener is set.
package com.amazonaws.mobileconnectors.s3.transferutility

import android.os.Handler
import android.os.Looper

class TransferObserver internal constructor(internal val id: Int) {

    private val main = Handler(Looper.getMainLooper())
    private var listener: TransferListener? = null
    private val pending = mutableListOf<(TransferListener) -> Unit>()

    fun setTransferListener(listener: TransferListener) {
        main.post {
            this.listener = listener
            pending.forEach { it(listener) }
            pending.clear()
        }
    }

    internal fun post(event: (TransferListener) -> Unit) {
        main.post { listener?.let(event) ?: pending.add(event) }
    }
}
