/*
 * Abstract binding for the dashboard content layout that exposes the layout's views as public
 * final fields, including a nested ButtonTextBinding. It declares seven variables whose setters a
 * subclass implements. The static inflate methods inflate LayoutRes.dashboard_content through
 * ViewDataBinding.inflateInternal and cast the result to this type. The protected fields hold the
 * last values passed to those setters, for the subclass to read during binding.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.ValueCallback;

/**
 * Extends ViewDataBinding, so rebind scheduling and root tagging come from the library base class.
 */
public abstract class DashboardContentBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout balanceLayout;

    public final android.widget.TextView balanceView;

    /**
     * Public final view references stay fixed for the binding's lifetime, so callers can use them
     * directly, for example to attach listeners or change text.
     */
    public final android.widget.Button offersButton;

    public final android.widget.Button detailsButton;

    public final android.widget.LinearLayout summaryLayout;

    public final android.widget.TextView titleView;

    public final android.widget.TextView subtitleView;

    public final android.widget.TextView amountView;

    public final android.widget.TextView dateView;

    public final android.widget.TextView statusView;

    public final android.widget.TextView footerView;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final android.widget.TextView noticeView;

    /**
     * A child binding for an included layout rather than a plain view; its own views are reached
     * through it.
     */
    public final ButtonTextBinding offersCard;

    public final android.widget.TextView errorView;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.TextView emptyView;

    public final android.widget.LinearLayout firstSection;

    public final android.widget.LinearLayout secondSection;

    public final android.widget.LinearLayout thirdSection;

    public final android.widget.LinearLayout sectionTitle;

    public final android.widget.ImageView iconView;

    public final android.widget.TextView captionView;

    public final android.widget.TextView hintView;

    /**
     * Protected variable fields, one per abstract setter below; the subclass writes them in the
     * setter and reads them when it rebinds.
     */
    protected CustomerInfo mDashboardState;

    protected ProductInfo mItem;

    /**
     * A boxed Boolean, so it may also be null, not only true or false.
     */
    protected Boolean mLoading;

    protected DashboardViewModel2 mTileState;

    protected android.view.View.OnClickListener mOnOffersClick;

    protected android.view.View.OnClickListener mOnDetailsClick;

    /**
     * Generic callback parameterised with Attachment.
     */
    protected ValueCallback<Attachment> mItems;

    /**
     * Parameters are assigned in declaration order. Many share the TextView or LinearLayout type,
     * so swapping two arguments still compiles but wires the wrong view to the field; a subclass
     * must pass them in exactly this order.
     */
    protected DashboardContentBinding(Object _bindingComponent, android.view.View _root,
                                      int _localFieldCount, android.widget.LinearLayout balanceLayout, android.widget.TextView balanceView,
                                      android.widget.Button offersButton, android.widget.Button detailsButton, android.widget.LinearLayout summaryLayout, android.widget.TextView titleView,
                                      android.widget.TextView subtitleView, android.widget.TextView amountView, android.widget.TextView dateView,
                                      android.widget.TextView statusView, android.widget.TextView footerView, androidx.core.widget.NestedScrollView scrollView,
                                      android.widget.TextView noticeView, ButtonTextBinding offersCard, android.widget.TextView errorView,
                                      android.widget.ProgressBar progressBar, android.widget.TextView emptyView, android.widget.LinearLayout firstSection,
                                      android.widget.LinearLayout secondSection, android.widget.LinearLayout thirdSection, android.widget.LinearLayout sectionTitle,
                                      android.widget.ImageView iconView, android.widget.TextView captionView, android.widget.TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceLayout = balanceLayout;
        this.balanceView = balanceView;
        this.offersButton = offersButton;
        this.detailsButton = detailsButton;
        this.summaryLayout = summaryLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.footerView = footerView;
        this.scrollView = scrollView;
        this.noticeView = noticeView;
        this.offersCard = offersCard;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.sectionTitle = sectionTitle;
        this.iconView = iconView;
        this.captionView = captionView;
        this.hintView = hintView;
    }

    /**
     * Abstract; the concrete subclass decides whether a new value marks fields dirty and requests
     * a rebind.
     */
    public abstract void setDashboardState(CustomerInfo dashboardState);

    public abstract void setItem(ProductInfo item);

    public abstract void setLoading(Boolean loading);

    public abstract void setTileState(DashboardViewModel2 tileState);

    /**
     * A null listener is stored as given; what it means for the views depends on the subclass.
     */
    public abstract void setOnOffersClick(View.OnClickListener onOffersClick);

    public abstract void setOnDetailsClick(View.OnClickListener onDetailsClick);

    public abstract void setItems(ValueCallback<Attachment> items);

    /**
     * Convenience overload that supplies DataBindingUtil's default binding component.
     */
    public static DashboardContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout into root, attaching it only when attachToRoot is true. The cast throws
     * ClassCastException if the layout is bound to a class other than a DashboardContentBinding.
     */
    @Deprecated
    public static DashboardContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (DashboardContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.dashboard_content, root, attachToRoot, component);
    }
}
