/*
 * Room access to draft_template. getAll returns LiveData that emits again when the table changes.
 * insert replaces any row with the same primary key. update and deleteAll return how many rows
 * they touched.
 */
package tshirt.clothing.designer.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import tshirt.clothing.designer.ui.draft.model.DraftModel

@Dao
interface DraftsDao {

    @Query("SELECT * FROM draft_template")
    fun getAll() : LiveData<List<DraftModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DraftModel)

    @Update
    fun update(data: DraftModel): Int

    @Delete
    fun delete(data: DraftModel)

    @Query("DELETE FROM draft_template")
    fun deleteAll(): Int
}
