/*
 * Hosts the Compose UI: start opens this activity with an explicit intent, and onCreate sets
 * MainScreen as its content after the base activity's setup.
 */
package com.dev.module_file_scan.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent

class MainActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainScreen() }
    }

    /**
     * Adds nothing beyond the base class's onResume.
     */
    override fun onResume() {
        super.onResume()
    }

}
