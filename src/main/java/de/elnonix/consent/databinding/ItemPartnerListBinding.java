/*
 * Holds a typed reference to the single text view of the item_partner_list layout. inflate creates
 * the view without attaching it, optionally adds it to the parent, and hands it to bind, which
 * throws if the text view is absent.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

public final class ItemPartnerListBinding {
  private final ConstraintLayout rootView;

  public final TextView partnerItemText;

  private ItemPartnerListBinding(ConstraintLayout rootView,
      TextView partnerItemText) {
    this.rootView = rootView;
    this.partnerItemText = partnerItemText;
  }

  public View getRoot() {
    return getRoot_2();
  }

  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  public static ItemPartnerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPartnerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_partner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPartnerListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.partner_item_text;
      TextView partnerItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerItemText == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout.
      return new ItemPartnerListBinding((ConstraintLayout) rootView, partnerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
