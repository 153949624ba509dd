/*
 * Converts DraftModel's composite fields to JSON text for Room columns and back, all through one
 * shared Json instance. The polymorphic module lets one sticker list mix ImageModel and LabelModel
 * and decode each entry to its own class.
 */
package tshirt.clothing.designer.data.room

import androidx.room.TypeConverter
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageLabelModel
import tshirt.clothing.designer.ui.templates.model.ImageModel
import tshirt.clothing.designer.ui.templates.model.LabelModel

/**
 * Room converters for DraftModel: size, category and stickers are stored as JSON text, the size
 * as `{"width":w,"height":h}`.
 */
class DraftsDB {
    /**
     * Registers the two concrete sticker classes under ImageLabelModel. Encoding a sticker of any
     * other subclass throws a SerializationException.
     */
    private val json = Json {
        serializersModule = SerializersModule {
            polymorphic(ImageLabelModel::class) {
                subclass(ImageModel::class)
                subclass(LabelModel::class)
            }
        }
    }

    @TypeConverter
    fun fromSize(size: CGSize): String = json.encodeToString(size)

    /**
     * Text that doesn't decode to a CGSize makes decodeFromString throw instead of returning a
     * default size.
     */
    @TypeConverter
    fun toSize(text: String): CGSize = json.decodeFromString(text)

    /**
     * A null category is stored as a null column, not as the text "null", and toCategory reads it
     * back as null.
     */
    @TypeConverter
    fun fromCategory(category: CategoryTemplatedModel?): String? = category?.let { json.encodeToString(it) }

    @TypeConverter
    fun toCategory(text: String?): CategoryTemplatedModel? = text?.let { json.decodeFromString(it) }

    /** Each sticker is written with its kind, so it reads back as an ImageModel or LabelModel. */
    private val stickersSerializer = ListSerializer(PolymorphicSerializer(ImageLabelModel::class))

    @TypeConverter
    fun fromStickers(stickers: MutableList<ImageLabelModel>): String = json.encodeToString(stickersSerializer, stickers)

    /**
     * toMutableList copies the decoded list into the MutableList type that fromStickers takes.
     */
    @TypeConverter
    fun toStickers(text: String): MutableList<ImageLabelModel> =
        json.decodeFromString(stickersSerializer, text).toMutableList()
}
