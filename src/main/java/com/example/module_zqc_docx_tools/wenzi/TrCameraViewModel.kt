/*
 * Drives a CameraX back-camera preview and still capture, and publishes the chosen picture and the
 * flash state as StateFlows for the screen to collect. One ImageCapture use case is shared by
 * startCamera, takePicture and setFlashMode, so the flash mode set on it applies to the next shot.
 * A captured photo and a gallery pick both end up in pictureFlow, and clearValues resets that flow
 * to null. dispatch hands a CameraAction back to this view model inside viewModelScope.
 */
package com.example.module_zqc_docx_tools.wenzi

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
import com.dev.module_picture_select.PhotoSelectorBuilder
import com.dev.module_picture_select.config.PhotoConfig
import com.fwlst.lib_base.BaseApp
import com.dorvevo.common.viewModel.BaseViewModel2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class TrCameraViewModel : BaseViewModel2() {
    /**
     * True means the flash is set to auto and false means it is off, matching the mode chosen in
     * setFlashMode.
     */
    private val _flashStateFlow = MutableStateFlow(false)
    val flashStateFlow: StateFlow<Boolean> = _flashStateFlow.asStateFlow()

    private val _pictureFlow = MutableStateFlow<Uri?>(null)
    val pictureFlow: StateFlow<Uri?> = _pictureFlow.asStateFlow()

    /**
     * Built once with a 1080 by 1920 target resolution. It must be bound in startCamera before
     * takePicture can capture with it.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder()
            .setTargetResolution(Size(1080, 1920))
            .build()
    }

    fun dispatch(action: CameraAction) {
        viewModelScope.launch { action.dispatchAction(this@TrCameraViewModel) }
    }

    /**
     * 开启相机预览
     */
    fun startCamera(context: Context, previewView: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main thread once the provider is ready. unbindAll first clears
        // earlier bindings, so each call rebinds from a clean state.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder()
                    .build()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    cameraProvider.unbindAll()
                    // The cast to LifecycleOwner sits inside the try, so a context that is not one
                    // is only logged and no camera is bound.
                    cameraProvider.bindToLifecycle(
                        context as LifecycleOwner,
                        cameraSelector,
                        preview,
                        imageCapture,
                    )
                } catch (exception: Exception) {
                    LogUtils.dTag("Failed to bind camera", exception)
                }
            },
            ContextCompat.getMainExecutor(context),
        )
    }

    internal fun takePicture() {
        //创建文件用以保存的图片
        val file = File(
            BaseApp.application!!.applicationContext.getExternalFilesDir("image"),
            "SCAN_IMG_${System.currentTimeMillis()}.jpg"
        )
        // The file is named by the current time in milliseconds under the app's external image
        // directory, and it is created before the capture writes into it.
        FileUtils.createOrExistsFile(file)
        //创建output options 对象
        ImageCapture.OutputFileOptions.Builder(file)
            .build()
            .apply {
                // CameraX saves on its own thread; the callbacks run on the main thread.
                imageCapture.takePicture(this, ContextCompat.getMainExecutor(BaseApp.application!!),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // Only a non-null savedUri is published. Capture errors are only
                            // logged and leave pictureFlow unchanged.
                            outputFileResults.savedUri?.let {
                                _pictureFlow.value = it
                                LogUtils.dTag("拍照", it.toString())
                            }
                        }

                        override fun onError(exception: ImageCaptureException) {
                            LogUtils.dTag("拍照异常", exception)
                        }
                    })
            }
    }

    /**
     * 设置闪光灯
     */
    internal fun setFlashMode() {
        imageCapture.run {
            // Toggles between off and auto, so any mode other than off switches back to off.
            if (flashMode == ImageCapture.FLASH_MODE_OFF) {
                flashMode = ImageCapture.FLASH_MODE_AUTO
                _flashStateFlow.value = true
                ToastUtils.showShort("开启闪光灯")
            } else {
                flashMode = ImageCapture.FLASH_MODE_OFF
                _flashStateFlow.value = false
                ToastUtils.showShort("关闭闪光灯")
            }
        }
    }

    //选择器
    fun pictureSelector(context: Context) {
        PhotoSelectorBuilder.builder(context as Activity)
            .mode(PhotoConfig.Mode.PHOTO)
            .isCopyToPrivate(false)
            .maxCount(1)
            .minCount(1)
            .listener {
                // With maxCount and minCount both set to 1, only the first item is read, and its
                // uri string is parsed into the same flow that a capture uses.
                _pictureFlow.value = Uri.parse(it[0].uri)
            }
    }

    fun clearValues() {
        _pictureFlow.value = null
    }
}
