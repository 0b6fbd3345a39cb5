/*
 * Binds one ContractItemState into the views of an offer row inherited from ContractItemBinding.
 * setState stores the state and marks it dirty. executeBindings then derives texts, visibilities
 * and click listeners from it in one pass and writes them all. When the state is null the defaults
 * are written instead: the texts are cleared, the optional views hidden and the click listeners
 * removed.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.contractextension.ContractItemState;

import java.util.List;

/**
 * Binds a ContractItemState into one offer row. Dirty bits: 0x1 the state, 0x2 a full
 * invalidation. The three buttons hand the click to the state, which calls the adapter's
 * listeners.
 */
public class TariffSelectionItemBinding extends ContractItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public TariffSelectionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root layout and the eight views handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TariffSelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (Button) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.strikethroughPrice.setTag(null);
    this.priceText.setTag(null);
    this.featuresText.setTag(null);
    this.recommendationBadge.setTag(null);
    this.addToCartButton.setTag(null);
    this.moreInfoLink.setTag(null);
    this.productInfoLink.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-invalidation bit is set; the single mask in executeBindings includes it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The initial -1 counts as pending until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // state is the only variable; any other id returns false.
    if (BindingIds.state == variableId) {
      setState((ContractItemState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable ContractItemState State) {
    this.mState = State;
    synchronized(this) {
      // Or-ing keeps a pending full-invalidation bit, so both cases run the same single pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.state);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a setState during the pass schedules another rebind.
      mDirtyFlags = 0;
    }
    final ContractItemState state = mState;
    String title = null;
    String subtitle = null;
    String price = null;
    String features = null;
    // GONE defaults mean that a null state hides the price, badge and info link instead of leaving
    // them from earlier content.
    int subtitleVisibility = View.GONE;
    int badgeVisibility = View.GONE;
    int productInfoVisibility = View.GONE;
    View.OnClickListener itemClick = null;
    View.OnClickListener moreInfoClick = null;
    View.OnClickListener productInfoClick = null;

    // 0x3 covers both a new state and a full invalidation; both need the same work, since the
    // whole row depends on this one variable.
    if ((dirtyFlags & 0x3L) != 0 && state != null) {
      title = state.getTitle();
      subtitle = state.getSubtitle();
      price = state.getPrice();
      List<String> featureList = state.getFeatures();
      // Features are joined one per line; a list of two entries becomes two lines in one text
      // view.
      features = String.join("\n", featureList);
      // The struck-through price is shown only when there is one.
      subtitleVisibility = subtitle.length() > 0 ? View.VISIBLE : View.GONE;
      // The recommendation badge follows isDiscounted; it has no flag of its own.
      badgeVisibility = state.isDiscounted() ? View.VISIBLE : View.GONE;
      productInfoVisibility = state.getProductInfo() != null ? View.VISIBLE : View.GONE;
      // The method references capture this state, so a click goes to the state read in this pass
      // even if setState is called again before the next rebind.
      itemClick = state::onItemClicked;
      moreInfoClick = state::onMoreInfoClicked;
      productInfoClick = state::onProductInfoClicked;
    }
    // Writing is a separate block so that a dirty pass with a null state still pushes the defaults
    // to the views.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.strikethroughPrice, subtitle);
      this.strikethroughPrice.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(this.priceText, price);
      TextViewBindingAdapter.setText(this.featuresText, features);
      this.recommendationBadge.setVisibility(badgeVisibility);
      // The info link is hidden when the state has no product info, so its listener can only be
      // clicked when there is info to show.
      this.productInfoLink.setVisibility(productInfoVisibility);
      this.addToCartButton.setOnClickListener(itemClick);
      this.moreInfoLink.setOnClickListener(moreInfoClick);
      this.productInfoLink.setOnClickListener(productInfoClick);
    }
  }
}
