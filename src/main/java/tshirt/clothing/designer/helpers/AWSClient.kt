package tshirt.clothing.designer.helpers

import android.content.Context

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.services.s3.AmazonS3Client

/**
 * Signs in to AWS and holds the S3 client that FileManager downloads with; null until [initClient].
 */
class AWSClient {

    companion object {
        val shared = AWSClient()
    }

    var s3Client: AmazonS3Client? = null

    fun initClient(context: Context) {
        AWSMobileClient.getInstance().initialize(context)
        s3Client = AmazonS3Client()
    }
}
