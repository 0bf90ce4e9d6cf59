package com.example.module_zqc_resume_make.bean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Record of one exported resume PDF: its path, name, time and template type.
 */
public class PdfBean {

    private String pdfFilepath;
    private String pdfName;
    private String pdfTime;
    private String pdfType;

    public String getPdfFilepath() {
        return pdfFilepath;
    }

    public void setPdfFilepath(String pdfFilepath) {
        this.pdfFilepath = pdfFilepath;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfTime() {
        return pdfTime;
    }

    public void setPdfTime(String pdfTime) {
        this.pdfTime = pdfTime;
    }

    public String getPdfType() {
        return pdfType;
    }

    public void setPdfType(String pdfType) {
        this.pdfType = pdfType;
    }

    /**
     * Appends this record as one tab-separated line to records.txt in the folder of the PDF.
     */
    public boolean save() {
        File records = new File(new File(pdfFilepath).getParentFile(), "records.txt");
        try (FileWriter writer = new FileWriter(records, true)) {
            writer.write(pdfFilepath + "\t" + pdfName + "\t" + pdfTime + "\t" + pdfType + "\n");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
