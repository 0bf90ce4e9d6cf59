package com.example.module_zqc_resume_make.data;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Folder on external storage that holds the exported resumes.
     */
    public static final String PDF_DIR = "ResumePdf";

    /**
     * Full path of the PDF for the given file name, e.g. ".../ResumePdf/name.pdf". Creates the
     * folder when it is missing.
     */
    public static String getPdfpath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), PDF_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".pdf").getPath();
    }
}
