package com.dev.module_picture_select.mimetype

import android.webkit.MimeTypeMap

object MimeUtils {

    /**
     * The mime type of a file extension ("pdf" or ".pdf"); unknown extensions give any type.
     */
    @JvmStatic
    fun guessMimeTypeFromExtension(extension: String): String {
        val ext = extension.removePrefix(".").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
    }
}
