/*
 * Stateless PDF encryption screen. It reads the view model's encrypting, message and resultPath
 * and forwards clicks to the caller's lambdas. While encrypting, the pick button is disabled and a
 * spinner shows. After a run, either the error message or the result path with open and share
 * buttons appears, because encrypt clears both before it starts.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel

/**
 * PDF加密: pick a PDF, then open or share the encrypted copy.
 */
@Composable
fun PDFSelectScreen(
    model: PdfSelectViewModel,
    onSelectFileClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOpenFileClick: (String) -> Unit,
    onShareFileClick: (String) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Box(Modifier.fillMaxWidth()) {
            TextButton(onClick = onCloseClick) { Text("关闭") }
            Text("PDF加密", Modifier.align(Alignment.Center), fontSize = 18.sp)
        }
        // Disabled during a run, so a second pick cannot start another encrypt that writes to the
        // same state.
        Button(onClick = onSelectFileClick, enabled = !model.encrypting, modifier = Modifier.fillMaxWidth()) {
            Text("选择PDF文件")
        }
        if (model.encrypting) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            Text("正在加密…")
        }
        model.message?.let { Text(it) }
        // path is the absolute path of the written copy, as encrypt stores it. The open and share
        // lambdas receive exactly that string.
        model.resultPath?.let { path ->
            Text("已加密：$path")
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Button(onClick = { onOpenFileClick(path) }) { Text("打开") }
                Button(onClick = { onShareFileClick(path) }) { Text("分享") }
            }
        }
    }
}
