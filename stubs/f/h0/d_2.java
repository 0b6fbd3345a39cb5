package f.h0;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stand-in under the decompiled name of kotlin.text.Charsets: hands on its UTF_8 field. */
public final class d_2 {
    public static final Charset b = Charsets.UTF_8;

    private d_2() {
    }
}
