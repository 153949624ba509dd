/*
 * Reads and writes pref_data, which stores the premium flag. updatePrefData always writes id 1
 * with REPLACE, so repeated calls overwrite that one row instead of adding rows. get and getAll
 * run the same query.
 */
package tshirt.clothing.designer.data.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PrefDataDao {

    @Query("SELECT * FROM pref_data")
    fun get(): List<PrefDataModel>

    @Query("SELECT * FROM pref_data")
    fun getAll(): List<PrefDataModel>

    fun getPrefDataModel(): PrefDataModel {
        // On an empty table this falls back to PrefDataModel.default instead of returning null.
        return get().firstOrNull() ?: PrefDataModel.default
    }

    fun updatePrefData(premium: Boolean) {
        val model = PrefDataModel()
        model.id = 1
        model.premium = premium
        insert(model)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: PrefDataModel)

    @Update
    fun update(data: PrefDataModel): Int

    @Delete
    fun delete(data: PrefDataModel)

    @Query("DELETE FROM pref_data")
    fun deleteAll(): Int
}
