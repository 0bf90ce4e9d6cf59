package com.dev.module_file_scan.theme

import androidx.compose.ui.graphics.Color

val colorFF1E6CFF = Color(0xFF1E6CFF)
val colorFF333333 = Color(0xFF333333)
val colorFF999999 = Color(0xFF999999)
val colorFFE1EBFF = Color(0xFFE1EBFF)
val colorFFF2F2F2 = Color(0xFFF2F2F2)
val colorFFF4F7F9 = Color(0xFFF4F7F9)
val colorDADADA = Color(0xFFDADADA)
