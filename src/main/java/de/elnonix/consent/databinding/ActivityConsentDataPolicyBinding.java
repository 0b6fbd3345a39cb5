/*
 * Holds typed references to the privacy policy page views: a WebView, a toolbar and the app bar
 * around it. bind searches the given root for these three ids in turn and constructs the binding
 * only when each is present. Any gap exits the labeled block and raises a NullPointerException
 * with the resource name of the first id not found. inflate is a thin wrapper that inflates the
 * layout and calls bind.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.elnonix.consent.R;

/**
 * The ViewBinding class for activity_consent_data_policy.xml.
 *
 * <p>The layout defines the page for the privacy policy.
 */
public final class ActivityConsentDataPolicyBinding {
  /**
   * Layout root exposed through getRoot for setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView policyWebView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarOverlay;

  /**
   * Reachable only through bind, so all fields are non-null.
   */
  private ActivityConsentDataPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull WebView policyWebView,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarOverlay) {
    this.rootView = rootView;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
    this.toolbarOverlay = toolbarOverlay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentDataPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentDataPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, is used only for layout params. The view is attached by addView below
    // when requested.
    View root = inflater.inflate(R.layout.activity_consent_data_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentDataPolicyBinding bind(@NonNull View rootView) {
    // Tracks the id being checked; on a miss it still holds that id for the message.
    int id;
    missingId: {
      id = R.id.policy_web_view;
      WebView policyWebView = ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_overlay;
      AppBarLayout toolbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverlay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityConsentDataPolicyBinding((ConstraintLayout) rootView, policyWebView, toolbar, toolbarOverlay);
    }
    // getResourceName turns the missing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
