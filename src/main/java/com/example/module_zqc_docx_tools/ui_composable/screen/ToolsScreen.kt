/*
 * Builds the document tools screen: a title, a banner image and a two-by-two grid of clickable
 * images, each leading to a caller-supplied callback. Three tiles call their callbacks directly.
 * The PDF encryption tile first reads the stored value under "PDF_ENCRYPT_PWD" from MmkvUtils and
 * opens one of two bottom sheets, for setting a password or for entering one. Both sheets share
 * one coroutine scope, and on confirm each starts hiding itself and then calls onPDFEncrypt.
 * Whether each sheet is open is held only in its remembered sheet state.
 */
package com.example.module_zqc_docx_tools.ui_composable.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.module_zqc_docx_tools.R
import com.example.module_zqc_docx_tools.ui_composable.component.ModalBottomSheetWithActions
import com.example.module_zqc_docx_tools.ui_composable.component.ModalBottomSheetWithPasswordActions
import com.example.module_zqc_docx_tools.ui_composable.ext.noRippleClickable
import com.fwlst.lib_base.utils.MmkvUtils
import kotlinx.coroutines.launch

/**
 * 描述: 工具箱界面
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolsScreen(
    onOCRClick: () -> Unit,
    onPDFEncrypt: () -> Unit,
    onResumeMaking: () -> Unit,
    onResumeTemp: () -> Unit,
) {
    val density = LocalDensity.current
    // expand() and hide() on the sheet states are suspend functions, so click handlers launch them
    // here; this scope is tied to ToolsScreen and is cancelled when it leaves composition.
    val coroutineScope = rememberCoroutineScope()

    //显示【设置密码】弹窗的状态
    val modalSheetSetPwdState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    //显示【输入密码】弹窗的状态
    val modalSheetEnterPwdState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Transparent container and content colors let the parent's background show through, and zero
    // content insets keep Scaffold from adding system-bar padding, so the padding(it) below adds
    // no space here.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,     //脚手架背景色
        contentColor = Color.Transparent,       //脚手架内容色
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) {
        // The inner Column takes all leftover height through weight(1f), so SpaceEvenly has little
        // or no free space to spread among the children.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(horizontal = 18.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            Text(
                modifier = Modifier.padding(top = 25.dp),
                text = "文档处理",
                color = Color.White,
                fontSize = 25.sp
            )
            // padding comes after height, so the 18dp top padding is taken out of the 200dp box
            // and FillBounds stretches the banner into the remaining 182dp, ignoring its aspect
            // ratio.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(top = 18.dp),
                painter = painterResource(id = R.mipmap.module_docx_tool_img1),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // weight(1f) is measured last, after the title and banner, and receives whatever
            // height they leave.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f) //占用除以上布局外的所有空间
                    .padding(top = 30.dp)
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top
            ) {
                // Both images in a row have weight(1f), so they split the width equally; the 10dp
                // end padding on the left image plus the 10dp start padding on the right one make
                // a 20dp gap between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .background(Color.Transparent),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // noRippleClickable makes the whole padded image area respond to taps without
                    // ripple feedback.
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp)
                            .noRippleClickable {
                                onOCRClick.invoke()
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img2),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp)
                            .noRippleClickable {
                                onResumeMaking.invoke()
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img3),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
                // Same layout as the first row, with 10dp top padding instead of bottom, giving
                // 20dp between the two rows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .background(Color.Transparent),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp)
                            .noRippleClickable {
                                // The stored value decides which sheet opens: an empty string
                                // means no password has been saved yet, so the set-password sheet
                                // is shown; any other value shows the enter-password sheet.
                                coroutineScope.launch {
                                    val pwd = MmkvUtils.get("PDF_ENCRYPT_PWD", "")!!
                                    if (pwd.isEmpty())
                                        modalSheetSetPwdState.expand()      //显示【设置密码】弹窗
                                    else
                                        modalSheetEnterPwdState.expand()    //显示【输入密码】弹窗
                                }
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img4),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Image(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp)
                            .noRippleClickable {
                                onResumeTemp.invoke()
                            },
                        painter = painterResource(id = R.mipmap.module_docx_tool_img5),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        //设置【PDF】加密密码
        ModalBottomSheetWithPasswordActions(
            modalSheetSetPwdState,
            onConfirmClick = {
                coroutineScope.launch {
                    // hide() runs in a launched coroutine, so onPDFEncrypt is called straight away
                    // without waiting for the sheet's closing animation to finish.
                    modalSheetSetPwdState.hide()
                }
                onPDFEncrypt.invoke()
            })
        //输入【PDF】解密密码
        ModalBottomSheetWithActions(
            modalSheetEnterPwdState,
            onConfirmClick = {
                coroutineScope.launch {
                    // Same order as the set-password sheet: the hide animation starts, and
                    // onPDFEncrypt runs without waiting for it; this confirm path also leads to
                    // onPDFEncrypt.
                    modalSheetEnterPwdState.hide()
                }
                onPDFEncrypt.invoke()
            })
    }
}


/**
 * Renders ToolsScreen with no-op callbacks so the layout can be inspected in the IDE preview
 * without any navigation behind it.
 */
@Composable
@Preview
private fun MainScreenPreview() {
    ToolsScreen(onOCRClick = {}, onPDFEncrypt = {}, onResumeMaking = {}, onResumeTemp = {})
}
