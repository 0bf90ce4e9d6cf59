package com.dev.module_file_scan.model

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

@Dao
interface ConvertHistoryDao {

    @Insert
    suspend fun insert(history: ConvertHistoryEntity)

    /**
     * The conversions of one format pair, newest first.
     */
    @Query("SELECT * FROM convert_history WHERE oriFormat = :oriFormat AND destFormat = :destFormat ORDER BY id DESC")
    fun loadHistoryFlow(oriFormat: String, destFormat: String): Flow<List<ConvertHistoryEntity>>

    @Delete
    suspend fun delete(histories: List<ConvertHistoryEntity>)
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
