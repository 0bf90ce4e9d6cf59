package com.dev.module_picture_select.config

/**
 * Settings of the picture selector.
 */
object PhotoConfig {

    /** What the selector offers; the mime type is handed to the system picker. */
    enum class Mode(val mimeType: String) {
        PHOTO("image/*")
    }
}
