/*
 * Captures the given view as a bitmap and converts it to a one-page PDF through bitmapToPdf, aimed
 * at sepa_sc.pdf in the app's cache directory. It returns null when the view yields no bitmap.
 */
package de.elnonix.android.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import de.elnonix.android.base.view.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotPdfExporter {
    private final View view;

    public ScreenshotPdfExporter(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final String capturePdf() {
        Context context = this.view.getContext();
        Bitmap bitmap = ViewExtensionsKt.toBitmap(this.view);
        if (bitmap == null) {
            return null;
        }
        // Page number 1. The path is built from the current cache directory on each call, so
        // repeated captures target the same file name.
        return BitmapPdfKt.bitmapToPdf(bitmap, context.getCacheDir().getPath() + "/sepa_sc.pdf", 1);
    }
}
