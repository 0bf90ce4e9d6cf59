package com.dev.module_file_scan.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

/**
 * One saved scan file: [uri] of the file and the [date] it was saved on.
 */
@Entity(tableName = "scan_record")
data class ScanRecord(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,
    val uri: String,
    val date: LocalDate
)
