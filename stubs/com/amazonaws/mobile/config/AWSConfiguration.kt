// Stand-in for AWS AWSConfiguration: the app's AWS settings; the local bucket needs none of them.
package com.amazonaws.mobile.config

class AWSConfiguration internal constructor()
