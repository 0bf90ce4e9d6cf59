/*
 * Builds a Compose screen that erases handwriting from an image and shows before and after images
 * side by side. All state lives in remembered MutableState holders shared by the back handler, the
 * top bar, the bottom button and the dialogs. While screenState is ShowPreview, the center view
 * shows two bundled sample images; in any other state it shows leftBitmap and rightBitmap. The
 * bottom button hands the state holders to handleBottomClick, along with a lambda that runs
 * model.handwrittenErase on the current source path. Leaving with an unsaved result opens a dialog
 * whose save action goes through saveResultImage.
 */
package com.dev.module_image_processing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dev.module_image_processing.R
import com.dev.module_image_processing.data.ImageProcessViewModel
import com.dev.module_image_processing.ext.LoadingDialog
import com.dev.module_image_processing.ext.LoadingState
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ext.TipsDialog

/**
 * 手写文字擦除
 */
@Composable
fun HandwrittenEraseScreen(model: ImageProcessViewModel = viewModel(), onBack: () -> Unit = {}) {

    // region "====== 数据初始化 ======"
    val loadingState = remember { mutableStateOf(LoadingState(false, "")) }
    // These are not used directly here; they are passed on to handleBottomClick and
    // saveResultImage.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // ShowPreview is the starting state, and CenterView picks its images by comparing against it.
    val screenState = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }
    // These bundled before and after samples are shown only while the screen is in ShowPreview.
    val startBitmap = ImageBitmap.imageResource(id = R.mipmap.module_img_process_img_clq_sxwzcc)
    val endBitmap = ImageBitmap.imageResource(id = R.mipmap.module_img_process_img_clh_sxwzcc)
    // The erase lambda reads sourcePath.value at the moment it is called, so it uses whatever path
    // is stored by then, not the initial empty string.
    val sourcePath = remember { mutableStateOf("") }
    val leftBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    // A null rightBitmap means there is no result to lose, so back leaves without asking.
    val rightBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val isHandlingProgress = remember { mutableStateOf(false) }
    val isShowExit = remember { mutableStateOf(false) }
    val tips = remember {
        listOf(
            "支持多场景下纸张上的手写文字，快速识别并自动擦除",
            "图片大小不超过10M",
            "支持jpg, png, bmp, pdf, tiff, webp, 单帧gif等格式"
        )
    }
    // endregion

    // region "====== 返回逻辑 ======"
    BackHandler(true) {
        // BackHandler(true) always intercepts system back, so onBack must be called here. For
        // example, a null rightBitmap or processing in progress leaves at once, while an existing
        // idle result sets isShowExit instead.
        if (isHandlingProgress.value || rightBitmap.value == null) {
            onBack()
            return@BackHandler
        }
        isShowExit.value = true
    }
    // endregion

    // region "====== UI 展示 ======"
    Box {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(stringResource(id = R.string.handwritten_erase)) {
                // This repeats the system-back rule, so both checks must change together.
                if (isHandlingProgress.value || rightBitmap.value == null) {
                    onBack()
                    return@TopBar
                }
                isShowExit.value = true
            }

            Spacer(modifier = Modifier.height(17.dp))

            CenterView(
                title1 = "处理前",
                title2 = "处理后",
                state = screenState.value,
                imgPre = if (screenState.value == ScreenState.ShowPreview) startBitmap else leftBitmap.value,
                imgAuf = if (screenState.value == ScreenState.ShowPreview) endBitmap else rightBitmap.value,
            )

            Spacer(modifier = Modifier.height(25.dp))

            BottomView(
                title = "自动擦除手写文字功能",
                tipsList = tips,
                state = screenState.value
            ) {
                // The shared state holders and onBack go to handleBottomClick, and the trailing
                // lambda is the only place handwrittenErase is called on this screen.
                handleBottomClick(
                    context,
                    screenState,
                    coroutineScope,
                    leftBitmap,
                    sourcePath,
                    model,
                    loadingState,
                    rightBitmap,
                    isHandlingProgress,
                    onBack
                ) {
                    model.handwrittenErase(context, sourcePath.value)
                }
            }
        }

        // 全屏loading
        if (loadingState.value.show) {
            // This dialog is a later child of the Box, so it draws on top of the Column.
            LoadingDialog(loadingState.value.content)
        }

        // 退出提示框
        if (isShowExit.value) {
            // leftAction hides the dialog and calls onBack, dropping the result. rightAction hides
            // it and passes rightBitmap, the loading state and onBack to saveResultImage.
            TipsDialog(
                title = "提示",
                content = "还未保存，退出会丢失结果，您确定要退出吗？",
                leftBtn = "取消",
                rightBtn = "保存",
                leftAction = {
                    isShowExit.value = false
                    onBack.invoke()
                },
                rightAction = {
                    // 保存图片
                    isShowExit.value = false
                    saveResultImage(coroutineScope, model, context, rightBitmap, loadingState, isHandlingProgress, onBack)
                }
            )
        }
    }
    // endregion
}
