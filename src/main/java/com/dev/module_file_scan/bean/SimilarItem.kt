package com.dev.module_file_scan.bean

/**
 * One guess of the object recognition: the item's name and its similarity as a 0..1 fraction.
 */
data class SimilarItem(val tag: String = "", val score: Double = 0.0)
