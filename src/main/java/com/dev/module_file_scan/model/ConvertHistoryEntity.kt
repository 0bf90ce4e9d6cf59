package com.dev.module_file_scan.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 一次文档转换：格式对、结果文件路径与转换时间（毫秒）
 */
@Entity(tableName = "convert_history")
data class ConvertHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val oriFormat: String,
    val destFormat: String,
    val destPath: String,
    val time: Long
)
