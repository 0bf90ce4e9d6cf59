/*
 * Runs a three-step tamper check: the user picks one gallery image, starts detection, and then
 * sees the returned image with a tampered or untampered verdict. All page state lives in
 * remembered MutableState values inside ManipulationDetectionScreen. screenState moves from
 * ShowPreview to ShowStart to ShowResult and decides what CenterView draws and what BottomView's
 * button does. Picking decodes the chosen image in a coroutine through handleBottomClickPicked.
 * Detection collects the view model's flow and shows the loading overlay for as long as that flow
 * runs.
 */
package com.dev.module_image_processing.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.R
import com.dev.module_image_processing.data.ImageProcessViewModel
import com.dev.module_image_processing.ext.LoadingDialog
import com.dev.module_image_processing.ext.LoadingState
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.dev.module_image_processing.ui.theme.color333
import com.dev.module_image_processing.ui.theme.colorD41717
import com.dev.module_image_processing.ui.theme.color999
import com.dev.module_picture_select.PhotoSelectorBuilder
import com.dev.module_picture_select.config.PhotoConfig
import com.dev.module_picture_select.entity.SelectMediaEntity
import com.dev.module_picture_select.utils.permissionUtilXX.AllowPermissionUseCase
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The onBack parameter is the exit action, used by both the system back gesture and the top bar
 * callback.
 */
@Composable
fun ManipulationDetectionScreen(
    model: ImageProcessViewModel = viewModel(),
    onBack: () -> Unit = {}
) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // show decides whether LoadingDialog is composed, and content is the text it gets; like the
    // states below it is held with remember, so it survives recomposition but resets when the
    // screen leaves composition.
    val loadingState = remember { mutableStateOf(LoadingState(false, "")) }

    //当前态状态
    val screenState = remember { mutableStateOf<ScreenState>(ScreenState.ShowPreview) }
    //选择照片url
    val pickImageUri = remember { mutableStateOf("") }
    //选中照片
    val pickImage = remember { mutableStateOf<ImageBitmap?>(null) }
    //结果图片
    val resultImage = remember { mutableStateOf<ImageBitmap?>(null) }
    //是否被篡改了
    val isTampered = remember { mutableStateOf(false) }

    Box {
        // Back is always intercepted while this screen is composed, so the system back gesture
        // runs onBack instead of the default back behaviour.
        BackHandler(enabled = true, onBack = onBack)
        //默认背景图
        val sampleImage = ImageBitmap.imageResource(id = R.mipmap.module_img_process_img_yt_psjc)
        //默认结果图
        val sampleResult = ImageBitmap.imageResource(id = R.mipmap.module_img_process_img_sbjg_psjc)
        //页面布局
        Column(Modifier
            .fillMaxSize()
            .statusBarsPadding()) {
            TopBar(title = stringResource(id = R.string.manipulation_detection)) {
                onBack()
            }
            Spacer(modifier = Modifier.height(17.dp))
            // Images are chosen by state: in ShowPreview both bundled sample images are passed; in
            // ShowStart the first is the picked image and the second is resultImage, still null;
            // in ShowResult the second is the detection output.
            CenterView(
                screenState.value,
                if (screenState.value != ScreenState.ShowPreview) pickImage.value else sampleImage,
                if (screenState.value == ScreenState.ShowPreview) sampleResult else resultImage.value
            )
            Spacer(modifier = Modifier.height(25.dp))
            BottomView(screenState.value,isTampered.value) {
                // The host Context must be a FragmentActivity; any other Context makes this cast
                // throw ClassCastException.
                val activity = context as FragmentActivity
                when (screenState.value) {
                    ScreenState.ShowPreview -> {
                        // The picker is built inside this callback, so it is opened only through
                        // the permission helper's flow.
                        AllowPermissionUseCase.useGalleryImages(activity, "PS检测", "请打开必要权限") {
                            //选择图片
                            PhotoSelectorBuilder.builder(activity)
                                .mode(PhotoConfig.Mode.PHOTO)//图片选择模式
                                .isCopyToPrivate(false)
                                .maxCount(1)//最大数量
                                .minCount(1)//最小数量
                                .listener { list ->
                                    if (list.isEmpty()) {
                                        // An empty selection returns before any state change, so
                                        // the screen stays in ShowPreview with the pick button.
                                        ToastUtils.showShort("至少选择一张照片")
                                        return@listener
                                    }
                                    //照片处理
                                    scope.launch {
                                        // Decoding runs in the composition's scope and the lines
                                        // below do not wait for it, so the ShowStart page can
                                        // briefly show no image until pickImage is set.
                                        handleBottomClickPicked(pickImage, context, list)
                                    }
                                    // Only list[0] is kept, in line with the picker's count limits
                                    // of one; this uri string is what detection later receives,
                                    // while the decoded bitmap is used for display only.
                                    pickImageUri.value = list[0].uri
                                    screenState.value = ScreenState.ShowStart
                                }
                        }
                    }
                    ScreenState.ShowStart -> {
                        //开始识别
                        scope.launch {
                            model.manipulationDetection(context,pickImageUri.value)
                                .onStart {
                                    // onStart runs before the upstream flow starts, so the dialog
                                    // covers the whole detection.
                                    loadingState.value = LoadingState(true, "正在识别中...")
                                }
                                .onCompletion {
                                    // onCompletion runs on normal completion, on error and on
                                    // cancellation, so the dialog is hidden in every case.
                                    loadingState.value = LoadingState(show = false, content = "")
                                }
                                .collect {
                                    // Each emission overwrites the result image and the verdict
                                    // and then switches to ShowResult, where BottomView replaces
                                    // the button with the verdict text.
                                    resultImage.value = it.resultImage.asImageBitmap()
                                    isTampered.value = it.isTampered
                                    //进入结果界面
                                    screenState.value = ScreenState.ShowResult
                                }
                        }

                    }
                    ScreenState.ShowResult -> {
                        //保存到相册
                    }
                }
            }
        }
        // It is composed after the Column inside the Box, so the dialog draws above the whole page
        // whenever show is true.
        if (loadingState.value.show) LoadingDialog(loadingState.value.content)
    }

}

/**
 * It is declared on ColumnScope so it can use weight(1f), which gives it all height left over
 * after the top bar, spacers and bottom section.
 */
@Composable
private fun ColumnScope.CenterView(
    state: ScreenState,
    image: ImageBitmap?,
    result: ImageBitmap?
) {
    // The 14dp side padding applies only in ShowPreview; the single-image states use the full
    // width.
    Box(
        modifier = Modifier
            .padding(
                horizontal = if (state == ScreenState.ShowPreview) 14.dp else 0.dp
            )
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            // Preview passes both sample images and their two captions to ImagePreView.
            ScreenState.ShowPreview -> {
                //有图
                ImagePreView(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    leftImage = image,
                    rightImage = result,
                    screenState = state,
                    "原图",
                    "识别结果"
                )
            }
            ScreenState.ShowStart -> {
                //开始识别
                image?.let {
                    Image(
                        bitmap = it,
                        contentDescription = "原图",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            ScreenState.ShowResult -> {
                //显示结果
                result?.let {
                    Image(
                        bitmap = it,
                        contentDescription = "识别结果",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }

    }
}

/**
 * Draws the bottom section for the given state; function runs when the action button is clicked.
 */
@Composable
private fun BottomView(
    screenState: ScreenState,
    isTampered: Boolean,
    function: () -> Unit = {}
) {
    // ShowPreview adds a headline and a bulleted list of supported inputs above the action button.
    if (screenState == ScreenState.ShowPreview) {
        // remember keeps the same list instance across recompositions.
        val list = remember {
            listOf(
                "支持包含身份证、护照、驾驶证等证照，及普通发票、 小票、合同等文档。",
                "图片大小不超过10M",
                "支持jpg, png, bmp, pdf, tiff, webp, 单帧gif等格式",
            )
        }

        Text(
            text = "判断图片是否有过PS，释放审核人力",
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .fillMaxWidth(),
            //颜色
            color = Color.Black,
            //大小
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
        Spacer(modifier = Modifier.height(20.dp))
        LazyColumn {
            items(list) {
                // drawBehind comes before padding in the chain, so it draws over the padded size:
                // the dot at x = 12dp sits inside the 24dp start padding, and y = half the height
                // centres it on both one-line and wrapped items.
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            //条目前的圆点
                            drawCircle(
                                color = Color.Black,
                                radius = 2.dp.toPx(),
                                center = Offset(12.dp.toPx(), size.height / 2)
                            )
                        }
                        .padding(start = 24.dp, end = 16.dp),
                    //颜色
                    color = Color.Black,
                    //大小
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
    // ShowResult replaces the button with a fixed 142dp column that holds the verdict.
    if (screenState == ScreenState.ShowResult) {
        //结果展示
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(142.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //识别结果
            Text(
                text = "识别结果",
                color = color999,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.height(15.dp))
            // A tampered result uses colorD41717 and an untampered one uses color333.
            Text(
                text = if (isTampered) "有篡改" else "无篡改",
                color = if (isTampered) colorD41717 else color333,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium
            )

        }
    } else {
        // This branch covers ShowPreview and ShowStart, the states that show the action button.
        Spacer(modifier = Modifier.height(48.dp))
        // padding is applied after height and before background, so the 56dp row height stays the
        // same while the color1E6CFF pill is inset 38dp on each side.
        TextButton(
            onClick = function,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 38.dp)
                .background(
                    color = color1E6CFF,
                    shape = CircleShape
                ),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
        ) {
            Text(
                text = when (screenState) {
                    ScreenState.ShowPreview -> "选择照片"
                    ScreenState.ShowStart -> "一键识别"
                    else -> "保存到相册"
                },
                //颜色
                color = Color.White,
                //大小
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

}

/**
 * 照片选择结果处理
 */
private suspend fun handleBottomClickPicked(
    pickImage: MutableState<ImageBitmap?>,
    context: Context,
    list: List<SelectMediaEntity>
) {
    // Opens the first selected uri as an input stream and decodes a sampled bitmap with the
    // arguments 400 and 900; the result is written to pickImage as an ImageBitmap, which
    // recomposes CenterView with the picked image.
    pickImage.value = decodeSampledBitmapBySize(
        ImageSizeSampledInputStreamExt.imagePathToInputStream(list[0].uri, context),
        400,
        900
    ).asImageBitmap()
}
