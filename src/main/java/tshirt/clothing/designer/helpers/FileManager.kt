/*
 * Fetches and unpacks downloadable assets such as fonts, templates, stickers, overlays,
 * backgrounds, neon JSON files and images, and keeps each one as a local file that also serves as
 * a cache. Most fetch methods follow one path. They build a local folder and file name, and if the
 * file is already there they extract it on Dispatchers.IO and report on Main. Otherwise they check
 * the network, download from a single S3 bucket with TransferUtility, and extract once the
 * transfer completes. Extraction goes through extractFile, which deletes a broken archive so that
 * a later call downloads it again, and results reach callers through StorageFileListener.
 */
package tshirt.clothing.designer.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.lingala.zip4j.ZipFile

import tshirt.clothing.designer.R
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.isNetworkAvailable
import tshirt.clothing.designer.ui.homeScreen.model.FontInfo
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.TemplateModel

/**
 * Holds no fields. Every method works on paths under Properties.storagePath or the app's external
 * files folder, and on the S3 client from AWSClient.shared, so the shared instance and any new
 * instance behave alike.
 */
class FileManager {

    companion object {
        val shared = FileManager()
    }

    // Extracts the password-protected archive into a folder next to it, named without ".zip"
    internal fun extractFile(file: File): Boolean {
        var success = false
        // The same password is used for every archive this class extracts, both in extractFile and
        // in extractModelFile.
        val password: CharArray = "<zip-password>".toCharArray()
        val zipFile = ZipFile(file, password)
        try {
            // Removes every ".zip" in the absolute path, so /data/NewFonts/Serif/Bold.zip unpacks
            // into /data/NewFonts/Serif/Bold. A ".zip" inside a folder name would be removed as
            // well, which moves the target folder.
            zipFile.extractAll(file.absolutePath.replace(".zip", ""))
            success = true
        } catch (e: Exception) {
            file.delete()
        }
        // Returns false for any exception thrown by extraction, such as a wrong password or a
        // truncated archive. The exception itself is dropped, and the archive is deleted so that
        // the next fetch downloads it again instead of taking it from the cache.
        return success
    }


    /**
     * Any existing zip counts as cached. Both from the cache and after a download, the
     * extraction result is reported.
     */
    fun fetchFontFile(model: FontInfo, listener: StorageFileListener, context: Context) {
        // Fonts are grouped by category on disk, mirroring the Fonts/<category>/Source/ layout of
        // the remote key built below.
        val path = File("${Properties.storagePath}/NewFonts/${model.categoryname}")
        if (!path.exists()) path.mkdirs()
        // The same append(".zip") name is used in the remote key, so the downloaded file lands
        // exactly where this cache check looks next time.
        val zipFile = File(path, "${model.fontname.append(".zip")}")
        // A directory carrying the zip's name is not taken as cached, so that case falls through
        // to the download path.
        if (zipFile.exists() && !zipFile.isDirectory) {
            // A new scope is created per call and is not tied to any lifecycle. Extraction runs
            // off the main thread, and only the listener call moves to Main.
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            // The network is checked only on a cache miss, so cached fonts still load offline.
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    "Network Error",
                    "Please check your internet connection, and try again."
                )
            } else {
                // If AWSClient has no S3 client, run is skipped and the listener receives no
                // callback at all.
                AWSClient.shared.s3Client?.run s3@{
                    // A new TransferUtility is built for each download from the AWSMobileClient
                    // configuration, and every downloading method below repeats this pattern.
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    // Downloads straight into zipFile, the path the cache check looks at, so after
                    // a completed transfer a later call takes the cached branch.
                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/Fonts/${model.categoryname}/Source/${model.fontname.append(".zip")}",
                        zipFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {

                            // Extraction runs inside the transfer callback, not on Dispatchers.IO,
                            // and success needs both the download and the extraction to succeed.
                            if (state == TransferState.COMPLETED) {
                                listener.onCompletion(extractFile(zipFile))
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            // Gives the percent done as a double: 512 of 2048 bytes gives 25.0,
                            // which is reported as 25.
                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                // When both counts are 0, 0/0 is NaN and roundToLong throws, so
                                // the catch reports 0 instead.
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }

                        }

                        // A transfer error is reported as a plain failure through onCompletion,
                        // not through the listener's onError.
                        override fun onError(id: Int, ex: java.lang.Exception) {
                            listener.onCompletion(false)
                        }
                    })
                }
            }
        }
    }

    /**
     * Performs the same extraction as extractFile, but a failed archive is kept on disk and the
     * caught exception is dropped, so a retry extracts the same file again.
     */
    private fun extractModelFile(file: File): Boolean {
        var success = false
        val password: CharArray = "<zip-password>".toCharArray()
        val zipFile = ZipFile(file, password)
        try {
            zipFile.extractAll(file.absolutePath.replace(".zip", ""))
            success = true
        } catch (e: Exception) {
        }
        return success
    }


    /**
     * Reports on Main whether the fonts folder is there, extracting fonts.zip first when only the
     * zip exists. With no zip, onError tells of a missing network; with a network,
     * onCompletion(false) tells that the fonts are not there.
     */
    fun checkIfFontsExistsOrDownload(listener: StorageFileListener, context: Context) {

        // Works on the root storage folder itself, where fonts.zip and the unpacked fonts folder
        // sit side by side.
        val path = File("${Properties.storagePath}")
        if (!path.exists()) path.mkdirs()
        val zipFile = File(path, "fonts.zip")
        if (zipFile.exists() && !zipFile.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch {
                val fontsFolder = File("${Properties.storagePath}/fonts")
                // The folder check comes first, so with fonts already unpacked this is true
                // without touching the zip. Only a missing folder triggers extractFile, which
                // unpacks storagePath/fonts.zip into storagePath/fonts.
                val success = (fontsFolder.exists() && fontsFolder.isDirectory) || extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            } else {
                listener.onCompletion(false)
            }
        }
    }


    /**
     * Unpacks the bundled tags.zip asset into storagePath/tags once, and later calls see the
     * folder and succeed at once. The fast path calls onCompletion on the caller's thread, while
     * the copy path calls it on Main.
     */
    fun copyTagsFileToStorage(ctx: Context, listener: TagsExtractionListener) {
        // The root must exist before tags.zip is written into it, or the output stream cannot be
        // opened.
        createRootDirectory()
        val path = File(Properties.storagePath, "tags")
        if (path.exists() && path.isDirectory) {
            listener.onCompletion(true)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val file = File(Properties.storagePath, "tags.zip")
                try {
                    // Overwrites any earlier tags.zip with the asset bytes in 1024-byte chunks,
                    // and use closes both streams even when the copy throws.
                    ctx.assets.open("tags.zip").use { input ->
                        file.outputStream().use { output ->
                            input.copyTo(output, 1024)
                        }
                    }

                    // Because extractFile removes ".zip", storagePath/tags.zip lands in
                    // storagePath/tags, the folder checked above. On failure extractFile also
                    // deletes tags.zip.
                    val value = extractFile(file)
                    launch(Dispatchers.Main) {
                        listener.onCompletion(value)
                    }

                } catch (throwable: Throwable) {
                    // Throwable is caught so that a missing asset or a write error still yields
                    // onCompletion(false) instead of escaping the IO coroutine.
                    launch(Dispatchers.Main) {
                        listener.onCompletion(false)
                    }
                }
            }
        }
    }

    /**
     * Follows the same cache-or-download flow as fetchFontFile. The local folder
     * storagePath/superCategory/categoryName mirrors the remote key
     * TShirtDesigner/superCategory/categoryName/Source/. The no-network strings here are literals,
     * not string resources.
     */
    fun fetchTemplateForOtherCategories(
        model: CategoryTemplatedModel,
        superCategory: String,
        listener: StorageFileListener,
        context: Context
    ) {
        val path = File("${Properties.storagePath}/${superCategory}/${model.categoryName}")
        if (!path.exists()) path.mkdirs()
        val zipFile = File(path, "${model.fileName.append(".zip")}")
        if (zipFile.exists() && !zipFile.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    "Network Error",
                    "Please check your internet connection and try again"
                )
            } else {
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/${superCategory}/${model.categoryName}/Source/${model.fileName.append(".zip")}",
                        zipFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {

                            if (state == TransferState.COMPLETED) {
                                // Extraction result becomes the overall result, so a completed
                                // download of a bad archive reports false, and extractFile removes
                                // that archive.
                                val success = extractFile(zipFile)
                                listener.onCompletion(success)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: java.lang.Exception) {
                            // The exception is logged, but the listener still receives only false.
                            Log.v("zipFileCheck__", "Error: ${ex}")
                            listener.onCompletion(false)
                        }
                    })
                }
            }
        }
    }


    /**
     * Fetches a single PNG instead of a zip, so nothing is extracted: an existing file counts as
     * success. The remote key has no Source segment, unlike the zip fetches.
     */
    fun fetchTemplateForWatercolorStickers(
        model: CategoryTemplatedModel,
        superCategory: String,
        listener: StorageFileListener,
        context: Context
    ) {
        val path = File("${Properties.storagePath}/${superCategory}/${model.categoryName}")
        if (!path.exists()) path.mkdirs()
        val imageFile = File(path, "${model.fileName.append(".png")}")
        if (imageFile.exists() && !imageFile.isDirectory) {
            // The coroutine does no IO work; it only delivers the cached result on Main, matching
            // the thread used by the other cache hits.
            CoroutineScope(Dispatchers.IO).launch {
                val success = true
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    "Network Error",
                    "Please check your internet connection and try again"
                )
            } else {
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/${superCategory}/${model.categoryName}/${model.fileName.append(".png")}",
                        imageFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            if (state == TransferState.COMPLETED) {
                                // Success means only that the bytes arrived, since the PNG is
                                // neither decoded nor checked.
                                listener.onCompletion(true)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: java.lang.Exception) {
                            Log.v("zipFileCheck__", "Error: ${ex}")
                            listener.onCompletion(false)
                        }
                    })
                }
            }
        }
    }

    /**
     * Fetches a numbered JSON file: index 3 maps to NeonFonts/3.json locally and
     * TShirtDesigner/Fonts/NeonFonts/Source/3.json remotely. Nothing is extracted, and a cached
     * file reports true directly on the caller's thread without a coroutine.
     */
    fun fetchNeonTemplate(index: Int, context: Context, listener: StorageFileListener) {
        val path = File("${Properties.storagePath}/NeonFonts")
        if (!path.exists()) path.mkdirs()
        val jsonFile = File(path, "${index}.json")
        if (jsonFile.exists() && !jsonFile.isDirectory) {
            listener.onCompletion(true)
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            } else {
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/Fonts/NeonFonts/Source/${index}.json",
                        jsonFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            if (state == TransferState.COMPLETED) {
                                listener.onCompletion(true)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: java.lang.Exception) {
                            listener.onCompletion(false)
                        }
                    })
                }
            }
        }
    }

    /**
     * parentCategoryName chooses only the remote folder. The local folder is
     * storagePath/categoryName, so the same categoryName and fileName under two parents share one
     * cached zip.
     */
    fun fetchTemplate(
        model: CategoryTemplatedModel,
        listener: StorageFileListener,
        context: Context,
        parentCategoryName: String = "Templates/TShirtAndroid"
    ) {

        val path = File("${Properties.storagePath}/${model.categoryName}")

        if (!path.exists()) path.mkdirs()
        val zipFile = File(path, "${model.fileName.append(".zip")}")

        if (zipFile.exists() && !zipFile.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch {
                // A cached zip is extracted again on every call, and extractAll writes over the
                // files already unpacked.
                val success = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            } else {
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/$parentCategoryName/${model.categoryName}/Source/${model.fileName.append(".zip")}",
                        zipFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            if (state == TransferState.COMPLETED) {
                                val success = extractFile(zipFile)
                                listener.onCompletion(success)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {
                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: java.lang.Exception) {
                            listener.onCompletion(false)
                        }
                    })
                }
            }
        }
    }

    /**
     * Reads the whole file as text and adds "\n" after every line, so "a\r\nb" comes back as
     * "a\nb\n" and an empty file as an empty string. A missing file throws to the caller.
     */
    fun readJsonFile(file: File): String {

        val fileReader = FileReader(file)
        val bufferedReader = BufferedReader(fileReader)
        val stringBuilder = StringBuilder()
        var line: String? = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append(line).append("\n")
            line = bufferedReader.readLine()
        }
        bufferedReader.close()
        return stringBuilder.toString()
    }

    /**
     * onCompletion carries the final result, and onProgress carries a rounded percent from the
     * transfer. In this class onError is used only for the no-network case, while transfer errors
     * and failed transfers arrive as onCompletion(false).
     */
    interface StorageFileListener {
        fun onCompletion(success: Boolean)
        fun onError(title: String, message: String)
        /**
         * Usually 0 to 100, and 0 is also sent when the ratio cannot be rounded.
         */
        fun onProgress(progress: Long)
    }

    /**
     * mkdirs also creates any missing parents. Its result is ignored, so a failure only shows when
     * a file under the root is written.
     */
    fun createRootDirectory() {
        val path = File(Properties.storagePath)
        if (!path.exists()) path.mkdirs()

    }

    /**
     * Deletes only one level, because File.delete removes only files and empty folders: a
     * subfolder with contents stays, and then dir itself is not removed either. A path that is not
     * a directory is left alone.
     */
    fun deleteDirectory(dir: File) {
        if (dir.isDirectory) {
            // list returns null on an IO error, in which case only the directory delete is
            // attempted.
            val filesList = dir.list()
            if (filesList != null) {
                for (i in filesList.indices) {
                    val f = File(dir, filesList[i])
                    f.delete()

                }
            }
            dir.delete()
        }
    }

    /**
     * Parses the bundled test.json with TemplateModel.fromJson and prints the result. Parse
     * failures are printed, but a missing asset throws from open, which sits outside the try.
     */
    fun verifyTemplateJson(context: Context) {
        context.assets.open("test.json").bufferedReader().use {
            val json = it.readText()
            try {

                // trimIndent strips the common leading whitespace from every line before parsing.
                val templatedModel = TemplateModel.fromJson(json.trimIndent())
                println(templatedModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the result of copyTagsFileToStorage, which is also true when the tags folder
     * already existed.
     */
    interface TagsExtractionListener {
        fun onCompletion(success: Boolean)
    }

    /**
     * Downloads an image from TShirtDesigner/<path> into a new temp file and passes the decoded
     * Bitmap to completion. completion runs only when the transfer completes and the file decodes,
     * and a failed transfer, an error or undecodable data produce no callback. There is no cache,
     * so every call downloads again.
     */
    fun downloadImage(
        context: Context,
        path: String,
        completion: ((newBitmap: Bitmap) -> Unit)
    ) {
        // Catches exceptions thrown while setting up, such as from createTempFile. The transfer
        // itself reports through the listener, outside this try.
        try {
            AWSClient.shared.s3Client?.run s3@{
                val transferUtility = TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().configuration)
                    .s3Client(this).build()
                // createTempFile uses the suffix as given, so the name ends in png without a dot,
                // and BitmapFactory reads the content, not the extension.
                val imageFile = File.createTempFile("image", "png")
                transferUtility.download(
                    "sample-assets-bucket",
                    "TShirtDesigner/${path}",
                    imageFile
                ).setTransferListener(object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        if (state == TransferState.COMPLETED) {
                            // decodeFile returns null for data it cannot decode, and let then
                            // skips the callback.
                            val myBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                            myBitmap?.let {
                                completion(it)
                            }
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                    }

                    override fun onError(id: Int, ex: java.lang.Exception) {

                    }
                })
            }
        } catch (e: Exception) { }
    }

    fun downloadImageWithGlide(context: Context, path: String, completion: ((newBitmap: Bitmap) -> Unit)) {
    }

    /**
     * Follows the same cache-or-download flow but stores files in Thumbnail/Overlays under the
     * app's external files folder instead of Properties.storagePath. The remote key
     * TShirtDesigner/Overlays/ has no category or Source segment, and each step is logged under
     * the downloadingBGG__ tag.
     */
    fun downloadOverlayZipFile(
        context: Context,
        fileName: String,
        listener: StorageFileListener
    ) {
        // The folder comes from MyApplication.instance, not from the context parameter, so it is
        // the same for every caller.
        val path = File("${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail/Overlays")
        if (!path.exists()) path.mkdirs()
        val zipFile = File(path, "${fileName.append(".zip")}")
        if (zipFile.exists() && !zipFile.isDirectory) {
            Log.v("downloadingBGG__", "File Already Exists")
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            } else {
                Log.v("downloadingBGG__", "Downloading")
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/Overlays/${fileName.append(".zip")}",
                        zipFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            Log.v("downloadingBGG__", "State:: ${state}")
                            if (state == TransferState.COMPLETED) {
                                val success = extractFile(zipFile)
                                listener.onCompletion(success)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {

                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        // ex is declared nullable here, so the log uses ex?.message, and
                        // onCompletion runs before the log line.
                        override fun onError(id: Int, ex: java.lang.Exception?) {

                            listener.onCompletion(false)
                            Log.v("downloadingBGG__", "DownloadingError:: ${ex?.message}")
                        }
                    })
                }
            }
        }
    }

    /**
     * Works like downloadOverlayZipFile with a category level: local Thumbnail/Stickers/catName
     * and remote TShirtDesigner/Stickers/catName/Source/. A zip therefore unpacks to
     * Thumbnail/Stickers/catName/fileName.
     */
    fun downloadStickerZipFile(
        context: Context,
        catName: String,
        fileName: String,
        listener: StorageFileListener
    ) {
        val path = File("${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail/Stickers/${catName}")
        if (!path.exists()) path.mkdirs()
        val zipFile = File(path, "${fileName.append(".zip")}")
        if (zipFile.exists() && !zipFile.isDirectory) {
            Log.v("downloadingBGG__", "File Already Exists")
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            } else {
                Log.v("downloadingBGG__", "Downloading")
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/Stickers/${catName}/Source/${fileName.append(".zip")}",
                        zipFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            Log.v("downloadingBGG__", "State:: ${state}")
                            if (state == TransferState.COMPLETED) {
                                val success = extractFile(zipFile)
                                listener.onCompletion(success)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {

                            // If bytesTotal is 0 while bytesCurrent is above 0, the ratio is
                            // Infinity, which roundToLong turns into Long.MAX_VALUE without
                            // throwing.
                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: java.lang.Exception?) {

                            listener.onCompletion(false)
                            Log.v("downloadingBGG__", "DownloadingError:: ${ex?.message}")
                        }
                    })
                }
            }
        }
    }

    /**
     * Handles backgrounds, with local Thumbnail/Backgrounds/catName and remote
     * TShirtDesigner/Backgrounds/catName/Source/. An extraction failure on the cached path deletes
     * the zip, so the next call downloads it afresh.
     */
    fun downloadBackgroundZipFile(
        context: Context,
        catName: String,
        fileName: String,
        listener: StorageFileListener
    ) {
        val path = File("${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail/Backgrounds/${catName}")
        if (!path.exists()) path.mkdirs()
        val zipFile = File(path, "${fileName.append(".zip")}")
        if (zipFile.exists() && !zipFile.isDirectory) {
            Log.v("downloadingBGG__", "File Already Exists")
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(zipFile)
                launch(Dispatchers.Main) {
                    listener.onCompletion(success)
                }
            }
        } else {
            if (!context.isNetworkAvailable()) {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            } else {
                Log.v("downloadingBGG__", "Downloading")
                AWSClient.shared.s3Client?.run s3@{
                    val transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(this).build()

                    transferUtility.download(
                        "sample-assets-bucket",
                        "TShirtDesigner/Backgrounds/${catName}/Source/${fileName.append(".zip")}",
                        zipFile
                    ).setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            Log.v("downloadingBGG__", "State:: ${state}")
                            if (state == TransferState.COMPLETED) {
                                // Runs inside the transfer callback, so a completed download whose
                                // archive fails to extract ends as false.
                                val success = extractFile(zipFile)
                                listener.onCompletion(success)
                            } else if (state == TransferState.FAILED) {
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(
                            id: Int,
                            bytesCurrent: Long,
                            bytesTotal: Long
                        ) {

                            val value: Double = ((bytesCurrent.toDouble() * 100) / bytesTotal)
                            try {
                                listener.onProgress(value.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: java.lang.Exception?) {

                            listener.onCompletion(false)
                            Log.v("downloadingBGG__", "DownloadingError:: ${ex?.message}")
                        }
                    })
                }
            }
        }
    }

}
