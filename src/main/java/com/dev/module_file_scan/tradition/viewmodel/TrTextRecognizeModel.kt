package com.dev.module_file_scan.tradition.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_scan.state.EditImageState
import com.dev.module_image_processing.ext.ImageProcessState
import com.dev.module_image_processing.ext.imageProcess
import com.dorvevo.common.viewModel.BaseViewModel2
import com.example.module_zqc_docx_tools.wenzi.dewarp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

/**
 * Recognition state shared by the recognition activity and its result fragments: the dewarped
 * picture, then the text, table or object result (null when the recognition failed).
 */
class TrTextRecognizeModel : BaseViewModel2() {

    private val _ldaEditImageState = MutableLiveData<EditImageState?>()
    val ldaEditImageState: LiveData<EditImageState?> = _ldaEditImageState

    private val _ldaTextRecoResult = MutableLiveData<TextRecoResult?>()
    val ldaTextRecoResult: LiveData<TextRecoResult?> = _ldaTextRecoResult

    private val _ldaTableRecoResult = MutableLiveData<TableRecoResult?>()
    val ldaTableRecoResult: LiveData<TableRecoResult?> = _ldaTableRecoResult

    private val ldaStuffRecoResult = MutableLiveData<StuffRecoResult?>()
    fun getLdaStuffRecoResult(): LiveData<StuffRecoResult?> = ldaStuffRecoResult

    /**
     * Reads the picture behind uri and has the remote service dewarp it.
     */
    fun handleImage(context: Context, uri: String) {
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
            } ?: return@launch ToastUtils.showShort("图片读取失败")
            dewarp(bytes).collect {
                when (it) {
                    is ImageProcessState.Success<*> ->
                        _ldaEditImageState.value = EditImageState(uri, it.data as ImageBitmap, 0, ColorMatrix())
                    is ImageProcessState.Error -> ToastUtils.showShort(it.msg)
                    else -> {}
                }
            }
        }
    }

    fun recognizeText(state: EditImageState) = recognize(state.dewarpImage.toPng(), _ldaTextRecoResult) { xi, xk, body ->
        recognizeApi.recognizeText(xi, xk, body).let { if (it.code == 200) it.result else null }
    }

    fun recognizePicTable(state: EditImageState) = recognize(state.dewarpImage.toPng(), _ldaTableRecoResult) { xi, xk, body ->
        recognizeApi.recognizeTable(xi, xk, body).let { if (it.code == 200) it.result else null }
    }

    fun recoStuff(uri: Uri, context: Context = com.fwlst.lib_base.BaseApp.application!!) {
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            } ?: return@launch ldaStuffRecoResult.setValue(null)
            recognize(bytes, ldaStuffRecoResult) { xi, xk, body ->
                recognizeApi.recognizeStuff(xi, xk, body).let { if (it.code == 200) it.result else null }
            }
        }
    }

    /**
     * Posts the service's answer, or null when it fails, to target.
     */
    private fun <T> recognize(
        bytes: ByteArray,
        target: MutableLiveData<T?>,
        call: suspend (String, String, RequestBody) -> T?,
    ) {
        viewModelScope.launch {
            val flow: Flow<ImageProcessState> = imageProcess {
                val body = bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                flowOf(ImageProcessState.Success(call(it[0], it[1], body)))
            }
            flow.collect {
                when (it) {
                    is ImageProcessState.Success<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        target.value = it.data as T?
                    }
                    is ImageProcessState.Error -> target.value = null
                    else -> {}
                }
            }
        }
    }

    private fun ImageBitmap.toPng(): ByteArray = ByteArrayOutputStream().also {
        asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
