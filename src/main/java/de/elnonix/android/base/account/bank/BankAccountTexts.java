/*
 * Loads the bank-account flow's screen texts from Android string resources. Eight plain strings
 * are read once in the constructor and then served by getters. The two information texts and the
 * IBAN message are built anew on each call from the held Context, so they keep resource styling or
 * HTML formatting.
 */
package de.elnonix.android.base.account.bank;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import java.util.Arrays;

/**
 * Needs a Context whose resources are already set up, because every plain string is fixed at
 * construction and the getters never see later configuration changes.
 */
public final class BankAccountTexts {

    /**
     * Kept only for the styled and formatted texts, which are resolved on every call rather than
     * cached.
     */
    private final Context context;

    private final String holderTitle;

    private final String summaryTitle;

    private final String completionTitle;

    private final String holderContinue;

    private final String summaryContinue;

    private final String completionDone;

    private final String completionHeader;

    private final String nextstepHeader;

    /**
     * Reads each title and button label eagerly with getString, which returns plain text without
     * resource styling. A missing resource id therefore fails here with
     * Resources.NotFoundException rather than at first use.
     */
    public BankAccountTexts(Context context) {
        this.context = context;
        String string = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_holder_title);
        holderTitle = string;
        String string1 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_summary_title);
        summaryTitle = string1;
        String string2 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_completion_title);
        completionTitle = string2;
        String string3 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_holder_continue);
        holderContinue = string3;
        String string4 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_summary_continue);
        summaryContinue = string4;
        String string5 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_completion_done);
        completionDone = string5;
        String string6 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_completion_header);
        completionHeader = string6;
        String string7 = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_completion_nextstep_header);
        nextstepHeader = string7;
    }

    /**
     * Uses getText instead of getString so any styled spans defined in the resource are kept.
     */
    public final CharSequence getCompletionInformation() {
        CharSequence text = context.getText(de.elnonix.android.base.ResourceIds.bankaccount_completion_information);
        return text;
    }

    /**
     * Puts holder in the first format argument and newIBAN in the second, then parses the result
     * as HTML in legacy mode (flag 0), so the template's markup becomes spans. A null argument is
     * rendered as the text null by a string conversion.
     */
    public final CharSequence buildIbanInformation(String holder, String newIBAN) {
        String string = context.getString(de.elnonix.android.base.ResourceIds.bankaccount_iban_information);
        String s1 = String.format(string, Arrays.copyOf(new Object[]{holder, newIBAN}, 2));
        Spanned spanned = HtmlCompat.fromHtml(s1, 0);
        return spanned;
    }

    public final CharSequence getNextstepInformation() {
        CharSequence text = context.getText(de.elnonix.android.base.ResourceIds.bankaccount_completion_nextstep_information);
        return text;
    }

    public final String getHolderContinue() {
        return holderContinue;
    }

    public final String getHolderTitle() {
        return holderTitle;
    }

    public final String getCompletionHeader() {
        return completionHeader;
    }

    public final String getNextstepHeader() {
        return nextstepHeader;
    }

    public final String getCompletionDone() {
        return completionDone;
    }

    public final String getCompletionTitle() {
        return completionTitle;
    }

    public final String getSummaryContinue() {
        return summaryContinue;
    }

    public final String getSummaryTitle() {
        return summaryTitle;
    }
}
