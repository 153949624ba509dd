package tshirt.clothing.designer.data

import java.io.File
import kotlinx.serialization.json.Json
import tshirt.clothing.designer.helpers.Properties

/** The font catalogue, storagePath/fonts/fonts.json, which FontDownloader extracts from the assets. */
object FontModel {
    /** The catalogue, or only the families on disk; empty until the fonts are extracted. */
    fun load(onlyDownloaded: Boolean = true): MutableList<Font> {
        val file = File(Properties.storagePath, "fonts/fonts.json")
        if (!file.isFile) return mutableListOf()
        return Json.decodeFromString<List<Font>>(file.readText()).filter { !onlyDownloaded || it.exists }.toMutableList()
    }
}
