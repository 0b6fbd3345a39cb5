/*
 * Holds typed references to the views of the consent layout: a list, a toolbar and two toolbar
 * text views. inflate inflates the layout and hands the root to bind. bind looks up each required
 * child by id and builds the binding only when all are found. At the first missing view it breaks
 * out of a labeled block and throws a NullPointerException naming that view's resource.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * The ViewBinding class for activity_consent.xml.
 */
public final class ActivityConsentBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarAcceptAll;

  @NonNull
  public final TextView toolbarSaveBtn;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityConsentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemsRv,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarAcceptAll, @NonNull TextView toolbarSaveBtn) {
    this.rootView = rootView;
    this.itemsRv = itemsRv;
    this.toolbar = toolbar;
    this.toolbarAcceptAll = toolbarAcceptAll;
    this.toolbarSaveBtn = toolbarSaveBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.items_rv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_accept_all;
      TextView toolbarAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAcceptAll == null) {
        break missingId;
      }

      id = R.id.toolbar_save_btn;
      TextView toolbarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaveBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityConsentBinding((ConstraintLayout) rootView, itemsRv, toolbar, toolbarAcceptAll,
          toolbarSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
