/*
 * Shows a watermark-removal screen that pairs before and after images above a tips panel and an
 * action button. Until screenState leaves ShowPreview, the panel shows two bundled sample images;
 * after that it shows pickedImage and resultImage. The button hands the shared state holders to
 * handleBottomClick, along with a lambda that calls model.watermarkRemove on the current
 * inputPath. The top-bar arrow and system back both go through backCore. backCore can open a
 * dialog that either leaves the screen or passes the result to saveResultImage.
 */
package com.dev.module_image_processing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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

@Composable
fun WatermarkRemoveScreen(model: ImageProcessViewModel = viewModel(), onBack: () -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts hidden with empty text. The same state object goes to handleBottomClick and
    // saveResultImage, and LoadingDialog appears whenever its show flag is true.
    val loadingState = remember { mutableStateOf(LoadingState(false, "")) }
    // Starting at ShowPreview makes CenterView show the bundled samples instead of user images.
    val screenState = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }
    val imgPre = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clq_syqc)
    val imgAuf = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clh_syqc)
    // Begins as an empty string and is held in state, so the processing lambda reads whatever path
    // is current when it runs.
    val inputPath = remember { mutableStateOf("") }
    val pickedImage = remember { mutableStateOf<ImageBitmap?>(null) }
    val resultImage = remember { mutableStateOf<ImageBitmap?>(null) }
    // While this is true, back leaves the screen at once, even if a result already exists.
    val isImageProcessing = remember { mutableStateOf(false) }
    val showSaveExitTip = remember { mutableStateOf(false) }
    // Remembered so the tips list is built once, not on every recomposition.
    val wmPictureTipList = remember {
        listOf(
            "支持对图片中日期、logo、文字等形式的水印自动擦除",
            "图片大小不超过10M",
            "支持jpg, png, bmp等格式"
        )
    }
    // Ask before leaving when a processed result exists and has not been saved
    val backCore: () -> Unit = {
        if (isImageProcessing.value || resultImage.value == null) {
            // For example, when no result has been produced yet, there is nothing to lose.
            onBack.invoke()
        } else {
            // This case requires a result that is present and no processing in progress.
            showSaveExitTip.value = true
        }
    }
    Box {
        // Always enabled, so system back follows the same rule as the top-bar arrow.
        BackHandler(enabled = true, onBack = backCore)
        Column(modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()) {
            TopBar(stringResource(id = R.string.watermark_remove), backCore)
            Spacer(modifier = Modifier.height(17.dp))
            // Outside ShowPreview, either image passed here can still be null, such as the result
            // before processing finishes.
            CenterView(
                title1 = "处理前",
                title2 = "处理后",
                state = screenState.value,
                imgPre = if (screenState.value == ScreenState.ShowPreview) imgPre else pickedImage.value,
                imgAuf = if (screenState.value == ScreenState.ShowPreview) imgAuf else resultImage.value
            )
            Spacer(modifier = Modifier.height(25.dp))
            BottomView(
                "确保高保真处理，无痕还原图片素材",
                tipsList = wmPictureTipList,
                state = screenState.value,
            ) {
                // The trailing lambda reads inputPath.value only when it is invoked, so it sees
                // the latest value rather than the one present at composition.
                handleBottomClick(context, screenState, scope, pickedImage, inputPath, model, loadingState, resultImage, isImageProcessing, onBack)
                {
                    model.watermarkRemove(context, inputPath.value)
                }
            }
        }
        // Declared after the Column inside the Box, so the dialog draws on top of the screen
        // content.
        if (loadingState.value.show) {
            LoadingDialog(content = loadingState.value.content)
        }
        if (showSaveExitTip.value) {
            // Both actions hide the dialog first. The left one leaves the screen immediately, and
            // the right one passes the result image and onBack to saveResultImage.
            TipsDialog(
                title = "提示",
                content = "还未保存，退出会丢失结果，您确定要退出吗？",
                leftBtn = "取消",
                rightBtn = "保存",
                leftAction = {
                    showSaveExitTip.value = false
                    onBack.invoke()
                },
                rightAction = {
                    showSaveExitTip.value = false
                    saveResultImage(scope, model, context, resultImage, loadingState, isImageProcessing, onBack)
                }
            )
        }
    }
}
