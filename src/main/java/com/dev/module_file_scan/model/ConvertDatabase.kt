package com.dev.module_file_scan.model

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The suspending writes run the plain Room methods on the IO dispatcher, as ScanDao does.
 */
@Dao
abstract class ConvertHistoryDao {

    @Insert
    protected abstract fun insertHistory(history: ConvertHistoryEntity): Long

    @Delete
    protected abstract fun deleteHistories(histories: List<ConvertHistoryEntity>): Int

    suspend fun insert(history: ConvertHistoryEntity) {
        withContext(Dispatchers.IO) { insertHistory(history) }
    }

    suspend fun delete(histories: List<ConvertHistoryEntity>) {
        withContext(Dispatchers.IO) { deleteHistories(histories) }
    }

    /**
     * The conversions of one format pair, newest first.
     */
    @Query("SELECT * FROM convert_history WHERE oriFormat = :oriFormat AND destFormat = :destFormat ORDER BY id DESC")
    abstract fun loadHistoryFlow(oriFormat: String, destFormat: String): Flow<List<ConvertHistoryEntity>>
}

@Database(entities = [ConvertHistoryEntity::class], version = 1, exportSchema = false)
abstract class ConvertDatabase : RoomDatabase() {

    abstract fun convertHistoryDao(): ConvertHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: ConvertDatabase? = null

        /**
         * One database for the whole process.
         */
        fun getDatabase(context: Context): ConvertDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ConvertDatabase::class.java,
                    "convert_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
