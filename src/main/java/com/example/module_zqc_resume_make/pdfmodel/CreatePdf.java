/*
 * Renders a list of images into a PDF file with iText, one image per page, off the main thread.
 * The constructor snapshots the image paths. onPreExecute reports the start. doInBackground opens
 * the document and, for each image, starts a page, paints the background colour under it and adds
 * the scaled, centred image, then closes the document. onPostExecute passes the success flag and
 * the target path to the listener on the main thread. An IO or runtime error inside the write
 * leaves the flag false, and the path is reported either way.
 */
package com.example.module_zqc_resume_make.pdfmodel;

import android.graphics.Color;
import android.os.AsyncTask;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the images of an ImageToPDFOptions to a PDF at the given path, one image per page, in
 * the background. The result comes back through OnPDFCreatedInterface.
 */
public class CreatePdf extends AsyncTask<String, String, String> {

    private final ImageToPDFOptions mOptions;
    private final ArrayList<String> mImagesUri;
    private final String mPath;
    private final OnPDFCreatedInterface mOnPDFCreatedInterface;
    /**
     * Written in the background and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private boolean mSuccess;

    public CreatePdf(ImageToPDFOptions options, String path, OnPDFCreatedInterface onPDFCreated) {
        // The options must already hold their image list, since the copy below is taken at
        // construction.
        mOptions = options;
        // A copy, so that a later clear of the caller's list does not change this export.
        mImagesUri = new ArrayList<>(options.getImagesUri());
        mPath = path;
        mOnPDFCreatedInterface = onPDFCreated;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mOnPDFCreatedInterface.onPDFCreationStarted();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Resolves the size name through PageSize, e.g. "A4" gives 595 x 842 points.
        Rectangle pageSize = PageSize.getRectangle(mOptions.getPageSize());
        Document document = new Document(pageSize, mOptions.getMarginLeft(), mOptions.getMarginRight(),
                mOptions.getMarginTop(), mOptions.getMarginBottom());
        // try-with-resources closes the file stream even when writing fails part way.
        try (FileOutputStream out = new FileOutputStream(mPath)) {
            PdfWriter writer = PdfWriter.getInstance(document, out);
            document.open();
            for (int i = 0; i < mImagesUri.size(); i++) {
                // Opening the document already starts the first page, so only the later images
                // need newPage.
                if (i > 0) {
                    document.newPage();
                }
                // Drawn on the layer under the page content, so the image added next sits on top
                // of the colour.
                fillPage(writer.getDirectContentUnder(), pageSize);
                // Image.getInstance reads the image from the path string; an unreadable path
                // throws and ends the export with mSuccess false.
                document.add(pageImage(Image.getInstance(mImagesUri.get(i)), pageSize));
            }
            document.close();
            // Reached only when every page was written and the document closed.
            mSuccess = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // The outcome travels in mSuccess, not in the return value.
        return null;
    }

    private void fillPage(PdfContentByte canvas, Rectangle pageSize) {
        // Color.red, green and blue take 0 to 255 channels from the packed ARGB int; the alpha
        // byte is not used.
        int color = mOptions.getPageColor();
        canvas.setRGBColorFill(Color.red(color), Color.green(color), Color.blue(color));
        // Covers the full page, margins included.
        canvas.rectangle(0, 0, pageSize.getWidth(), pageSize.getHeight());
        canvas.fill();
    }

    /**
     * Places the image inside the margins: stretched to them for "stretch_image", otherwise
     * scaled to fit with its aspect ratio kept, centred.
     */
    private Image pageImage(Image image, Rectangle pageSize) {
        // Worked example: A4 (595 x 842) with 38-point margins leaves 519 x 766; a 1000 x 500
        // image scaled to fit becomes 519 x 259.5.
        float width = pageSize.getWidth() - mOptions.getMarginLeft() - mOptions.getMarginRight();
        float height = pageSize.getHeight() - mOptions.getMarginTop() - mOptions.getMarginBottom();
        if ("stretch_image".equals(mOptions.getImageScaleType())) {
            image.scaleAbsolute(width, height);
        } else {
            image.scaleToFit(width, height);
        }
        // The position is the lower-left corner, measured from the page bottom, so the example
        // above lands at x = 38, y = 38 + (766 - 259.5) / 2 = 291.25.
        image.setAbsolutePosition(mOptions.getMarginLeft() + (width - image.getScaledWidth()) / 2,
                mOptions.getMarginBottom() + (height - image.getScaledHeight()) / 2);
        // A width of zero or less means no border.
        if (mOptions.getBorderWidth() > 0) {
            image.setBorder(Rectangle.BOX);
            image.setBorderWidth(mOptions.getBorderWidth());
        }
        return image;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mOnPDFCreatedInterface.onPDFCreated(mSuccess, mPath);
    }
}
