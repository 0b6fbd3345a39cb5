/*
 * Binds the views of the consent header item layout: title, body, footer and timestamp text plus a
 * card view. bind looks up body, footer, card, timestamp and title in that order under the given
 * root. When all are present it returns the binding. At the first absent one it leaves the labeled
 * block and throws a NullPointerException with that id's resource name. inflate inflates the item
 * layout and forwards the root to bind.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * The ViewBinding class for item_consent_header.xml.
 */
public final class ItemConsentHeaderBinding {
  /**
   * Item root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView footer;

  @NonNull
  public final CardView headerInfoBox;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  /**
   * Only bind constructs this, so all five views are non-null.
   */
  private ItemConsentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body, @NonNull TextView footer,
      @NonNull CardView headerInfoBox, @NonNull TextView timestamp, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.footer = footer;
    this.headerInfoBox = headerInfoBox;
    this.timestamp = timestamp;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater. The parent, when given, supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.item_consent_header, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentHeaderBinding bind(@NonNull View rootView) {
    // Records the id in progress, so a failed lookup leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_info_box;
      CardView headerInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoBox == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemConsentHeaderBinding((ConstraintLayout) rootView, body, footer, headerInfoBox, timestamp, title);
    }
    // Resource name of the id that was not found, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
