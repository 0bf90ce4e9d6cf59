package com.dev.module_file_scan.ui.file_scan.action

import android.content.Context

/** What a camera screen asks its view model to do. */
interface CameraAction {
    object FlashMode : CameraAction
    object AutoSideScrap : CameraAction
    object TakeAPicture : CameraAction
    data class CameraModel(val isSingle: Boolean) : CameraAction
}

object TakePictureAction : CameraAction

class SelectPictureAction(val context: Context) : CameraAction

object OnFlashModelAction : CameraAction
