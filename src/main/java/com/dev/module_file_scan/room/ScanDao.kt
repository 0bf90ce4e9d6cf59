package com.dev.module_file_scan.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dev.module_file_scan.room.entity.ScanRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

/**
 * The suspending writes run the plain Room methods on the IO dispatcher (Room's compiler here
 * cannot read the coroutine types of this Kotlin version, so it gets no suspend methods).
 */
@Dao
abstract class ScanDao {

    @Insert
    protected abstract fun insertRecord(record: ScanRecord): Long

    @Query("DELETE FROM scan_record WHERE uid = :uid")
    protected abstract fun deleteRecord(uid: Int): Int

    suspend fun insert(record: ScanRecord) {
        withContext(Dispatchers.IO) { insertRecord(record) }
    }

    suspend fun deleteRecordById(uid: Int) {
        withContext(Dispatchers.IO) { deleteRecord(uid) }
    }

    /**
     * Records saved on [date], newest first.
     */
    @Query("SELECT * FROM scan_record WHERE date = :date ORDER BY uid DESC")
    abstract fun loadRecordsForTodayFlow(date: LocalDate): Flow<List<ScanRecord>>

    @Query("SELECT * FROM scan_record ORDER BY uid DESC")
    abstract fun loadAllRecordsFlow(): Flow<List<ScanRecord>>
}
