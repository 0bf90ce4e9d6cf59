package com.dev.module_file_scan.ui.main

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the module's activities. It is an AppCompatActivity, so screens may cast the context to
 * FragmentActivity and LifecycleOwner.
 */
open class BaseActivity : AppCompatActivity()
