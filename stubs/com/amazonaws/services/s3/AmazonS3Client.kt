// Stand-in for AWS AmazonS3Client: object <key> of bucket <b> is the file <dir>/<b>/<key>, where <dir> is
// the system property "s3.bucket.dir" (default stubs/bucket under the working directory).
package com.amazonaws.services.s3

import java.io.File

class AmazonS3Client {

    internal fun objectFile(bucketName: String, key: String) =
        File(System.getProperty("s3.bucket.dir") ?: "stubs/bucket", "$bucketName/$key")
}
