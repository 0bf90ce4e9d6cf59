package com.example.module_zqc_docx_tools.wenzi

/**
 * The recognition mode of the next TextRecognizeActivity: 1 文字识别, 2 表格识别, 3 拍照识物.
 */
object WhatReco {
    var WHAT: Int = 1
}
