package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, served by no
 * registry). It renders nothing: it takes the document's bytes and reports its pages, counted from
 * the PDF's page tree (trailer /Root, the catalog's /Pages, that node's /Count). The code calls it
 * by its decompiled member names: B = fromBytes, Configurator.f = load. Like the library without an
 * error listener, a document it can't read is logged and shows no pages.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern PAGES = Pattern.compile("/Pages\\s+(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator B(byte[] bytes) {
        return new Configurator(bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    public final class Configurator {
        private final byte[] bytes;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public void f() {
            pageCount = 0;
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            String catalog = text.startsWith("%PDF-") ? object(text, ROOT.matcher(text)) : null;
            String pages = catalog != null ? object(text, PAGES.matcher(catalog)) : null;
            Matcher count = pages != null ? COUNT.matcher(pages) : null;
            if (count != null && count.find()) {
                pageCount = Integer.parseInt(count.group(1));
            } else {
                Log.e("PDFView", "load pdf error: no page tree found");
            }
        }
    }

    /** The body of the object the reference names; the last one written wins, as in an update. */
    private static String object(String text, Matcher reference) {
        if (!reference.find()) return null;
        Matcher object = Pattern.compile("(?<!\\d)" + reference.group(1) + "\\s+" + reference.group(2)
                + "\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(text);
        String body = null;
        while (object.find()) body = object.group(1);
        return body;
    }
}
