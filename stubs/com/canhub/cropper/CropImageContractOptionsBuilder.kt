// A stand-in for the options{} builder and the setters that android-image-cropper had up to 4.4
// and dropped in 4.5.0 (the served version); they fill the library's own CropImageOptions.
package com.canhub.cropper

import android.net.Uri

fun options(uri: Uri? = null, builder: CropImageContractOptions.() -> Unit = {}) =
    CropImageContractOptions(uri, CropImageOptions()).apply(builder)

fun CropImageContractOptions.setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) = apply {
    cropImageOptions.aspectRatioX = aspectRatioX
    cropImageOptions.aspectRatioY = aspectRatioY
    cropImageOptions.fixAspectRatio = true
}

fun CropImageContractOptions.setImageSource(includeGallery: Boolean, includeCamera: Boolean) = apply {
    cropImageOptions.imageSourceIncludeGallery = includeGallery
    cropImageOptions.imageSourceIncludeCamera = includeCamera
}
