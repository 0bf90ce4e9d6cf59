package com.dev.module_image_processing.ext

/** Progress of one remote image job. */
sealed class ImageProcessState {
    object Start : ImageProcessState()
    data class Success<T>(val data: T) : ImageProcessState()
    data class Error(val msg: String) : ImageProcessState()
}
