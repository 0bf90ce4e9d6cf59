package com.dev.module_file_scan.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.dev.module_file_scan.room.entity.ScanRecord
import org.threeten.bp.LocalDate

@Database(entities = [ScanRecord::class], version = 1, exportSchema = false)
@TypeConverters(LocalDateConverter::class)
abstract class ScanDatabase : RoomDatabase() {

    abstract fun scanDao(): ScanDao

    companion object {
        @Volatile
        private var INSTANCE: ScanDatabase? = null

        /**
         * One database for the whole process.
         */
        fun getDatabase(context: Context): ScanDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ScanDatabase::class.java,
                    "scan_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}

/**
 * Stores a LocalDate as its ISO text, e.g. "2024-05-01", so equal dates compare equal in SQL.
 */
class LocalDateConverter {
    @TypeConverter
    fun fromLocalDate(date: LocalDate): String = date.toString()

    @TypeConverter
    fun toLocalDate(text: String): LocalDate = LocalDate.parse(text)
}
