package tshirt.clothing.designer.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.homeScreen.model.FontInfo

/** Puts the catalogue's fonts on disk: the bundled ones from assets/fonts.zip, the rest from the bucket. */
class FontDownloader {

    /** Copies assets/fonts.zip to storagePath and extracts it into storagePath/fonts, on the caller's thread. */
    fun extractFontsFromAssets(context: Context, completion: (Boolean) -> Unit) {
        FileManager.shared.createRootDirectory()
        val zip = File(Properties.storagePath, "fonts.zip")
        completion(try {
            context.assets.open("fonts.zip").use { input -> zip.outputStream().use { input.copyTo(it) } }
            FileManager.shared.extractFile(zip)
        } catch (e: Exception) {
            false
        })
    }

    /**
     * Downloads the fonts one after another. The listener hears on the main thread the overall
     * percentage, then onCompletion(true) once all are on disk, or the first failure.
     */
    fun downloadFonts(context: Context, fonts: List<Font>, listener: FileManager.StorageFileListener? = null) {
        val main = Handler(Looper.getMainLooper())
        fun fetch(i: Int) {
            if (i == fonts.size) {
                main.post { listener?.onCompletion(true) }
                return
            }
            val font = fonts[i]
            FileManager.shared.fetchFontFile(FontInfo(font.category, font.name, font.file), object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    if (success) fetch(i + 1) else main.post { listener?.onCompletion(false) }
                }

                override fun onError(title: String, message: String) {
                    main.post { listener?.onError(title, message) }
                }

                override fun onProgress(progress: Long) {
                    main.post { listener?.onProgress((i * 100 + progress) / fonts.size) }
                }
            }, context)
        }
        fetch(0)
    }
}
