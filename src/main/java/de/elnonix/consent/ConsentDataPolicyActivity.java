/*
 * Shows a privacy policy page in a WebView under a toolbar whose up arrow goes back. The binding
 * is inflated without a parent, configured, and only then set as the content view.
 */
package de.elnonix.consent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.consent.databinding.ActivityConsentDataPolicyBinding;

/**
 * The page displays the privacy policy.
 *
 * <p>The policy is loaded from an Url defined in [ConsentTracker.Default.privacyPolicyUrl]
 */
public final class ConsentDataPolicyActivity extends AppCompatActivity {
  /**
   * JavaScript is turned on for the policy page below, and this lint suppression covers that.
   */
  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityConsentDataPolicyBinding binding = ActivityConsentDataPolicyBinding.inflate(getLayoutInflater());
    setSupportActionBar(binding.toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    // getSupportActionBar may return null, in which case the up-arrow setup is skipped.
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setDisplayShowHomeEnabled(true);
    }
    binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

    WebView policyWebView = binding.policyWebView;
    policyWebView.getSettings().setJavaScriptEnabled(true);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
    // another app.
    policyWebView.setWebViewClient(new WebViewClient());
    policyWebView.loadUrl(ConsentTracker.Default.getPrivacyPolicyUrl$library_release());

    setContentView(binding.getRoot());
  }
}
