/*
 * Compose parts of the home record list. One draws a placeholder when the record list is empty.
 * The other draws a rounded card per scan record, showing its file name and date, that opens the
 * file when tapped.
 */
package com.dev.module_file_scan.ui.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.base.openFile
import com.dev.module_file_scan.room.entity.ScanRecord
import com.dev.module_file_scan.theme.colorFF333333
import com.dev.module_file_scan.theme.colorFF999999

/**
 * 没有记录时显示空视图
 */
@Composable
fun homeScreenItem(data: State<List<ScanRecord>>) {
    // Reading data.value makes this recompose when the list changes; when records exist it draws
    // nothing.
    if (data.value.isEmpty()) {
        NoRecordView(Modifier.fillMaxWidth())
    }
}

/**
 * 一条扫描记录：文件名与日期，点击打开文件
 */
@Composable
fun recordItem(record: ScanRecord) {
    val context = LocalContext.current
    // Records store a uri string and only its path part is used. A uri without a path gives an
    // empty string, so the card shows a blank name and openFile gets an empty path.
    val path = Uri.parse(record.uri).path.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .click { openFile(context, path) }
            .padding(horizontal = 15.dp, vertical = 12.dp)
    ) {
        // The name is the path's last segment on one ellipsized line:
        // /storage/.../FileScan/SCAN_1_1.jpg shows SCAN_1_1.jpg.
        Text(text = path.substringAfterLast('/'), fontSize = 15.sp, color = colorFF333333, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(text = record.date.toString(), fontSize = 10.sp, color = colorFF999999)
    }
}
