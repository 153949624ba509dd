package tshirt.clothing.designer.data

import java.io.File
import kotlinx.serialization.Serializable
import tshirt.clothing.designer.helpers.Properties

/**
 * A font family of the catalogue (fonts.json). A bundled family lives in storagePath/fonts/<name>,
 * any other is downloaded from the bucket zip Fonts/<category>/Source/<name>.zip into
 * storagePath/NewFonts/<category>/<name>. file is its main font file.
 */
@Serializable
data class Font(
    val sequenceID: Int = 0,
    val fontFamily: String = "",
    val category: String = "",
    val name: String = "",
    val file: String = ""
) {
    /** The folder holding the family's font files. */
    val path: String
        get() = File(Properties.storagePath, "fonts/$name").let {
            if (it.isDirectory) it.path else "${Properties.storagePath}/NewFonts/$category/$name"
        }

    val exists: Boolean
        get() = File(path, file).isFile
}
