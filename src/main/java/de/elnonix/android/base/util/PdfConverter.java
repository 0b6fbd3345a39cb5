/*
 * Writes a PdfDocument to a file at the given path, reads it back and returns its bytes
 * Base64-encoded without line breaks. The parameter is used as the file path itself. IOExceptions
 * are rethrown unchecked.
 */
package de.elnonix.android.base.util;

import android.graphics.pdf.PdfDocument;
import android.util.Base64;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfConverter {
    public static byte[] toByteArray(PdfDocument document, String filesDir) {
        File pdfFile = new File(filesDir);
        try {
            // An existing file is removed first, so writing starts from an empty file.
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            pdfFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
                document.writeTo(fos);
            }
            return Base64.encode(FilesKt.readBytes(pdfFile), Base64.NO_WRAP);
        } catch (IOException e) {
            // sneakyThrow throws by itself; the throw here only tells the compiler this branch
            // ends.
            throw sneakyThrow(e);
        } finally {
            // The document is closed only after writing has finished or failed.
            document.close();
            pdfFile.delete();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the original exception object propagates unchanged.
        throw (T) thrown;
    }
}
