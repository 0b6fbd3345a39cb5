/*
 * String helpers for display and validation: German phone formatting, weekday names from
 * three-letter codes, tel URIs, splitting into spaced blocks, and checks for digits, placeholder
 * values, PDF file names and postcodes. Each function works only on its argument and keeps no
 * state.
 */
package de.elnonix.android.base.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class StringUtilsKt {
    public static final boolean hasDigits(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // True if at least one ASCII digit 0 to 9 appears anywhere in the string.
        return new Regex("[0-9]").containsMatchIn(str);
    }

    public static final String formatPhoneNumber(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only a leading +49 triggers the replacement, but replace swaps every occurrence in the
        // string. For example, +4930123456 becomes 030123456 and then 0301 23456.
        if (StringsKt.startsWith(str, "+49", false)) {
            str = StringsKt.replace(str, "+49", "0", false);
        }
        // The length check also keeps insert(4) within bounds. Input of fewer than five
        // characters, or input that does not start with 0 after the swap, such as 4930123, is
        // returned unchanged.
        if (str.length() < 5 || !StringsKt.startsWith(str, "0", false)) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        sb.insert(4, ' ');
        String formatted = sb.toString();
        Intrinsics.checkNotNullExpressionValue(formatted, "StringBuilder(s).apply {\u2026sert(4, ' ') }.toString()");
        return formatted;
    }

    public static final String formatPhoneNumberWithSlash(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (StringsKt.startsWith(str, "+49", false)) {
            str = StringsKt.replace(str, "+49", "0", false);
        }
        if (str.length() < 5 || !StringsKt.startsWith(str, "0", false)) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        // Inserts " / " after the third character, so 030123456 becomes 030 / 123456 and
        // +4930123456 gives the same result.
        sb.insert(3, " / ");
        String formatted = sb.toString();
        Intrinsics.checkNotNullExpressionValue(formatted, "StringBuilder(s).apply {\u2026, \" / \")\n    }.toString()");
        return formatted;
    }

    public static final String germanWeekdayName(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Matches only exact upper-case codes; any other input, including "mon" or "Monday",
        // yields an empty string.
        switch (str) {
            case "FRI":
                return "Freitag";
            case "MON":
                return "Montag";
            case "SUN":
                return "Sonntag";
            case "SAT":
                return "Samstag";
            case "THU":
                return "Donnerstag";
            case "TUE":
                return "Dienstag";
            case "WED":
                return "Mittwoch";
            default:
                break;
        }
        return "";
    }

    public static final String toTelUri(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return "tel://" + str;
    }

    public static final String insertColonAfterPrefix(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Needs at least two characters; a shorter string makes substring throw
        // StringIndexOutOfBoundsException. For example, AB123 becomes AB:123.
        String prefix = str.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String rest = str.substring(2, str.length());
        Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return prefix + ":" + rest;
    }

    /**
     * Splits the string into blocks of groupSize characters separated by single spaces. null gives
     * an empty string, and a string shorter than groupSize, or a groupSize of zero or less, comes
     * back unchanged.
     */
    public static final String groupWithSpaces(String str, int groupSize) {
        if (str == null) {
            return "";
        }
        if (str.length() >= groupSize && groupSize > 0) {
            List<String> groups = new ArrayList<>();
            String current = "";
            int count = 0;
            for (int index = 0; index < str.length(); index++) {
                char charAt = str.charAt(index);
                // A new block starts each time count reaches a nonzero multiple of groupSize. With
                // groupSize 4, DE89370400 gives DE89 3704 00, the last block holding the
                // remainder.
                if (count % groupSize == 0 && count != 0) {
                    groups.add(current);
                    current = String.valueOf(charAt);
                } else {
                    current = current + charAt;
                }
                count++;
            }
            groups.add(current);
            // A limit of -1 means no truncation, so the "..." marker is never added.
            return CollectionsKt.joinToString(groups, " ", "", "", -1, "...", null);
        }
        return str;
    }

    public static final boolean isMeaningfulValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // False for the empty string and for exactly "---"; whitespace-only strings still count as
        // meaningful.
        return (str.length() > 0) && !Intrinsics.areEqual(str, "---");
    }

    public static final boolean isPdf(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The check ignores case, so report.PDF also counts as a PDF.
        return StringsKt.endsWith(str, ".pdf", true);
    }

    /** A German postal code: exactly five digits, e.g. "10115". */
    public static final boolean isPostcode(String str) {
        // null returns false instead of throwing. matches tests the whole string, so 101150 and
        // 1011 both fail.
        return str != null && str.matches("\\d{5}");
    }
}
