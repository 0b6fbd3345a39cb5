/*
 * Converts encodable values into output forms. Values become a bit list through BitListEncoder, a
 * comma-separated 0/1 string for reading, or a TC string. The TC string is made by packing the
 * bits into bytes and Base64 encoding them URL safe, without padding or line wraps.
 */
package de.elnonix.consent.tcf;

import android.util.Base64;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TCEncoderKt {

    public static String toBinaryString(TCEncodable encodable) {
        return CollectionsKt.joinToString(toBooleanList(encodable), ", ", "", "", -1, "...",
                BitToStringTransform.INSTANCE);
    }

    public static List<Boolean> toBooleanList(TCEncodable encodable) {
        return new BitListEncoder().encode(encodable);
    }

    private static byte[] toByteArray(TCEncodable encodable) {
        return toByteArray(toBooleanList(encodable));
    }

    // Pads the bits to whole bytes and packs each group of eight, first bit as the highest
    private static byte[] toByteArray(List<Boolean> list) {

        // This counts the zero bits needed to reach a multiple of eight: 13 bits need (8 - 5) % 8
        // = 3, and 16 bits need 0.
        int size = (8 - list.size() % 8) % 8;

        List<Boolean> bits;
        if (size > 0) {
            // Pads a copy, so the list passed in keeps its length.
            bits = new ArrayList<>(list);
            bits.addAll(Collections.nCopies(size, Boolean.FALSE));
        }
        else {
            bits = list;
        }

        byte[] bytes = new byte[bits.size() / 8];
        for (int chunk = 0; chunk < bytes.length; chunk++) {
            List<Boolean> byteBits = new ArrayList<>(bits.subList(chunk * 8, chunk * 8 + 8));
            // After the reverse, index 0 holds the chunk's last bit, so the first bit lands in bit
            // 7; bits 1,0,0,0,0,0,0,1 give 0x81.
            Collections.reverse(byteBits);
            byte b = 0;
            for (int index = 0; index < byteBits.size(); index++) {
                if (byteBits.get(index)) {
                    // Setting bit 7 makes the signed byte negative, and Base64 uses only its bit
                    // pattern.
                    b |= (byte) (1 << index);
                }
            }
            bytes[chunk] = b;
        }
        return bytes;
    }

    public static String toTCString(TCEncodable encodable) {
        return Base64.encodeToString(
                toByteArray(encodable), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP
        );
    }
}
