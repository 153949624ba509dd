/*
 * Room database holding the draft_template rows and the pref_data rows, built once per process and
 * shared through getInstance. Callers take their DAOs from that instance. An older file is
 * upgraded in order: 1→2 creates pref_data, then 2→3 adds the size column to draft_template.
 */
package tshirt.clothing.designer.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import tshirt.clothing.designer.ui.draft.model.DraftModel

@Database(
  entities = [DraftModel::class, PrefDataModel::class],
  version = 3,
  exportSchema = false
)
@TypeConverters(DraftsDB::class)
abstract class AppDatabase: RoomDatabase() {

    abstract fun daoDrafts(): DraftsDao
    abstract fun daoPref(): PrefDataDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Creates pref_data with a nullable integer primary key and a non-null isPremium flag.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE 'pref_data' ('id' INTEGER, 'isPremium' INTEGER NOT NULL, PRIMARY KEY('id'))")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing drafts get the default size JSON, a width of 1920 and a height of 1080,
                // because the new column is NOT NULL.
                database.execSQL("ALTER TABLE 'draft_template' ADD COLUMN 'size' TEXT NOT NULL DEFAULT '{\"width\":1920,\"height\":1080}'")
            }
        }

        fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    // applicationContext keeps the long-lived singleton from holding a
                    // shorter-lived context.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "client.db")
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                        .build()
                }
            }
            return INSTANCE!!
        }

        fun destroyInstance() {
            // Only drops the reference, so the next getInstance call builds a fresh instance.
            INSTANCE = null
        }
    }
}
