package tshirt.clothing.designer.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one row of `pref_data` (id 1): whether the user is premium.
 */
@Entity(tableName = "pref_data")
class PrefDataModel {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
    var isPremium: Boolean = false

    companion object {
        /** What an empty table reads as: not premium. */
        val default get() = PrefDataModel()
    }
}

/** The DAO's name for [PrefDataModel.isPremium]. */
var PrefDataModel.premium: Boolean
    get() = isPremium
    set(value) {
        isPremium = value
    }
