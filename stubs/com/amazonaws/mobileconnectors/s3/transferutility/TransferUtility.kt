// Stand-in for AWS TransferUtility: a download copies the object's file from the local bucket folder
// (see AmazonS3Client) on a background thread, reporting progress and COMPLETED, or FAILED when the key
// is missing or the copy fails.
package com.amazonaws.mobileconnectors.s3.transferutility

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.services.s3.AmazonS3Client
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class TransferUtility private constructor(private val s3: AmazonS3Client) {

    class Builder {
        private var s3: AmazonS3Client? = null

        fun context(context: Context) = this

        fun awsConfiguration(configuration: AWSConfiguration?) = this

        fun s3Client(s3Client: AmazonS3Client) = apply { s3 = s3Client }

        fun build() = TransferUtility(s3!!)
    }

    /**
     * Reads the object from the local folder on a daemon thread and posts progress after each
     * chunk of up to 64 KiB; no IN_PROGRESS state or onError call is ever sent here, though the
     * SDK sends both.
     */
    fun download(bucket: String, key: String, file: File): TransferObserver {
        val observer = TransferObserver(ids.incrementAndGet())
        val id = observer.id
        thread(isDaemon = true) {
            val source = s3.objectFile(bucket, key)
            try {
                check(source.isFile) { "No such key: $bucket/$key" }
                val total = source.length()
                var done = 0L
                file.parentFile?.mkdirs()
                source.inputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            val current = done
                            observer.post { it.onProgressChanged(id, current, total) }
                        }
                    }
                }
                observer.post { it.onStateChanged(id, TransferState.COMPLETED) }
            } catch (e: Exception) {
                observer.post { it.onStateChanged(id, TransferState.FAILED) }
            }
        }
        return observer
    }

    companion object {
        private val ids = AtomicInteger()

        @JvmStatic
        fun builder() = Builder()
    }
}
