package com.dev.module_file_scan.ui.file_scan

/**
 * One photo handed to the Edit route as JSON; [uri] is the photo's uri string.
 */
data class UriAndOrientation(val uri: String)
