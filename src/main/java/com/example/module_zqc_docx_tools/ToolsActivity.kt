/*
 * Adds ToolsFragment as the whole content view on first creation only. After recreation the
 * fragment manager restores the existing fragment, and adding it again would stack a duplicate.
 */
package com.example.module_zqc_docx_tools

import android.os.Bundle
import com.dev.module_file_scan.ui.main.BaseActivity

/** The document tools page: ToolsFragment as the content. */
class ToolsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ToolsFragment()).commit()
        }
    }
}
