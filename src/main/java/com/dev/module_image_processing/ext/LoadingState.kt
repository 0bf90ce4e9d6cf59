package com.dev.module_image_processing.ext

/** Whether the full-screen loading dialog shows, and its text. */
data class LoadingState(val show: Boolean = false, val content: String = "")
