/*
 * Concrete binding that renders a ProductOptionCardModel into the product option card views
 * inherited from ProductOptionItemBinding. setModel and setVariable set dirty bit 0x1, and
 * invalidateAll sets 0x2; both request a rebind. executeBindings takes and clears the flags under
 * the lock, reads the model once and derives texts and visibilities from its highlighted and
 * available state and its date strings. It attaches the root click listener only on a full
 * invalidation. Root clicks reach onItemClick through an IndexClickListener created with index 1,
 * which calls model.onClick when a model is set.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.productoptions.ProductOptionCardModel;

public class ProductOptionsBinding extends ProductOptionItemBinding implements IndexClickListener.Handler  {
  /**
   * No included sub-layouts, so mapBindings resolves only views of this layout.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps view ids to slots of the bindings array for views found by id rather than by binding tag.
   */
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // Puts the productOptionIcon view in slot 11, which the private constructor passes as the
    // first ImageView argument.
    VIEWS_WITH_IDS.put(de.elnonix.android.base.ViewResIds.productOptionIcon, 11);
  }

  // views
  @Nullable
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener clickListener;

  /**
   * 12 is the size of the bindings array, giving slots 0 to 11. Slot 0 holds the root layout.
   */
  public ProductOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
  }
  /**
   * Each slot is cast to the type the superclass constructor expects at that position. The local
   * field count 0 means nothing is observed, which matches the empty onFieldChange.
   */
  private ProductOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[11]
        , (ImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the tags the layout views carried. setRootTag then tags the root with this binding.
    this.bookedIcon.setTag(null);
    this.dateLabel.setTag(null);
    this.dateValue.setTag(null);
    this.runtimeLabel.setTag(null);
    this.runtimeValue.setTag(null);
    // The root ConstraintLayout is kept privately; it is the view that receives the click
    // listener.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleLayout.setTag(null);
    this.priceBlock.setTag(null);
    this.priceText.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexClickListener(this, 1);
    // Runs last so the first executeBindings performs a full pass, including listener wiring.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending 0x1 bit. That is harmless because every
        // text and visibility step tests mask 0x3, which covers both bits.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so no field change ever triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setModel(ProductOptionCardModel model) {
    // model is inherited from ProductOptionItemBinding and is written before the lock. Only the
    // dirty bit is guarded.
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    de.elnonix.android.base.productoptions.ProductOptionCardModel model = this.model;
    boolean modelNotNull = (model != null ? true : false);
    if (modelNotNull) {
    model.onClick();
    }
  }

  @Override
  protected void executeBindings() {
    // Snapshots and clears the flags under the lock. A change that arrives while binding sets
    // fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    de.elnonix.android.base.productoptions.ProductOptionCardModel model = this.model;
    java.lang.String modelDateLabel = null;
    java.lang.String modelRuntimeValue = null;
    java.lang.String modelDateValue = null;
    java.lang.String modelPrice = null;
    java.lang.String modelTitle = null;
    java.lang.String modelRuntimeLabel = null;
    java.lang.String modelSubtitle = null;
    java.lang.String pricePrice = null;
    boolean modelHighlighted = false;
    boolean modelNotHighlighted = false;
    boolean modelAvailable = false;
    boolean modelNotAvailable = false;
    boolean modelDateLabelNotEmpty = false;
    boolean modelDateValueNotEmpty = false;
    boolean modelDatesNotEmpty = false;
    boolean notHighlightedNotAvailable = false;
    boolean notHighlightedAvailable = false;
    int modelDateLabelLength = 0;
    int bookedIconVisibility = 0;
    int runtimeLabelVisibility = 0;
    int dateLabelVisibility = 0;
    int subtitleLayoutVisibility = 0;
    int priceBlockVisibility = 0;

    // A null model leaves all strings null and all booleans false. The booked icon is then GONE,
    // runtime views VISIBLE, date views INVISIBLE, and the subtitle and price blocks GONE.
    if ((dirtyFlags & 0x3L) != 0) {


        if (model != null) {
          // read model.DateLabel
          modelDateLabel = model.getDateLabel();
          // read model.RuntimeValue
          modelRuntimeValue = model.getRuntimeValue();
          // read model.DateValue
          modelDateValue = model.getDateValue();
          // read model.Price
          modelPrice = model.getPrice();
          // read model.Title
          modelTitle = model.getTitle();
          // read model.RuntimeLabel
          modelRuntimeLabel = model.getRuntimeLabel();
          // read model.Highlighted
          modelHighlighted = model.isHighlighted();
          // read model.Subtitle
          modelSubtitle = model.getSubtitle();
        }
        // These branch bits record which side of Highlighted was taken. Later checks in this
        // method test only some of them.
        if ((dirtyFlags & 0x3L) != 0) {
          if (modelHighlighted) {
              dirtyFlags |= 0x8L;
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x4L;
              dirtyFlags |= 0x40L;
          }
        }


        // read model.DateLabel.length()
        modelDateLabelLength = (modelDateLabel != null) ? modelDateLabel.length() : 0;
        // read model.Price + " EUR"
        pricePrice = modelPrice + " EUR";
        // read model.Highlighted ? VISIBLE : GONE
        bookedIconVisibility = (modelHighlighted) ? View.VISIBLE : View.GONE;
        // read model.Highlighted ? GONE : VISIBLE
        runtimeLabelVisibility = (modelHighlighted) ? View.GONE : View.VISIBLE;
        // read !model.Highlighted
        modelNotHighlighted = !modelHighlighted;
        // A non-highlighted model sets 0x2000 and 0x8000, the bits tested by mask 0xa000 below. A
        // highlighted model never sets them, so its availability is not read.
        if ((dirtyFlags & 0x3L) != 0) {
          if (modelNotHighlighted) {
              dirtyFlags |= 0x2000L;
              dirtyFlags |= 0x8000L;
          }
          else {
              dirtyFlags |= 0x1000L;
              dirtyFlags |= 0x4000L;
          }
        }


        // read model.DateLabel.length() > 0
        modelDateLabelNotEmpty = modelDateLabelLength > 0;
        // Bit 0x20 is set only for a non-empty date label. It gates the date value length check
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
          if (modelDateLabelNotEmpty) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
    }
    // the availability is only read for options that are not highlighted
    if ((dirtyFlags & 0xa000L) != 0) {

        if (model != null) {
          // read model.Available
          modelAvailable = model.isAvailable();
        }
        // 0x2000 is set only on the not-highlighted path, so modelNotAvailable stays false for
        // highlighted models.
        if ((dirtyFlags & 0x2000L) != 0) {
          // read !model.Available
          modelNotAvailable = !modelAvailable;
        }
    }
    // Reached only with a non-empty date label. Otherwise modelDateValueNotEmpty keeps its false
    // default.
    if ((dirtyFlags & 0x20L) != 0) {
        // read model.DateValue.length() > 0
        modelDateValueNotEmpty = ((modelDateValue != null) ? modelDateValue.length() : 0) > 0;
    }
    // Example: not highlighted, available, date label "Ab" and empty date value. datesNotEmpty is
    // false, so the date views are INVISIBLE. The subtitle layout is GONE, the price block is
    // VISIBLE and the booked icon is GONE.
    if ((dirtyFlags & 0x3L) != 0) {

        // read model.DateLabel.length() > 0 ? model.DateValue.length() > 0 : false
        modelDatesNotEmpty = (modelDateLabelNotEmpty) ? modelDateValueNotEmpty : false;
        // read !model.Highlighted ? !model.Available : false
        notHighlightedNotAvailable = (modelNotHighlighted) ? modelNotAvailable : false;
        // read !model.Highlighted ? model.Available : false
        notHighlightedAvailable = (modelNotHighlighted) ? modelAvailable : false;
        if ((dirtyFlags & 0x3L) != 0) {
          if (modelDatesNotEmpty) {
              dirtyFlags |= 0x20000L;
          }
          else {
              dirtyFlags |= 0x10000L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (notHighlightedNotAvailable) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (notHighlightedAvailable) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }


        // INVISIBLE rather than GONE keeps the space of the date label and value in the layout
        // when either string is empty.
        dateLabelVisibility = (modelDatesNotEmpty) ? View.VISIBLE : View.INVISIBLE;
        // The subtitle block shows only for models that are neither highlighted nor available. The
        // price block shows only for those that are not highlighted and available, so at most one
        // of the two is visible.
        subtitleLayoutVisibility = (notHighlightedNotAvailable) ? View.VISIBLE : View.GONE;
        priceBlockVisibility = (notHighlightedAvailable) ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // All views are written in one batch whenever bit 0x1 or 0x2 was pending.
      this.bookedIcon.setVisibility(bookedIconVisibility);
      this.dateLabel.setVisibility(dateLabelVisibility);
      TextViewBindingAdapter.setText(this.dateLabel, modelDateLabel);
      // The date value shares the label's visibility, so both appear only when both strings are
      // non-empty.
      this.dateValue.setVisibility(dateLabelVisibility);
      TextViewBindingAdapter.setText(this.dateValue, modelDateValue);
      this.runtimeLabel.setVisibility(runtimeLabelVisibility);
      TextViewBindingAdapter.setText(this.runtimeLabel, modelRuntimeLabel);
      this.runtimeValue.setVisibility(runtimeLabelVisibility);
      TextViewBindingAdapter.setText(this.runtimeValue, modelRuntimeValue);
      this.subtitleLayout.setVisibility(subtitleLayoutVisibility);
      this.priceBlock.setVisibility(priceBlockVisibility);
      TextViewBindingAdapter.setText(this.priceText, pricePrice);
      // The price text reuses the runtime visibility, so it is hidden exactly when the model is
      // highlighted.
      this.priceText.setVisibility(runtimeLabelVisibility);
      TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
      TextViewBindingAdapter.setText(this.titleText, modelTitle);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Set only on a full invalidation (bit 0x2). A later setModel rebinds the texts but does not
      // reattach the listener.
      this.rootLayout.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, from invalidation or a model change, means a rebind is still due.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is handled; the cast fails on a value that is not a
    // ProductOptionCardModel. Other ids return false so the caller knows the variable was not
    // taken.
    if (BindingIds.viewModel == variableId) {
      setModel((ProductOptionCardModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
