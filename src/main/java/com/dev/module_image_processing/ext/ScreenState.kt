package com.dev.module_image_processing.ext

/** The three steps of an image tool page: samples, picked image, result. */
sealed class ScreenState {
    object ShowPreview : ScreenState()
    object ShowStart : ScreenState()
    object ShowResult : ScreenState()
}
