package com.example.module_zqc_docx_tools.wenzi

/**
 * The recognition page shows the same model, picture state and result fragment as the scan
 * module's recognition, so that the fragment finds the activity's model instance.
 */
typealias TrTextRecognizeModel = com.dev.module_file_scan.tradition.viewmodel.TrTextRecognizeModel
typealias EditImageState = com.dev.module_file_scan.ui.file_scan.state.EditImageState
typealias PicTextRecoResultFragment = com.dev.module_file_scan.tradition.ui.fragment.PicTextRecoResultFragment
