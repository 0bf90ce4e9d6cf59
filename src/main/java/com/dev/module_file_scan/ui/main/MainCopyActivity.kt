package com.dev.module_file_scan.ui.main

import android.os.Bundle
import androidx.activity.compose.setContent

/**
 * The conversion shell: extra "position" picks the Home route's conversion (0..3), extra
 * "startDestination" (e.g. NavMenuItem.Documents.route) the first tab.
 */
class MainCopyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainScreenCopy(
                startDestination = intent.getStringExtra("startDestination") ?: NavMenuItem.Home.route,
                position = intent.getIntExtra("position", 0)
            )
        }
    }
}
