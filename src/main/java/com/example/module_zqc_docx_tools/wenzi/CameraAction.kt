/*
 * Models each request of the capture screen as a value that calls the matching TrCameraViewModel
 * method itself, so the screen can hand any action to dispatchAction without branching on its
 * kind.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.content.Context

/**
 * What the capture screen asks of TrCameraViewModel.
 */
sealed interface CameraAction {
    suspend fun dispatchAction(vm: TrCameraViewModel)

    object TakePicture : CameraAction {
        override suspend fun dispatchAction(vm: TrCameraViewModel) = vm.takePicture()
    }

    /**
     * Holds the Context only to pass it on to pictureSelector.
     */
    class SelectPicture(private val context: Context) : CameraAction {
        override suspend fun dispatchAction(vm: TrCameraViewModel) = vm.pictureSelector(context)
    }

    object OnFlashModel : CameraAction {
        override suspend fun dispatchAction(vm: TrCameraViewModel) = vm.setFlashMode()
    }
}
