/*
 * Moire-removal screen that starts by showing bundled sample before/after images, then shows the
 * user's picked image beside its processed result. Screen state, the picked and result images, the
 * input path, the loading flag and the saved flag all live in remembered state holders. These
 * holders are passed to handleBottomClick and saveResultImage, which read and update them, so this
 * composable only renders whatever they hold. The system back gesture and the top-bar title both
 * route through an unsaved-result check.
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

/** 摩尔纹去除 */
@Composable
fun MoireRemoveScreen(model: ImageProcessViewModel = viewModel(), onBack: () -> Unit = {}) =
    Box(Modifier) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The same holder is passed to handleBottomClick and saveResultImage, and the dialog near
        // the end of the screen shows while its show flag is true.
        val loadingState = remember { mutableStateOf(LoadingState(false, "")) }
        // Starts in ShowPreview, so the center view first shows the two bundled sample images
        // rather than user content.
        val screenState = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }
        val beforeImg = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clq_qpmw)
        val afterImg = ImageBitmap.imageResource(R.mipmap.module_img_process_img_clh_qpmw)
        // Empty until something writes it through the holder; the moireRemove call further down
        // reads .value when the button is clicked, so it sees the latest path.
        val inputPicPath = remember { mutableStateOf("") }
        val pickedImage = remember { mutableStateOf<ImageBitmap?>(null) }
        val resultImage = remember { mutableStateOf<ImageBitmap?>(null) }
        // Once true, leaving the screen no longer asks about saving.
        val isSavePreview = remember { mutableStateOf(false) }
        val showSaveDialog = remember { mutableStateOf(false) }
        val descList = remember {
            listOf(
                "支持去除因拍屏幕产生的各种纹理，还原",
                "图片大小不超过10M",
                "支持jpg, png, bmp, pdf, tiff, webp, 单帧gif等格式"
            )
        }
        // The check runs when the lambda is called, so keying remember only on onBack still sees
        // current state: with a result present and isSavePreview false the save prompt opens; with
        // no result, or an already saved one, the screen exits directly.
        val onExitClick = remember(onBack) {
            {
                if (isSavePreview.value.not() && resultImage.value != null) {
                    showSaveDialog.value = true
                } else {
                    onBack()
                }
            }
        }
        // Enabled unconditionally, so the system back gesture always goes through the
        // unsaved-result check.
        BackHandler(true, onExitClick)
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            // Same check as onExitClick, applied to the top bar.
            val onTitleClick = remember(onBack) {
                {
                    if (isSavePreview.value.not() && resultImage.value != null) {
                        showSaveDialog.value = true
                    } else {
                        onBack()
                    }
                }
            }
            TopBar(stringResource(R.string.moire_remove), onTitleClick)
            Spacer(Modifier.height(17.dp))
            val state = screenState.value
            // Outside ShowPreview, either side can be null until an image is picked or a result is
            // produced.
            val leftImage = if (screenState.value == ScreenState.ShowPreview) {
                beforeImg
            } else {
                pickedImage.value
            }
            val rightImage = if (screenState.value == ScreenState.ShowPreview) {
                afterImg
            } else {
                resultImage.value
            }
            CenterView("处理前", "处理后", state, leftImage, rightImage)
            Spacer(Modifier.height(25.dp))
            BottomView(
                "摩尔纹去除",
                descList,
                screenState.value,
                remember(context, scope, model, onBack) {
                    {
                        handleBottomClick(
                            context,
                            screenState,
                            scope,
                            pickedImage,
                            inputPicPath,
                            model,
                            loadingState,
                            resultImage,
                            isSavePreview,
                            onBack
                        ) {
                            // Passed as the processing step; inputPicPath is read at call time
                            // rather than captured.
                            model.moireRemove(context, inputPicPath.value)
                        }
                    }
                }
            )
        }
        if (loadingState.value.show) {
            LoadingDialog(loadingState.value.content)
        }
        if (showSaveDialog.value) TipsDialog(
            "提示",
            "还未保存，退出会丢失结果，您确定要退出吗？",
            "取消",
            "保存",
            leftAction = remember(onBack) { { showSaveDialog.value = false;onBack() } },
            rightAction = remember(scope, model, context, onBack) {
                {
                    // The prompt is hidden first; saveResultImage also receives onBack and the
                    // isSavePreview holder.
                    showSaveDialog.value = false
                    saveResultImage(scope, model, context, resultImage, loadingState, isSavePreview, onBack)
                }
            },
        )
    }
