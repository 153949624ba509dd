package tshirt.clothing.designer.ui.Search.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * The search tags of one tab (tags/<tab>Tags.json): each entry maps "<category name><number>" to
 * that item's words by language, e.g. {"tags":[{"funny1":{"en":["cat","laugh"]}}]}.
 */
@Serializable
class SearchTagsModel(val tags: List<Map<String, Tag>> = emptyList()) {
    companion object {
        fun fromJson(json: String): SearchTagsModel = Json { ignoreUnknownKeys = true }.decodeFromString(json)
    }
}

/** The words of one item by language code. */
@Serializable(with = TagSerializer::class)
class Tag(val words: Map<String, List<String>>) {
    fun getList(language: String): List<String> = words[language].orEmpty()
}

internal object TagSerializer : KSerializer<Tag> {
    private val map = MapSerializer(String.serializer(), ListSerializer(String.serializer()))
    override val descriptor = map.descriptor
    override fun serialize(encoder: Encoder, value: Tag) = map.serialize(encoder, value.words)
    override fun deserialize(decoder: Decoder) = Tag(map.deserialize(decoder))
}
