package com.dev.module_file_scan.model

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 历史记录列表中的一行
 */
data class ConvertHistory(
    val id: Int,
    val filename: String,
    val displayTime: String,
    val destFormat: String,
    val destPath: String,
    val selected: Boolean = false
)

fun toConvertHistory(entity: ConvertHistoryEntity): ConvertHistory = ConvertHistory(
    id = entity.id,
    filename = File(entity.destPath).name,
    displayTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(entity.time)),
    destFormat = entity.destFormat,
    destPath = entity.destPath
)
