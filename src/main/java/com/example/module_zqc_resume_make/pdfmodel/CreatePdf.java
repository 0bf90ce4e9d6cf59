package com.example.module_zqc_resume_make.pdfmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes the images of an ImageToPDFOptions to a PDF at the given path, one image per page, in
 * the background. The result comes back through OnPDFCreatedInterface.
 */
public class CreatePdf extends AsyncTask<String, String, String> {

    /** A4 in PDF points (1/72 inch). */
    private static final int A4_WIDTH = 595;
    private static final int A4_HEIGHT = 842;

    private final ImageToPDFOptions mOptions;
    private final ArrayList<String> mImagesUri;
    private final String mPath;
    private final OnPDFCreatedInterface mOnPDFCreatedInterface;
    private boolean mSuccess;

    public CreatePdf(ImageToPDFOptions options, String path, OnPDFCreatedInterface onPDFCreated) {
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
        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < mImagesUri.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(mImagesUri.get(i));
                if (bitmap == null) {
                    return null;
                }
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(A4_WIDTH, A4_HEIGHT, i + 1).create());
                drawImage(page.getCanvas(), bitmap);
                document.finishPage(page);
                bitmap.recycle();
            }
            try (FileOutputStream out = new FileOutputStream(mPath)) {
                document.writeTo(out);
            }
            mSuccess = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            document.close();
        }
        return null;
    }

    /**
     * Fills the page with the page colour and puts the image inside the margins, stretched to
     * them for "stretch_image", otherwise scaled to fit with its aspect ratio kept.
     */
    private void drawImage(Canvas canvas, Bitmap bitmap) {
        canvas.drawColor(mOptions.getPageColor());
        int left = mOptions.getMarginLeft();
        int top = mOptions.getMarginTop();
        int width = A4_WIDTH - left - mOptions.getMarginRight();
        int height = A4_HEIGHT - top - mOptions.getMarginBottom();
        Rect target;
        if ("stretch_image".equals(mOptions.getImageScaleType())) {
            target = new Rect(left, top, left + width, top + height);
        } else {
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int x = left + (width - w) / 2;
            int y = top + (height - h) / 2;
            target = new Rect(x, y, x + w, y + h);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, null, target, paint);
        if (mOptions.getBorderWidth() > 0) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(mOptions.getBorderWidth());
            canvas.drawRect(target, border);
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mOnPDFCreatedInterface.onPDFCreated(mSuccess, mPath);
    }
}
