/*
 * Shows an introduction before a file conversion: a top bar with back and history actions, a
 * banner with the source and target format icons, a description, format tips and an upload button.
 * The two format strings drive the content: getFormatImage picks the icons, while getDescString
 * and getTipString pick the texts. The literal "Image" is shown as 图片 wherever a format name is
 * written out. The screen keeps no state of its own and passes its three callbacks straight to the
 * clickable elements.
 */
package com.dev.module_file_scan.ui.file_convert

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.click
import com.dev.module_file_scan.theme.colorFF1E6CFF
import com.dev.module_file_scan.theme.colorFF333333
import com.dev.module_file_scan.theme.colorFFF4F7F9
import com.dev.module_file_scan.ui.file_convert.component.ConvertTopBar
import com.dev.module_file_scan.utils.Spacer

/**
 * 转换文件时事先显示介绍页
 */
@Composable
fun FileConvertDescScreen(
    modifier: Modifier = Modifier,
    oriFormat:String,
    destFormat:String,
    onBackClick:()->Unit,
    onHistoryClick:()->Unit,
    onFileUploadClick: () -> Unit,
) {
    // The title maps "Image" to 图片 on either side, so ("Image", "PDF") gives "图片转PDF" and ("PDF",
    // "Word") gives "PDF转Word".
    Scaffold( modifier = modifier.background(Color.White),
        topBar = {
            ConvertTopBar(Modifier.statusBarsPadding(),title = "${if(oriFormat=="Image") "图片" else oriFormat}转${if(destFormat=="Image") "图片" else destFormat}",
                rightButton = {
                    Image(
                        painter = painterResource(id = R.drawable.icon_lsjl),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterEnd)
                            .padding(end = 10.dp)
                            .click(false, onClick = onHistoryClick)
                            .padding(10.dp)
                    )
                },
                onBackClick = onBackClick
            )
        }) {
        // The Scaffold's inner padding is applied first so the content starts below the top bar;
        // the horizontal margin is added inside it.
        Column(modifier = Modifier.padding(it).padding(horizontal = 18.dp)) {
            // The banner's height follows its width through aspectRatio(1.7f). The padding comes
            // before background, so the grey rounded area is inset from that box and the top and
            // bottom spacing stays untinted.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.7f).padding(top=15.dp,bottom = 30.dp)
                    .background(colorFFF4F7F9,RoundedCornerShape(20.dp))) {
                // Formats not matched in getFormatImage, including "Image", fall back to icon_tp.
                Image(painter = painterResource(id = getFormatImage(oriFormat)), contentDescription = null)
                Image(painter = painterResource(id = R.mipmap.icon_zhuanhuan_z), contentDescription = null)
                Image(painter = painterResource(id = getFormatImage(destFormat)), contentDescription = null)
            }
            Text(text = "功能介绍", fontSize = 18.sp, color = Color.Black, fontWeight = FontWeight.Bold)
            Spacer(
                10.dp
            )
            Text(
                text = getDescString(oriFormat, destFormat),
                fontSize = 14.sp,
                color = colorFF333333
            )
            Spacer(
                18.dp
            )
            // The tip depends only on the source format. For "PPT" or any unlisted format it is an
            // empty string, so only the dot is shown.
            StringWithDot(text = getTipString(oriFormat))
            Spacer(
                14.dp
            )
            // The size limit is only displayed here; nothing on this screen checks file size.
            StringWithDot(text = "上传单个文件大小不超过20M")
            // The weighted spacer takes all the remaining height, which pushes the upload button
            // to the bottom of the column.
            Spacer(Modifier.weight(1f))
            // The outer padding forms a margin outside the clipped pill, so only the blue pill
            // area receives clicks. The last vertical padding enlarges the pill around the text.
            Text(
                text = "上传文件", fontSize = 16.sp, color = Color.White,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 70.dp)
                    .clip(CircleShape)
                    .background(colorFF1E6CFF)
                    .click(debounce = true, onClick = onFileUploadClick)
                    .padding(vertical = 11.dp), textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun StringWithDot(modifier: Modifier = Modifier, text: String) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // An empty Spacer with a circular background draws the 4dp bullet dot.
        Spacer(Modifier.size(4.dp).background(colorFF1E6CFF, CircleShape))
        Spacer(
            8.dp
        )
        Text(text = text, fontSize = 14.sp, color = colorFF333333)
    }
}

/**
 * Keys are exact, case-sensitive matches, so "pdf" would get the default icon.
 */
@DrawableRes
private fun getFormatImage(format: String) = when (format) {
    "PDF" -> R.mipmap.icon_pdf
    "PPT" -> R.mipmap.icon_ppt
    "Word" -> R.mipmap.icon_word
    "Excel" -> R.mipmap.icon_excel
    else -> R.mipmap.icon_tp
}

/**
 * Only Image→Word gets the layout-restoration text. Every other pair uses the template; for
 * example ("PDF", "Image") gives "将PDF文档转换为图片。转换出的文件尽可能保持PDF原有格式，强化易读性。"
 */
private fun getDescString(oriFormat: String, destFormat: String) =
    if (oriFormat == "Image" && destFormat == "Word") "图片版面还原，把图片还原为doc文件，保留照片中文档的版面格式的同时，提取图片中的文字，包含表格图片、手写文字，并支持印章单独提取，实现印章的提取，分离和还原等功能。"
    else "将${if (oriFormat == "Image") "图片" else oriFormat}文档转换为${if (destFormat == "Image") "图片" else destFormat}。转换出的文件尽可能保持${if (oriFormat == "Image") "图片" else oriFormat}原有格式，强化易读性。"

/**
 * Keys are exact, case-sensitive matches, like those in getFormatImage.
 */
private fun getTipString(format: String) = when (format) {
    "PDF" -> "可支持pdf格式文件"
    "Word" -> "可支持doc, docx格式文件"
    "Excel" -> "可支持xls, xlsx, csv格式文件"
    "Image" -> "可支持jpg, jpeg, png, bmp格式文件"
    else -> ""
}
