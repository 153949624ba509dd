// Stand-in for AWS AWSMobileClient: sign-in succeeds at once, locally, and yields the configuration.
package com.amazonaws.mobile.client

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration

class AWSMobileClient private constructor() {

    var configuration: AWSConfiguration? = null
        private set

    fun initialize(context: Context) {
        configuration = configuration ?: AWSConfiguration()
    }

    companion object {
        private val instance = AWSMobileClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
