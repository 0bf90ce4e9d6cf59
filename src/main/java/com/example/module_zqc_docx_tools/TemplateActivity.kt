/*
 * Sets the template screen as Compose content inside ZqcPDFTheme. The view model comes from
 * viewModels(), so its state outlives configuration changes such as rotation.
 */
package com.example.module_zqc_docx_tools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.vm.TemplateViewModel

/**
 * 简历模板: lists the backend's resume templates and downloads the chosen one.
 */
class TemplateActivity : ComponentActivity() {

    private val templateViewModel: TemplateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ZqcPDFTheme {
                TemplateComposeContent(templateViewModel, this, this).Content()
            }
        }
    }
}
