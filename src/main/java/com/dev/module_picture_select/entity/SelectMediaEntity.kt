package com.dev.module_picture_select.entity

/**
 * One picked item: its uri string (content:// from the system picker, or file:// when copied to
 * private storage).
 */
data class SelectMediaEntity(val uri: String)
