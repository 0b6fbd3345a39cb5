/*
 * Abstract binding for the debug menu screen that exposes a ConstraintLayout, a TabLayout and a
 * ViewPager2, and declares setters for a DebugMenuViewModel and the DebugMenuActivity.
 */
package de.elnonix.android.base.binding;

import de.elnonix.android.base.debug.DebugMenuActivity;
import de.elnonix.android.base.debug.DebugMenuViewModel;

public abstract class DebugMenuBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final com.google.android.material.tabs.TabLayout tabLayout;

    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Protected so the subclass can store and read them.
     */
    protected DebugMenuViewModel mDebugState;

    protected DebugMenuActivity mActivity;

    /**
     * View references arrive from the subclass, which takes them from the slots mapBindings fills;
     * the rest goes to ViewDataBinding.
     */
    protected DebugMenuBinding(Object _bindingComponent, android.view.View _root,
                               int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout contentLayout,
                               com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    public abstract void setDebugState(DebugMenuViewModel debugState);

    public abstract void setActivity(DebugMenuActivity activity);
}
