/*
 * Checks the scan-record DAO against an in-memory Room database. Of two records, one dated
 * yesterday and one today, only today's comes back from the per-day query. Deleting that record by
 * its id leaves only yesterday's in the full list.
 */
package com.dev.module_file_scan.room

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.room.entity.ScanRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDate

@RunWith(AndroidJUnit4::class)
class ScanDaoTest {

    @Test
    fun todaysRecordsAreFilteredByDateAndDeletedById() = runBlocking {
        // The in-memory database starts empty on every run, so the exact list comparisons below
        // hold.
        val dao = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Context>(), ScanDatabase::class.java
        ).build().scanDao()
        val today = LocalDate.now()
        dao.insert(ScanRecord(uri = "file:///old.pdf", date = today.minusDays(1)))
        dao.insert(ScanRecord(uri = "file:///new.pdf", date = today))

        val todays = dao.loadRecordsForTodayFlow(today).first()
        assertEquals(listOf("file:///new.pdf"), todays.map { it.uri })
        dao.deleteRecordById(todays.single().uid)
        assertEquals(listOf("file:///old.pdf"), dao.loadAllRecordsFlow().first().map { it.uri })
    }
}
