/*
 * Stateless screen that draws TemplateViewModel's message, download progress, last downloaded path
 * and template list. It forwards each row's url, type and name to onDownloadClick. progress also
 * acts as the busy flag: when it is non-null, the bar shows and every download button is disabled,
 * so this screen starts only one download at a time.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.module_zqc_docx_tools.vm.TemplateViewModel

/**
 * 简历模板: the template list, each with its download button, and the download's progress.
 */
@Composable
fun ResumeTemplateScreen(
    model: TemplateViewModel,
    onCloseClick: () -> Unit,
    onDownloadClick: (url: String, type: String, name: String) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Box(Modifier.fillMaxWidth()) {
            TextButton(onClick = onCloseClick) { Text("关闭") }
            Text("简历模板", Modifier.align(Alignment.Center), fontSize = 18.sp)
        }
        model.message?.let { Text(it) }
        model.progress?.let {
            // progress is a percent from 0 to 100, while the bar expects 0..1, so 40 becomes 0.4f.
            LinearProgressIndicator(progress = { it / 100f }, modifier = Modifier.fillMaxWidth())
            Text("下载中 $it%")
        }
        // Shows the last successful download. A failed download leaves it unchanged.
        model.downloadedPath?.let { Text("已下载：$it") }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(model.templates) { template ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("${template.name}（${template.type}）", Modifier.weight(1f))
                    // TemplateDownloadCallback sets progress back to null on both success and
                    // failure, which is what re-enables these buttons.
                    Button(onClick = { onDownloadClick(template.url, template.type, template.name) }, enabled = model.progress == null) {
                        Text("下载")
                    }
                }
            }
        }
    }
}
