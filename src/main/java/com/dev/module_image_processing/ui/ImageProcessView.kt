/*
 * Building blocks of the image tool pages and the logic behind their single bottom button. A page
 * moves through ScreenState: ShowPreview shows samples and tips, picking a photo moves it to
 * ShowStart, a successful process moves it to ShowResult, and a successful save leaves the page.
 * handleBottomClick reads and writes the page's MutableState holders (screen state, images,
 * loading dialog, done flag) from coroutines on the caller's scope, and the composables redraw
 * from those same holders. A picked photo is opened by uri or by path, then decoded down-sampled
 * before it is shown.
 */
package com.dev.module_image_processing.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_image_processing.data.ImageProcessViewModel
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.LoadingState
import com.dev.module_image_processing.ext.ScreenState
import com.dev.module_image_processing.ui.theme.color1E6CFF
import com.dev.module_image_processing.ui.theme.color333
import com.dev.module_image_processing.ui.theme.color999
import com.dev.module_picture_select.PhotoSelectorBuilder
import com.dev.module_picture_select.config.PhotoConfig
import com.dev.module_picture_select.utils.permissionUtilXX.AllowPermissionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/** Back arrow and centred title. */
@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = color333,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .size(24.dp)
                .clickable(onClick = onBack)
        )
        Text(
            text = title,
            color = color333,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/** The before/after pair: samples in ShowPreview, the picked image and its result afterwards. */
@Composable
fun ColumnScope.CenterView(
    title1: String,
    title2: String,
    state: ScreenState,
    imgPre: ImageBitmap?,
    imgAuf: ImageBitmap?
) {
    // weight(1f) comes from the ColumnScope receiver, so the box takes whatever height the parent
    // column leaves after its other children.
    Box(
        modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth().weight(1f),
        contentAlignment = Alignment.Center
    ) {
        ImagePreView(Modifier.fillMaxSize(), imgPre, imgAuf, state, title1, title2)
    }
}

/** Two images side by side, each with its caption; a missing image shows an empty frame. */
@Composable
fun ImagePreView(
    modifier: Modifier,
    leftImage: ImageBitmap?,
    rightImage: ImageBitmap?,
    screenState: ScreenState,
    title1: String,
    title2: String
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each image is paired with its caption so both halves share one layout. The two Columns
        // have equal weight, so they get equal widths, 10dp apart.
        listOf(leftImage to title1, rightImage to title2).forEach { (image, title) ->
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth().background(Color(0xFFF4F7F9)),
                    contentAlignment = Alignment.Center
                ) {
                    if (image != null) {
                        Image(
                            bitmap = image,
                            contentDescription = title,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.fillMaxSize()
                        )
                    } else if (screenState == ScreenState.ShowStart) {
                        // Only ShowStart gets this placeholder, on any side whose image is null:
                        // the result before processing, or the picked photo while it is still
                        // decoding. In the other states a null image leaves a plain grey frame.
                        Text(text = "待处理", color = color999, fontSize = 14.sp)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = title, color = color333, fontSize = 14.sp)
            }
        }
    }
}

/** Headline and tips (in ShowPreview) above the state's button. */
@Composable
fun BottomView(title: String, tipsList: List<String>, state: ScreenState, onClick: () -> Unit) {
    if (state == ScreenState.ShowPreview) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(12.dp))
        tipsList.forEach {
            Text(
                text = "• $it",
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp).fillMaxWidth(),
                color = Color.Black,
                fontSize = 14.sp
            )
        }
    }
    Spacer(modifier = Modifier.height(24.dp))
    // Modifier order matters here: the horizontal padding comes before background, so the blue
    // pill is drawn 38dp in from each side rather than across the full width.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 38.dp)
            .background(color = color1E6CFF, shape = CircleShape),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = when (state) {
                ScreenState.ShowPreview -> "选择照片"
                ScreenState.ShowStart -> "一键处理"
                ScreenState.ShowResult -> "保存到相册"
            },
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * The bottom button of the eraser pages: ShowPreview picks one photo (after the gallery
 * permission), ShowStart runs [process] under the loading dialog, ShowResult saves the result and
 * leaves through [onBack]. [doneFlag] true means leaving needs no prompt.
 */
fun handleBottomClick(
    context: Context,
    screenState: MutableState<ScreenState>,
    scope: CoroutineScope,
    originImage: MutableState<ImageBitmap?>,
    inputPath: MutableState<String>,
    model: ImageProcessViewModel,
    loadingState: MutableState<LoadingState>,
    resultImage: MutableState<ImageBitmap?>,
    doneFlag: MutableState<Boolean>,
    onBack: () -> Unit,
    process: () -> Flow<ImageProcessState>
) {
    when (screenState.value) {
        ScreenState.ShowPreview -> {
            // The permission helper and the picker both need a FragmentActivity, so this branch
            // only works when context is one.
            val activity = context as FragmentActivity
            // The builder chain runs inside this lambda, which the permission helper calls back.
            AllowPermissionUseCase.useGalleryImages(activity, message = "请打开必要权限") {
                PhotoSelectorBuilder.builder(activity)
                    .mode(PhotoConfig.Mode.PHOTO)
                    .isCopyToPrivate(false)
                    .maxCount(1)
                    .minCount(1)
                    .listener { list ->
                        if (list.isEmpty()) {
                            ToastUtils.showShort("至少选择一张照片")
                            return@listener
                        }
                        inputPath.value = list[0].uri
                        // Decoding runs in its own coroutine, so the switch to ShowStart below
                        // happens at once. The left frame fills in when the bitmap is ready.
                        scope.launch {
                            // Any failure to open or decode leaves originImage null. The request
                            // is 400 x 900 px, so a large photo is halved only while both of its
                            // sides stay at or above that size.
                            originImage.value = runCatching {
                                decodeSampledBitmapBySize(
                                    ImageSizeSampledInputStreamExt.imagePathToInputStream(list[0].uri, context),
                                    400,
                                    900
                                ).asImageBitmap()
                            }.getOrNull()
                        }
                        screenState.value = ScreenState.ShowStart
                    }
            }
        }

        ScreenState.ShowStart -> scope.launch {
            process()
                .onStart {
                    doneFlag.value = true
                    loadingState.value = LoadingState(true, "正在处理中...")
                }
                .onCompletion { loadingState.value = LoadingState(false, "") }
                .collect {
                    // onCompletion above hides the dialog after success, error or cancellation
                    // alike, so no branch here has to.
                    when (it) {
                        is ImageProcessState.Success<*> -> {
                            // process must put an ImageBitmap in Success, because the data is cast
                            // to that type unchecked.
                            resultImage.value = it.data as ImageBitmap
                            // A fresh result is unsaved, so leaving now needs a prompt until
                            // saveResultImage sets the flag back to true.
                            doneFlag.value = false
                            screenState.value = ScreenState.ShowResult
                        }
                        is ImageProcessState.Error -> ToastUtils.showShort(it.msg)
                        // Start needs no handling here because onStart has already shown the
                        // loading dialog.
                        ImageProcessState.Start -> {}
                    }
                }
        }

        ScreenState.ShowResult -> saveResultImage(scope, model, context, resultImage, loadingState, doneFlag, onBack)
    }
}

/** Saves [image] to the album under the loading dialog, then marks it saved and calls [onBack]. */
fun saveResultImage(
    scope: CoroutineScope,
    model: ImageProcessViewModel,
    context: Context,
    image: MutableState<ImageBitmap?>,
    loadingState: MutableState<LoadingState>,
    doneFlag: MutableState<Boolean>,
    onBack: () -> Unit
) {
    // When there is no result image yet, the tap is ignored.
    val bitmap = image.value ?: return
    scope.launch {
        loadingState.value = LoadingState(true, "正在保存...")
        val file = model.saveImage(context, bitmap.asAndroidBitmap())
        loadingState.value = LoadingState(false, "")
        // A null file is the model's sign that saving failed. The page then stays on ShowResult
        // with doneFlag unchanged.
        if (file == null) {
            ToastUtils.showShort("保存失败")
            return@launch
        }
        // The result is marked as saved before onBack runs, so leaving through it raises no
        // unsaved-result prompt.
        doneFlag.value = true
        ToastUtils.showShort("已保存到相册")
        onBack()
    }
}

/** Decodes [input] down-sampled so that it is at most about [reqWidth] x [reqHeight]. */
suspend fun decodeSampledBitmapBySize(input: InputStream?, reqWidth: Int, reqHeight: Int): Bitmap =
    withContext(Dispatchers.IO) {
        // The whole stream is read into memory because it is decoded twice, once for bounds and
        // once for pixels. A null stream fails here with IOException.
        val bytes = input?.use { it.readBytes() } ?: throw IOException("无法读取图片")
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated. An image that cannot be read leaves both at -1, so the loop below stops at
        // once.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeStream(ByteArrayInputStream(bytes), null, options)
        var sampleSize = 1
        // sampleSize doubles while both halved sides still reach the request. Example: a 4000 x
        // 3000 photo with 400 x 900 gives 2 (2000 x 1500 still fits) and stops before 4, because
        // 3000 / 4 = 750 is below 900.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        // The second pass uses the chosen sample size. BitmapFactory returns null for data it
        // cannot decode, and that becomes an IOException.
        BitmapFactory.decodeStream(ByteArrayInputStream(bytes), null, options)
            ?: throw IOException("图片解码失败")
    }

object ImageSizeSampledInputStreamExt {

    /** Opens a content://, file:// or plain path string; null when it cannot be opened. */
    fun imagePathToInputStream(uri: String, context: Context): InputStream? = runCatching {
        // Uris with a content or file scheme go through the ContentResolver, and anything else is
        // treated as a file-system path. Any exception, such as a missing file, becomes null,
        // which the decoder reports as an unreadable image.
        if (uri.startsWith("content://") || uri.startsWith("file://")) {
            context.contentResolver.openInputStream(Uri.parse(uri))
        } else FileInputStream(File(uri))
    }.getOrNull()
}
