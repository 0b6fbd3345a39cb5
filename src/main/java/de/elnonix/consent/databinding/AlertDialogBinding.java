/*
 * Binds the single text view of the alert dialog layout. bind checks that the view exists under
 * the given root and wraps both; if it is absent, the labeled block is left and a
 * NullPointerException names the id. inflate inflates the layout and delegates to bind.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * The ViewBinding class for alert_dialog.xml.
 */
public final class AlertDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDialogText;

  /**
   * Only bind calls this, after the text view has been found.
   */
  private AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertDialogText) {
    this.rootView = rootView;
    this.alertDialogText = alertDialogText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation. It is attached below only if requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_dialog_text;
      TextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws here.
      return new AlertDialogBinding((ConstraintLayout) rootView, alertDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
