/*
 * Resolves the address screens' texts and accent color from Android resources once, in the
 * constructor, and serves them through getters. The Context is used only during construction and
 * is not stored. Because the values are cached, a later locale or configuration change is not
 * reflected in this object.
 */
package de.elnonix.android.base.account.address;

import android.content.Context;

import androidx.core.content.ContextCompat;

import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class AddressStrings {
    private final String residentialTitle;
    private final String overviewTitle;
    private final String unknownAddressText;
    private final String saveLabel;
    private final String salutation;
    private final String doneLabel;
    /**
     * A resolved color int, not a resource id.
     */
    private final int accentColor;
    private final String changeErrorText;

    /**
     * Each getString result is checked for null, and a null throws here at construction. So every
     * getter returns a non-null string.
     */
    public AddressStrings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // ContextCompat.getColor resolves the color against the context's theme where the platform
        // supports it.
        this.accentColor = ContextCompat.getColor(context, ColorRes.accent);

        String salutation = context.getString(ResourceIds.salutation);
        Intrinsics.checkNotNullExpressionValue(salutation, "context.getString(R.string.salutation)");
        this.salutation = salutation;

        String saveLabel = context.getString(ResourceIds.save_new_address_label);
        Intrinsics.checkNotNullExpressionValue(saveLabel, "context.getString(R.string.save_new_address_label)");
        this.saveLabel = saveLabel;

        String doneLabel = context.getString(ResourceIds.done_button_label);
        Intrinsics.checkNotNullExpressionValue(doneLabel, "context.getString(R.string.done_button_label)");
        this.doneLabel = doneLabel;
        String unknownAddressText = context.getString(ResourceIds.address_unknown);
        Intrinsics.checkNotNullExpressionValue(unknownAddressText, "context.getString(R.string.address_unknown)");
        this.unknownAddressText = unknownAddressText;
        String changeErrorText = context.getString(ResourceIds.address_change_general_error);
        Intrinsics.checkNotNullExpressionValue(changeErrorText, "context.getString(R.stri\u2026ess_change_general_error)");
        this.changeErrorText = changeErrorText;

        String overviewTitle = context.getString(ResourceIds.change_address_screen_title);
        Intrinsics.checkNotNullExpressionValue(overviewTitle, "context.getString(R.stri\u2026nge_address_screen_title)");
        this.overviewTitle = overviewTitle;
        String residentialTitle = context.getString(ResourceIds.secondary_address_screen_title);
        Intrinsics.checkNotNullExpressionValue(residentialTitle, "context.getString(R.stri\u2026ive_address_screen_title)");
        this.residentialTitle = residentialTitle;
    }

    public final String getSaveLabel() {
        return this.saveLabel;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final String getSalutation() {
        return this.salutation;
    }

    public final String getOverviewTitle() {
        return this.overviewTitle;
    }

    /**
     * The text is read from the secondary_address_screen_title resource.
     */
    public final String getResidentialTitle() {
        return this.residentialTitle;
    }

    public final String getUnknownAddressText() {
        return this.unknownAddressText;
    }

    public final String getDoneLabel() {
        return this.doneLabel;
    }

    public final String getChangeErrorText() {
        return this.changeErrorText;
    }
}
