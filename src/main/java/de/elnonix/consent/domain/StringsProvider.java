/*
 * Resolves string resources from a Context, optionally swapping each one for an informal variant.
 * The constructor fixes the language mode and builds a map from nine formal string IDs to their
 * informal counterparts. getString consults that map only in informal mode and falls back to the
 * requested ID when no variant exists.
 */
package de.elnonix.consent.domain;

import android.content.Context;
import android.util.Log;

import de.elnonix.consent.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class StringsProvider {
  private final Context context;
  private final boolean useInformalLanguage;
  /**
   * Keys are formal string IDs; values are the informal IDs that replace them.
   */
  private final Map<Integer, Integer> informal;

  public StringsProvider(
      Context context,
      boolean useInformalLanguage
  ) {
    this.context = context;
    this.useInformalLanguage = useInformalLanguage;
    informal = MapsKt.mapOf(
        TuplesKt.to(R.string.consent_firebase_description, R.string.consent_firebase_description_informal),
        TuplesKt.to(R.string.consent_adjust_description, R.string.consent_adjust_description_informal),
        TuplesKt.to(R.string.consent_google_ad_manager_description, R.string.consent_google_ad_manager_description_informal),
        TuplesKt.to(R.string.consent_szm_description, R.string.consent_szm_description_informal),
        TuplesKt.to(R.string.consent_survey_description, R.string.consent_survey_description_informal),
        TuplesKt.to(R.string.consent_taboola_description, R.string.consent_taboola_description_informal),
        TuplesKt.to(R.string.consent_trusted_dialog_description, R.string.consent_trusted_dialog_description_informal),
        TuplesKt.to(R.string.consent_header_title, R.string.consent_header_title_informal),
        TuplesKt.to(R.string.consent_header_body, R.string.consent_header_body_informal)
    );
  }

  public final Context getContext() {
    return context;
  }

  public final String getString(int resId) {
    // In informal mode an ID outside the map yields null; in formal mode the ID is used unchanged
    // and is never null.
    Integer resolvedString = useInformalLanguage ? informal.get(resId) : Integer.valueOf(resId);
    // Example: with informal mode on, consent_header_title resolves to
    // consent_header_title_informal, while an unmapped ID is logged and then loaded as given.
    if (resolvedString == null) {
      Log.e(
          "ConsentLayer",
          "Informal mapping for string " + resId + " not found"
      );
      resolvedString = resId;
    }
    return context.getString(resolvedString);
  }
}
