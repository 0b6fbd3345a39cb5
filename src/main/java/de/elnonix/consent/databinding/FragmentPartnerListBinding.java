/*
 * Gives typed access to the partner list screen views: the RecyclerView holding partners, a back
 * button image, the toolbar and its title text. inflate inflates the fragment layout and passes
 * the root to bind. bind resolves the four ids in a fixed order: list, back button, toolbar,
 * toolbar text. It returns the binding only if all four are found and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * The ViewBinding class for fragment_partner_list.xml.
 */
public final class FragmentPartnerListBinding {
  /**
   * Fragment root, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView partnerList;

  @NonNull
  public final ImageView partnerListBackButton;

  @NonNull
  public final Toolbar partnerListToolbar;

  @NonNull
  public final TextView partnerListToolbarText;

  /**
   * Private: bind is the only caller, and it checks every view first.
   */
  private FragmentPartnerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView partnerList,
      @NonNull ImageView partnerListBackButton, @NonNull Toolbar partnerListToolbar,
      @NonNull TextView partnerListToolbarText) {
    this.rootView = rootView;
    this.partnerList = partnerList;
    this.partnerListBackButton = partnerListBackButton;
    this.partnerListToolbar = partnerListToolbar;
    this.partnerListToolbarText = partnerListToolbarText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so inflation never attaches; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_partner_list, parent, false);
    // Passing true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the missing view.
    int id;
    // Each failed lookup breaks to the throw after this block; reaching the end of the block
    // returns the binding.
    missingId: {
      id = R.id.partner_list;
      RecyclerView partnerList = ViewBindings.findChildViewById(rootView, id);
      if (partnerList == null) {
        break missingId;
      }

      id = R.id.partner_list_back_button;
      ImageView partnerListBackButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerListBackButton == null) {
        break missingId;
      }

      id = R.id.partner_list_toolbar;
      Toolbar partnerListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partnerListToolbar == null) {
        break missingId;
      }

      id = R.id.partner_list_toolbar_text;
      TextView partnerListToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (partnerListToolbarText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new FragmentPartnerListBinding((ConstraintLayout) rootView, partnerList, partnerListBackButton,
          partnerListToolbar, partnerListToolbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
