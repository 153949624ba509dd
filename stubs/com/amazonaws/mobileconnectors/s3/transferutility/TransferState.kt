// Stand-in for AWS TransferState: the states a local download goes through.
package com.amazonaws.mobileconnectors.s3.transferutility

enum class TransferState { COMPLETED, FAILED }
