/*
 * Runs a document-scan camera screen: it binds a CameraX preview and one shared ImageCapture use
 * case to the caller's lifecycle, saves shots to app storage, and collects captured or
 * gallery-picked image URIs in a Compose-observed CameraState. UI events enter through dispatch,
 * and every state change replaces viewStates with a copy. startCamera has to bind imageCapture
 * before takePicture can deliver images. In multi mode the photo list is held to 30 entries, and
 * startEditScreen hands the list to the edit route.
 */
package com.dev.module_file_scan.ui.file_scan.page.camera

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_file_scan.ui.file_scan.UriAndOrientation
import com.dev.module_file_scan.ui.file_scan.action.CameraAction
import com.dev.module_file_scan.ui.file_scan.state.CameraState
import com.dev.module_file_scan.ui.main.RouteUtils
import com.dev.module_picture_select.PhotoSelectorBuilder
import com.dev.module_picture_select.config.PhotoConfig
import com.fwlst.lib_base.BaseApp
import com.fwlst.lib_base.utils.JtXXPermissions
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CameraViewModel : ViewModel() {

    /**
     * Only this class can assign the state, and each change swaps in a whole new CameraState so
     * Compose sees a new value.
     */
    var viewStates: CameraState by mutableStateOf(CameraState())
        private set

    private val _sourceRoute = MutableStateFlow("")
    val sourceRoute: StateFlow<String> = _sourceRoute.asStateFlow()

    // Sets image size
    private val imageCapture: ImageCapture by lazy {
        // The lazy instance is the same one bound in startCamera and used by takePicture and
        // setFlashMode. The 2736x3648 size (3:4 portrait) is a target, so CameraX may pick the
        // nearest supported resolution.
        ImageCapture.Builder()
            .setTargetResolution(Size(2736, 3648))
            .build()
    }

    fun dispatch (action: CameraAction) {
        // viewModelScope runs on the main dispatcher, so each action's state change happens on the
        // main thread.
        viewModelScope.launch {
            when (action) {
                is CameraAction.CameraModel -> {
                    // Switching mode drops photos already collected, so a multi-mode list is not
                    // carried into single mode.
                    viewStates = viewStates.copy(
                        isSingle = action.isSingle,
                        photosList = emptyList()
                    )
                }
                is CameraAction.TakeAPicture -> takePicture()
                CameraAction.FlashMode -> setFlashMode()
                // This only flips the flag in state and nothing else here acts on it.
                CameraAction.AutoSideScrap -> {
                    viewStates = viewStates.copy(
                        autoSideScrap = !viewStates.autoSideScrap
                    )
                }
            }
        }
    }

    fun startCamera(context: Context, previewView: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({
            try {
                // get() throws when CameraX cannot start, e.g. on a device without a camera.
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // Unbinding first lets startCamera run again, for example after the view is
                // recreated, without leaving earlier use cases bound.
                cameraProvider.unbindAll()
                // The camera opens and closes with the context's lifecycle. A context that is not
                // a LifecycleOwner throws here, and the catch below only logs it.
                cameraProvider.bindToLifecycle(context as LifecycleOwner, cameraSelector, preview, imageCapture)
            } catch (exc: Exception) {
                LogUtils.dTag("Failed to bind camera", exc)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePicture() {
        // Size above 29 means 30 or more, so with 30 photos the method returns before any file is
        // created.
        if (!viewStates.isSingle && viewStates.photosList.size > 29) {
            ToastUtils.showShort("已达最大上限~")
            return
        }
        val photoFile = File(
            BaseApp.application!!.getExternalFilesDir("image"),
            "SCAN_IMG_${System.currentTimeMillis()}.jpg"
        )
        // The empty file is created before capture, so onError has to delete it.
        FileUtils.createOrExistsFile(photoFile)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions,
            // CameraX saves the image on its own thread; the callbacks run on the main thread,
            // where every other change of viewStates is made.
            ContextCompat.getMainExecutor(BaseApp.application!!),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // This checks the cap again because a shot already in flight when the list hit
                    // 30 would otherwise push it to 31. Results with a null savedUri are dropped.
                    if (viewStates.photosList.size < 30) {
                        val newUri = outputFileResults.savedUri
                        newUri?.let {
                            // A fresh list is built rather than mutating the old one, so the
                            // copied state really differs.
                            viewStates = viewStates.copy(photosList = viewStates.photosList.toMutableList().apply { add(it) })
                            LogUtils.dTag("拍照", viewStates.photosList)
                        }
                    }

                }

                override fun onError(exception: ImageCaptureException) {
                    LogUtils.dTag("拍照异常", exception)
                    FileUtils.delete(photoFile)
                    ToastUtils.showShort("拍照失败")
                }
            }
        )
    }

    private fun setFlashMode() {
        // The flag is flipped first and the branch reads the new value, so going from off to on
        // selects FLASH_MODE_ON.
        viewStates = viewStates.copy(flashMode = !viewStates.flashMode)
        val imageCaptureFlashMode: Int = if (viewStates.flashMode) {
            ToastUtils.showShort("开启闪光灯")
            ImageCapture.FLASH_MODE_ON
        } else {
            ToastUtils.showShort("关闭闪光灯")
            ImageCapture.FLASH_MODE_OFF
        }

        // The flash mode applies to the next takePicture call on this shared use case.
        imageCapture.flashMode = imageCaptureFlashMode
    }

    fun pictureSelector (context: Context) {
        // The context must be a FragmentActivity, or the cast throws before any permission
        // request.
        JtXXPermissions.requestGallery(context as FragmentActivity) {
            if (!viewStates.isSingle && viewStates.photosList.size > 29) {
                ToastUtils.showShort("已达最大上限~")
                return@requestGallery
            }
            PhotoSelectorBuilder
                .builder(context as Activity)
                .mode(PhotoConfig.Mode.PHOTO)
                .isCopyToPrivate(false)
                .maxCount(if (viewStates.isSingle) 1 else 30-viewStates.photosList.size)
                .minCount(1)
                .listener { data ->
                    viewStates = viewStates.copy(photosList = viewStates.photosList.toMutableList().apply {
                        // The picker returns URIs as strings, so each one is parsed back to a Uri
                        // before it is appended.
                        addAll(data.map {
                            Uri.parse(it.uri)
                        })
                    })
                }
        }
    }

    fun startEditScreen(
        navHostController: NavHostController,
        uriList: List<Uri>
    ) {
        LogUtils.d("startEditScreen: "+ uriList.size)
        RouteUtils.navTo(
            navHostController,
            "module_file_scan/Edit",
            uriList.map { UriAndOrientation(it.toString()) }
        )
        // Single mode empties the list after navigating so the next capture starts fresh, while
        // multi mode keeps its photos.
        if (viewStates.isSingle)
            viewStates = viewStates.copy(photosList = emptyList())
    }
}
