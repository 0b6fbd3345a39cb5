/*
 * Turns a bitmap into a one-page PDF. The page matches the bitmap's pixel size and the bitmap is
 * drawn at its top-left corner. The document then goes to PdfConverter together with filesDir, and
 * the bytes PdfConverter returns are decoded as UTF-8 into the returned string.
 */
package de.elnonix.android.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class BitmapPdfKt {
    public static final String bitmapToPdf(Bitmap bitmap, String filesDir, int pageNumber) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        PdfDocument pdfDocument = new PdfDocument();
        // The page size equals the bitmap size, so a 1080 by 1920 bitmap gives a 1080 by 1920 page
        // with no scaling.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), pageNumber).create();
        Intrinsics.checkNotNullExpressionValue(pageInfo, "Builder(this.width, this\u2026ght, pageNumber).create()");
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Intrinsics.checkNotNullExpressionValue(page, "document.startPage(pageInfo)");
        Canvas canvas = page.getCanvas();
        Intrinsics.checkNotNullExpressionValue(canvas, "page.canvas");
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // The page must be finished before conversion; PdfDocument allows only one open page at a
        // time.
        pdfDocument.finishPage(page);
        return new String(PdfConverter.toByteArray(pdfDocument, filesDir), Charsets.UTF_8);
    }
}
