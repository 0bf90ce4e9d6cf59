/*
 * Drives a CameraX back-camera screen and exposes its results as two state flows. startCamera
 * binds a preview and the shared, lazily built imageCapture to the caller's lifecycle, while
 * dispatch routes UI actions to photo capture, album selection or flash toggling. Both a captured
 * photo and an album pick end up in pictureFlow as a Uri, and flashStateFlow mirrors the capture
 * flash mode. Capture relies on startCamera having bound imageCapture first, and clearValues
 * resets pictureFlow once a consumer has handled the picture.
 */
package com.dev.module_file_scan.tradition.viewmodel

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_scan.action.CameraAction
import com.dev.module_file_scan.ui.file_scan.action.OnFlashModelAction
import com.dev.module_file_scan.ui.file_scan.action.SelectPictureAction
import com.dev.module_file_scan.ui.file_scan.action.TakePictureAction
import com.dev.module_picture_select.PhotoSelectorBuilder
import com.dev.module_picture_select.config.PhotoConfig
import com.fwlst.lib_base.BaseApp
import com.dorvevo.common.viewModel.BaseViewModel2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class TrCameraViewModel() : BaseViewModel2() {

    /**
     * True while the capture flash mode is auto, false while it is off.
     */
    private val _flashStateFlow = MutableStateFlow(false)
    val flashStateFlow: StateFlow<Boolean> = _flashStateFlow.asStateFlow()

    private val _pictureFlow = MutableStateFlow<Uri?>(null)
    val pictureFlow: StateFlow<Uri?> = _pictureFlow.asStateFlow()

    /**
     * One instance is shared by startCamera, takePicture and setFlashMode, so the flash mode set
     * here applies to the use case that is bound.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder()
            .setTargetResolution(Size(1080, 1920))
            .build()
    }


    /**
     * Each action runs in its own coroutine on viewModelScope; action types not listed here are
     * ignored.
     */
    fun dispatch(action: CameraAction) {
        viewModelScope.launch {
            when (action) {
                is TakePictureAction -> takePicture()
                is SelectPictureAction -> pictureSelector(action.context)
                is OnFlashModelAction -> setFlashMode()
                else -> {}
            }
        }
    }


    /**
     * The context must also be a LifecycleOwner, because it is cast to one when the use cases are
     * bound.
     */
    fun startCamera(context: Context, previewView: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener(
            {
                // The listener runs only after the future completes, so get returns at once here.
                val cameraProvider = cameraProviderFuture.get()

                // 配置预览
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                // 选择后置摄像头
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // Unbinding first clears use cases left by an earlier startCamera call before the
                // same ones are bound again; a binding failure is only logged.
                try {
                    // 解绑相机用例
                    cameraProvider.unbindAll()
                    // 绑定相机用例到生命周期
                    cameraProvider.bindToLifecycle(
                        context as LifecycleOwner,
                        cameraSelector,
                        preview,
                        imageCapture,
                    )
                } catch (e: Exception) {
                    LogUtils.dTag("Failed to bind camera", e)
                }
            },
            ContextCompat.getMainExecutor(context),
        )
    }


    /**
     * 拍照
     */
    private fun takePicture() {
        // Each shot is named SCAN_IMG_ plus the current epoch milliseconds and .jpg, in the app's
        // external image folder.
        val outPutFile = File(
            BaseApp.application!!.getExternalFilesDir("image"),
            "SCAN_IMG_${System.currentTimeMillis()}" + ".jpg",
        )
        FileUtils.createOrExistsFile(outPutFile)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outPutFile).build()

        // 执行拍照操作
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(BaseApp.application!!), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // savedUri can be null, and in that case nothing is published.
                val photoUpdate = outputFileResults.savedUri
                photoUpdate?.let {
                    // This runs on the main thread, given as the callbacks' executor.
                    _pictureFlow.value = it
                    LogUtils.dTag("拍照",it.toString())
                }
            }

            override fun onError(error: ImageCaptureException) {
                // 拍照失败
                LogUtils.dTag("拍照异常",error)
            }
        })
    }


    /**
     * 闪光灯
     */
    private fun setFlashMode() {
        // Toggles only between off and auto, so any mode other than off switches to off.
        if (imageCapture.flashMode == ImageCapture.FLASH_MODE_OFF) {
            imageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
            _flashStateFlow.value = true
            ToastUtils.showShort("开启闪光灯")
        } else {
            imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
            _flashStateFlow.value = false
            ToastUtils.showShort("关闭闪光灯")
        }
    }


    /**
     * 图片选择
     */
    fun  pictureSelector(context: Context){
        // Configured for exactly one photo, so the listener reads only the first entry.
        PhotoSelectorBuilder.builder(context as Activity)
            .mode(PhotoConfig.Mode.PHOTO)
            .isCopyToPrivate(false)
            .maxCount(1)
            .minCount(1)
            .listener { data ->
                val albumUpdate = Uri.parse(data[0].uri)
                    _pictureFlow.value = albumUpdate
            }
    }


    /**
     * 清空返回值
     */
    fun clearValues() {
        // StateFlow skips equal values, so resetting to null lets the same Uri, such as the same
        // album photo picked twice, be emitted again.
        _pictureFlow.value = null
    }
}
