/*
 * Holds the settings of one images-to-PDF export as plain fields that the caller sets and
 * CreatePdf reads. CreatePdf reads the image paths, the page size name, the scale type, the border
 * width, the page colour and the four margins. The margins and the border width are ints that
 * reach iText as points.
 */
package com.example.module_zqc_resume_make.pdfmodel;

import java.util.ArrayList;

/**
 * Settings of an images-to-PDF export: one page per image path in imagesUri.
 */
public class ImageToPDFOptions {

    /**
     * Held by reference; CreatePdf copies it when it is constructed.
     */
    private ArrayList<String> imagesUri;
    /**
     * A size name resolved through iText's PageSize, such as "A4".
     */
    private String pageSize;
    /**
     * Only the exact value "stretch_image" stretches the image to the margins; any other value,
     * null included, scales it to fit.
     */
    private String imageScaleType;
    private String pageNumStyle;
    private String masterPwd;
    private String qualityString;
    private boolean passwordProtected;
    private boolean watermarkAdded;
    /**
     * Zero or less draws no border.
     */
    private int borderWidth;
    /**
     * Packed ARGB int; the alpha byte is not used when the page is filled.
     */
    private int pageColor;
    private int marginTop;
    private int marginBottom;
    private int marginRight;
    private int marginLeft;

    public ArrayList<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setPageNumStyle(String pageNumStyle) {
        this.pageNumStyle = pageNumStyle;
    }

    public void setMasterPwd(String masterPwd) {
        this.masterPwd = masterPwd;
    }

    public void setQualityString(String qualityString) {
        this.qualityString = qualityString;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        this.watermarkAdded = watermarkAdded;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getPageColor() {
        return pageColor;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    /**
     * The argument order is top, bottom, right, left, which differs from the left, right, top,
     * bottom order of the Document constructor that CreatePdf passes them to.
     */
    public void setMargins(int top, int bottom, int right, int left) {
        marginTop = top;
        marginBottom = bottom;
        marginRight = right;
        marginLeft = left;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginLeft() {
        return marginLeft;
    }
}
