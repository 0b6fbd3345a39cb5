/*
 * Fills one row of an order list from whichever input is present: an Order, a History entry, or
 * neither with enabledFlag set. Each setter stores its value and sets its own dirty bit through
 * mark. executeBindings clears the bits and, if any bit in 0x2f is set, recomputes title, date and
 * status from all current fields at once, so the order in which setters are called does not
 * matter. Any text that ends up null also hides its view, except the title.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.R;
import de.elnonix.android.base.model.History;
import de.elnonix.android.base.model.Order;
import de.elnonix.android.base.util.DateFormatter;

/**
 * Binding of item_order: an order row (statusModel: name, date, status), a history row (infoModel:
 * status, date) or the header row of the order details (enabledFlag without a model). The icon
 * marks the history entries (checkedFlag). Dirty bits: 0x1 order, 0x2 history, 0x4 enabled, 0x8
 * checked, 0x10 first/last row, 0x20 full rebind.
 */
public class ItemOrderBinding extends StatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final View rootLayout;
    private long mDirtyFlags = -1L;

    public ItemOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root, 1 the icon, 2 the title, 3 the subtitle, 4 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is inside the 0x2f mask, so the first pass always fills the views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Shared by the setters. The bit is set under the lock before the rebind is requested, so the
     * pass that follows sees it.
     */
    private void mark(long bit) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        super.requestRebind();
    }

    @Override
    public void setStatusModel(Order StatusModel) {
        this.mStatusModel = StatusModel;
        mark(0x1L);
    }

    @Override
    public void setInfoModel(History InfoModel) {
        this.mInfoModel = InfoModel;
        mark(0x2L);
    }

    @Override
    public void setEnabledFlag(Boolean EnabledFlag) {
        this.mEnabledFlag = EnabledFlag;
        mark(0x4L);
    }

    @Override
    public void setCheckedFlag(Boolean CheckedFlag) {
        this.mCheckedFlag = CheckedFlag;
        mark(0x8L);
    }

    @Override
    public void setVisibleFlag(Boolean VisibleFlag) {
        this.mVisibleFlag = VisibleFlag;
        mark(0x10L);
    }

    @Override
    public void setActiveFlag(Boolean ActiveFlag) {
        this.mActiveFlag = ActiveFlag;
        mark(0x10L);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2f covers the order, history, enabled, checked and full-rebind bits. With none of them
        // set, the views keep their current content.
        if ((dirtyFlags & 0x2fL) == 0) {
            return;
        }
        Order order = this.mStatusModel;
        History history = this.mInfoModel;
        String title = null;
        String date = null;
        String status = null;
        // Order wins over history. History is used only when enabledFlag is not true, because
        // safeUnbox turns null into false. Example: history set and enabledFlag true gives the
        // header row, with a title only, and date and status stay null.
        if (order != null) {
            title = order.getName();
            // getCreated supplies milliseconds through getTime. A missing creation time leaves the
            // date null, so the subtitle is hidden.
            date = order.getCreated() != null ? DateFormatter.formatDate(order.getCreated().getTime()) : null;
            status = order.getStatus();
        } else if (history != null && !safeUnbox(this.mEnabledFlag)) {
            title = history.getStatus();
            // History rows show date and time to the minute, whereas order rows show the date
            // only.
            date = history.getTimestamp() != null ? DateFormatter.formatDateTimeMinutes(history.getTimestamp().getTime()) : null;
        } else if (safeUnbox(this.mEnabledFlag)) {
            // The header row above the history of the order details.
            title = this.titleView.getResources().getString(R.string.order_history_title);
        }
        TextViewBindingAdapter.setText(this.titleView, title);
        TextViewBindingAdapter.setText(this.subtitleView, date);
        TextViewBindingAdapter.setText(this.valueView, status);
        // Visibility follows the texts. A history row has a null status, so its value view is
        // hidden.
        BindingAdapters.setVisible(this.subtitleView, date != null);
        BindingAdapters.setVisible(this.valueView, status != null);
        // Example: no order, checkedFlag true and enabledFlag null make the icon visible.
        // enabledFlag true hides it, even on a history row.
        BindingAdapters.setVisible(this.iconView, order == null && safeUnbox(this.mCheckedFlag) && !safeUnbox(this.mEnabledFlag));
    }
}
