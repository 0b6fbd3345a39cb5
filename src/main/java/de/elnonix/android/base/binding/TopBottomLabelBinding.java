/*
 * Binds a two-label layout that has no variables and observes nothing. Its only work is to give
 * each view a rounded background once. The first text and second text use the label_background
 * color and the root layout uses container_background. The first binding pass after invalidateAll
 * applies them, and later passes do nothing.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.ColorRes;

public class TopBottomLabelBinding extends TextPairBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root view is kept privately so it can be given the container background.
   */
  private final ConstraintLayout rootLayout;

  // bit 0: rebind everything
  private long dirtyFlags = -1L;

  public TopBottomLabelBinding(DataBindingComponent bindingComponent, View root) {
    // Three views are mapped: root layout 0, second text 1, first text 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TopBottomLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, which is why onFieldChange never has anything to handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only bit used, and setting it repeats the background setup.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered, so every change report is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Runs only on a full rebind, so the backgrounds are not rebuilt on every frame.
    if ((dirtyFlags & 0x1L) != 0) {
      {
        // The color is resolved against this view's context. The first text gets the "bottom"
        // argument, the second text "top", and the root null.
        BindingAdapters.setRoundedBackground(this.firstText, ViewDataBinding.getColorFromResource(this.firstText, ColorRes.label_background), "bottom");
      }
      {
        BindingAdapters.setRoundedBackground(this.secondText, ViewDataBinding.getColorFromResource(this.secondText, ColorRes.label_background), "top");
      }
      {
        BindingAdapters.setRoundedBackground(this.rootLayout, ViewDataBinding.getColorFromResource(this.rootLayout, ColorRes.container_background), null);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Reports true for every id without storing anything, because this binding holds no variables.
    return variableSet;
  }
}
