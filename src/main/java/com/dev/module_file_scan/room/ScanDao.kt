package com.dev.module_file_scan.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dev.module_file_scan.room.entity.ScanRecord
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

@Dao
interface ScanDao {

    @Insert
    suspend fun insert(record: ScanRecord)

    /**
     * Records saved on [date], newest first.
     */
    @Query("SELECT * FROM scan_record WHERE date = :date ORDER BY uid DESC")
    fun loadRecordsForTodayFlow(date: LocalDate): Flow<List<ScanRecord>>

    @Query("SELECT * FROM scan_record ORDER BY uid DESC")
    fun loadAllRecordsFlow(): Flow<List<ScanRecord>>

    @Query("DELETE FROM scan_record WHERE uid = :uid")
    suspend fun deleteRecordById(uid: Int)
}
