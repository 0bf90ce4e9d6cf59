/*
 * Hosts the PDF encryption screen. launchPdfPicker opens the system document picker filtered to
 * PDFs. The picked Uri goes to the view model's encrypt along with the password read from
 * MmkvUtils under PDF_ENCRYPT_PWD, with an empty default.
 */
package com.example.module_zqc_docx_tools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.vm.PdfSelectViewModel
import com.fwlst.lib_base.utils.MmkvUtils

/**
 * PDF加密: the picked PDF is written encrypted with the password set in the tools page.
 */
class PDFSelectActivity : ComponentActivity() {

    val pdfSelectViewModel: PdfSelectViewModel by viewModels()

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. A cancelled pick gives a null uri, which is ignored.
     */
    private val pdfPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { pdfSelectViewModel.encrypt(this, it, MmkvUtils.get("PDF_ENCRYPT_PWD", "")) }
    }

    fun launchPdfPicker() {
        pdfPicker.launch(arrayOf("application/pdf"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ZqcPDFTheme {
                PdfSelectComposeContent(this).Content()
            }
        }
    }
}
