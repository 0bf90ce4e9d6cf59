/*
 * Shows a modal card saying document conversion has finished, with the save location and two
 * actions. A Box layers a top-end close icon over a centred Column holding the title, the location
 * text and a pill button. Each action only forwards to a caller lambda, so the caller decides when
 * the dialog is shown and hidden.
 */
package com.dev.module_file_scan.ui.file_convert.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.utils.Spacer

/**
 * 文档转换完毕-弹框
 *
 * @param filename 保存位置的文件名称
 * @param onClose 关闭点击事件
 * @param onFileClick 前往查看文档点击事件
 */
@Composable
fun ConvertResultDialog(
    modifier: Modifier = Modifier,
    filename: String,
    onClose: () -> Unit,
    onFileClick: () -> Unit,
) {
    // The empty dismiss handler ignores back presses and taps outside the card, so the dialog
    // stays up until the caller stops composing it, for example from onClose.
    Dialog(onDismissRequest = {}) {
        // The caller's modifier comes before the width and rounded white background, so any
        // padding it adds lies outside the card surface.
        Box(modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(20.dp))) {
            // Padding comes before the click modifier, so the 20dp gap around the icon is spacing
            // and not part of the tap target.
            Image(
                painter = painterResource(id = R.drawable.icon_guanbi_tc),
                contentDescription = null,
                modifier = Modifier
                    .padding(20.dp)
                    .align(alignment = Alignment.TopEnd)
                    .click(
                        onClick = onClose
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(29.dp),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                Text(
                    text = "文档转换完毕",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(18.dp)

                // A newline separates the label from the filename, so the path starts on its own
                // line; an empty filename leaves that line blank.
                Text(
                    text = "保存位置：\n$filename",
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                )

                Spacer(30.dp)

                // Background and padding come before the click modifier, so the whole blue pill,
                // including its 33dp by 10dp inner padding, is tappable.
                Text(
                    text = "前往查看文档",
                    modifier = Modifier
                        .background(
                            color = colorFF1E6CFF,
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 33.dp, vertical = 10.dp)
                        .click(
                            false,
                            onClick = onFileClick
                        ),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}
