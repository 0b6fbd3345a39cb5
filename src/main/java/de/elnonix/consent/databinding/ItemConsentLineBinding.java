/*
 * Holds typed references to the views of the item_consent_line layout: title and body texts, a
 * consent switch, and a partner overview container with a label and an amount. Callers either
 * inflate the layout through one of the inflate methods, both of which end in bind, or hand an
 * already inflated view straight to bind. bind looks up each required child by ID and throws on
 * the first absent one, so any instance it returns holds only non-null views.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

public final class ItemConsentLineBinding {
  private final ConstraintLayout rootView;

  public final TextView body;

  public final SwitchCompat consentSwitch;

  public final TextView partnerOverviewAmount;

  public final TextView partnerOverviewLabel;

  public final LinearLayout patnerOverviewContainer;

  public final TextView title;

  private ItemConsentLineBinding(ConstraintLayout rootView, TextView body,
      SwitchCompat consentSwitch, TextView partnerOverviewAmount,
      TextView partnerOverviewLabel, LinearLayout patnerOverviewContainer,
      TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.consentSwitch = consentSwitch;
    this.partnerOverviewAmount = partnerOverviewAmount;
    this.partnerOverviewLabel = partnerOverviewLabel;
    this.patnerOverviewContainer = patnerOverviewContainer;
    this.title = title;
  }

  /**
   * Returns the same root as getRoot_2, typed as plain View for callers that need no
   * layout-specific methods.
   */
  public View getRoot() {
    return getRoot_2();
  }

  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  public static ItemConsentLineBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static ItemConsentLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only supplies layout params, and attaching
    // happens by hand below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_consent_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemConsentLineBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this block leaves
    // the ID of the first missing view for the error below.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.consent_switch;
      SwitchCompat consentSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.partner_overview_amount;
      TextView partnerOverviewAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerOverviewAmount == null) {
        break missingId;
      }

      id = R.id.partner_overview_label;
      TextView partnerOverviewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerOverviewLabel == null) {
        break missingId;
      }

      id = R.id.patner_overview_container;
      LinearLayout patnerOverviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (patnerOverviewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new ItemConsentLineBinding((ConstraintLayout) rootView, body, consentSwitch,
          partnerOverviewAmount, partnerOverviewLabel, patnerOverviewContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
