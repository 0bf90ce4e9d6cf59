package com.example.module_zqc_resume_make.pdfmodel;

/**
 * Callbacks of CreatePdf, both on the main thread.
 */
public interface OnPDFCreatedInterface {

    void onPDFCreationStarted();

    void onPDFCreated(boolean success, String path);
}
