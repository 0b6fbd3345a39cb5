/*
 * Replaces the native methods of PdfDocument with Java state held in two static maps keyed by a
 * document handle. One map holds each document's finished pages, the other its single open page.
 * The calls must come in the order create, start page, finish page, write and close. Finishing a
 * page moves the open bitmap into the document's list, and writing turns that list into PDF bytes.
 * pdf builds the objects first, then writes them while recording each one's byte offset, and
 * finally appends the cross-reference table and trailer that point at those offsets.
 */
package de.elnonix.android.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's native PDF writer behind android.graphics.pdf.PdfDocument, which
 * Robolectric does not have (its documents count as closed from the start). A page is drawn into a
 * white bitmap of the page's size through a raster canvas (native graphics mode); writeTo writes a
 * PDF with each finished page as a JPEG image filling a page of that size. Registered in
 * robolectric.properties, so the app's own PdfDocument calls run in tests and in the start command.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Finished page bitmaps per document, in the order they were finished. The entry is created by
     * nativeCreateDocument and removed by nativeClose.
     */
    private static final Map<Long, List<Bitmap>> pages = new HashMap<>();
    /**
     * The page being drawn for each document. A new nativeStartPage replaces any earlier entry for
     * the same handle.
     */
    private static final Map<Long, Bitmap> open = new HashMap<>();
    /**
     * Handles start at 1 and increase with each document, so no handle is reused while the test
     * JVM runs.
     */
    private static long nextDocument = 1;

    @Implementation
    protected synchronized long nativeCreateDocument() {
        long document = nextDocument++;
        pages.put(document, new ArrayList<>());
        return document;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // An ARGB_8888 bitmap of the page's width and height, filled white so that undrawn areas
        // appear white in the JPEG.
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        open.put(document, page);
        // The bitmap's native handle is read by reflection because Canvas.nInitRaster takes that
        // handle.
        long bitmap = ReflectionHelpers.callInstanceMethod(page, "getNativeInstance");
        // Returns a raster canvas on the page bitmap, so whatever the app draws on the page lands
        // in that bitmap.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, bitmap));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        // Moves the open bitmap into the document's finished list, leaving no open page behind.
        pages.get(document).add(open.remove(document));
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // Writes the whole PDF in one call to the given stream.
        out.write(pdf(pages.get(document)));
    }

    @Implementation
    protected void nativeClose(long document) {
        // Drops both the finished pages and any open page of the document.
        pages.remove(document);
        open.remove(document);
    }

    private static byte[] pdf(List<Bitmap> bitmaps) {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Object numbers: 1 is the catalog, 2 the page tree, then three per page: page 3+3i,
        // content 4+3i, image 5+3i. With two pages, kids is "3 0 R 6 0 R ".
        for (int i = 0; i < bitmaps.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + bitmaps.size() + " >>"));
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // The cm operator scales the image's unit square to w by h at the origin, so Im0 fills
            // the whole page.
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q\n";
            // The MediaBox is the bitmap's size, and the page points to its own content object and
            // image object.
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Contents " + (4 + 3 * i)
                    + " 0 R /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> >>"));
            // The Length is the string's length. The content is plain ASCII, so that equals its
            // byte count.
            objects.add(ascii("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"));
            // The JPEG bytes go into the stream unchanged, and the DCTDecode filter tells readers
            // to decode them as JPEG.
            objects.add(concat(ascii("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >>\nstream\n"),
                    jpeg.toByteArray(), ascii("\nendstream")));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        // The header comes first, which is the %PDF prefix that the inbox test checks for.
        out.writeBytes(ascii("%PDF-1.4\n"));
        for (int i = 0; i < objects.size(); i++) {
            // Records the byte offset of each object's "n 0 obj" line, which is what the xref
            // table lists.
            offsets.add(out.size());
            out.writeBytes(concat(ascii((i + 1) + " 0 obj\n"), objects.get(i), ascii("\nendobj\n")));
        }
        int xref = out.size();
        // The table has one entry per object plus entry 0, the head of the free list with
        // generation 65535.
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        // Each entry is a 10-digit offset, generation 00000 and "n", padded to the fixed 20-byte
        // form.
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        // Size counts entry 0 as well, Root is object 1, and startxref gives the byte offset of
        // the "xref" keyword.
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(ascii(table.toString()));
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        // ISO-8859-1 turns each character into exactly one byte, so the lengths and offsets
        // computed above match the bytes written.
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }
}
