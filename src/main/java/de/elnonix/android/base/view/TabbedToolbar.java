/*
 * A FrameLayout that inflates tabbed_toolbar_layout, which holds a TabLayout plus back and share
 * image buttons, and exposes Kotlin function callbacks for them. The constructor first fills every
 * callback with a no-op singleton and then reads the styled attributes. The three label setters
 * build or relabel the tabs through refreshTabs, and showShare sets the share button's visibility.
 * The toolbar registers itself as the tab-selection listener and maps the selected tab's position
 * (0, 1 or 2) to the matching callback. The back and share buttons get click listeners only from
 * their setters, and all child views are fetched through findCachedView, which memoizes them in
 * viewsById.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.android.base.R;
import de.elnonix.android.base.binding.BindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TabbedToolbar extends FrameLayout implements TabLayout.OnTabSelectedListener {

    private String tab1Label = "";
    private String tab2Label;
    private String tab3Label;

    /**
     * These fields only keep the last value for the getters; each button runs the function
     * captured by its click listener, and only the setters below install that listener.
     */
    private Function0<Unit> leftClickListener;
    private Function0<Unit> shareClickListener;

    public TabbedToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults are no-op singletons, so the getters and onTabSelected never see null; these
        // defaults do not attach any click listener to the back or share button.
        leftClickListener = NoOpLeftClickAction.INSTANCE;
        shareClickListener = NoOpShareClickAction.INSTANCE;
        onFirstTabClicked = NoOpFirstTabClickAction.INSTANCE;
        onSecondTabClicked = NoOpSecondTabClickAction.INSTANCE;
        onThirdTabClicked = NoOpThirdTabClickAction.INSTANCE;

        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyleInt) {
        // Inflation must come first because every findCachedView call below needs the children;
        // defStyleAttr comes from the caller (0 here) and no default style resource is used.
        inflate(getContext(), R.layout.tabbed_toolbar_layout, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TabbedToolbar, defStyleInt, 0);
        // getString returns null for an unset attribute, so any label may become null. The first
        // setter builds the tabs and the others update their labels.
        setTab1Label(a.getString(R.styleable.TabbedToolbar_tab1Label));
        setTab2Label(a.getString(R.styleable.TabbedToolbar_tab2Label));
        setTab3Label(a.getString(R.styleable.TabbedToolbar_tab3Label));
        ImageView btnShare = (ImageView) findCachedView(R.id.tabbed_toolbar_btn_share);
        // The share button is shown only when the showShare attribute is true, and it defaults to
        // false when the attribute is unset.
        BindingAdapters.setVisible(btnShare, a.getBoolean(R.styleable.TabbedToolbar_showShare, false));
        // The TypedArray is recycled once every attribute has been read and must not be touched
        // after this.
        a.recycle();

        ((TabLayout) findCachedView(R.id.tabbed_toolbar_tabs)).addOnTabSelectedListener(this);
    }

    /**
     * Updates all three tabs from the current labels, building them when they do not exist yet.
     * Every label setter calls this, including during construction.
     */
    private void refreshTabs() {
        TabLayout tabLayout = (TabLayout) findCachedView(R.id.tabbed_toolbar_tabs);
        // Once built, the three tabs are renamed in place, which keeps the current selection and
        // fires no selection events.
        if (tabLayout.getTabCount() == 3) {
            tabLayout.getTabAt(0).setText(tab1Label);
            tabLayout.getTabAt(1).setText(tab2Label);
            tabLayout.getTabAt(2).setText(tab3Label);
            return;
        }
        // Any other count (0 on the first call) clears and rebuilds. TabLayout selects the first
        // tab added to an empty layout, but during construction the listener is registered only
        // after all labels are set, so that selection runs no callback.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(tab1Label));
        tabLayout.addTab(tabLayout.newTab().setText(tab2Label));
        tabLayout.addTab(tabLayout.newTab().setText(tab3Label));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    public final String getTab1Label() {
        return tab1Label;
    }

    public final void setTab1Label(String tab1Label) {
        this.tab1Label = tab1Label;
        refreshTabs();
    }

    public final String getTab2Label() {
        return tab2Label;
    }

    public final void setTab2Label(String tab2Label) {
        this.tab2Label = tab2Label;
        refreshTabs();
    }

    public final String getTab3Label() {
        return tab3Label;
    }

    public final void setTab3Label(String tab3Label) {
        this.tab3Label = tab3Label;
        refreshTabs();
    }

    private static final void invokeLeftClickAction(Function0 action, View it) {
        // The clicked view is ignored; only the action captured by the setter runs.
        Intrinsics.checkNotNullParameter(action, "$value");
        action.invoke();
    }

    public final Function0<Unit> getLeftClickListener() {
        return leftClickListener;
    }

    public final void setLeftClickListener(Function0<Unit> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        leftClickListener = value;
        ImageView btnBack = (ImageView) findCachedView(R.id.tabbed_toolbar_btn_back);
        // The lambda captures this value, and each call replaces the button's previous click
        // listener.
        btnBack.setOnClickListener(view -> invokeLeftClickAction(value, view));
    }

    private Function0<Unit> onFirstTabClicked;

    private Function0<Unit> onSecondTabClicked;

    private Function0<Unit> onThirdTabClicked;

    private static final void invokeShareClickAction(Function0 action, View it) {
        Intrinsics.checkNotNullParameter(action, "$value");
        action.invoke();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored.
        if (tab != null) {
            TabLayout tabLayout = (TabLayout) findCachedView(R.id.tabbed_toolbar_tabs);
            Function0<Unit> action;
            // The tab is matched by position. For example, selecting the second tab equals
            // getTabAt(1) and runs onSecondTabClicked, while a tab at index 3 or above matches
            // none and returns. The callback fields are read at selection time, so their setters
            // take effect without rebinding anything.
            if (Intrinsics.areEqual(tab, tabLayout.getTabAt(0))) {
                action = onFirstTabClicked;
            }
            else if (Intrinsics.areEqual(tab, tabLayout.getTabAt(1))) {
                action = onSecondTabClicked;
            }
            else if (Intrinsics.areEqual(tab, tabLayout.getTabAt(2))) {
                action = onThirdTabClicked;
            }
            else {
                return;
            }
            action.invoke();
        }
    }

    public final Function0<Unit> getShareClickListener() {
        return shareClickListener;
    }

    public final void setShareClickListener(Function0<Unit> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        shareClickListener = value;
        ImageView shareButton = (ImageView) findCachedView(R.id.tabbed_toolbar_btn_share);
        shareButton.setOnClickListener(view -> invokeShareClickAction(value, view));
    }

    public final Function0<Unit> getOnFirstTabClicked() {
        return onFirstTabClicked;
    }

    public final Function0<Unit> getOnSecondTabClicked() {
        return onSecondTabClicked;
    }

    public final Function0<Unit> getOnThirdTabClicked() {
        return onThirdTabClicked;
    }

    public final void setOnFirstTabClicked(Function0<Unit> onFirstTabClicked) {
        Intrinsics.checkNotNullParameter(onFirstTabClicked, "<set-?>");
        this.onFirstTabClicked = onFirstTabClicked;
    }

    public final void setOnSecondTabClicked(Function0<Unit> onSecondTabClicked) {
        Intrinsics.checkNotNullParameter(onSecondTabClicked, "<set-?>");
        this.onSecondTabClicked = onSecondTabClicked;
    }

    public final void setOnThirdTabClicked(Function0<Unit> onThirdTabClicked) {
        Intrinsics.checkNotNullParameter(onThirdTabClicked, "<set-?>");
        this.onThirdTabClicked = onThirdTabClicked;
    }

    /**
     * Child views found by id; entries are never removed or refreshed once stored.
     */
    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    // Looks up a child view by id, caching hits.
    public View findCachedView(int id) {
        Map<Integer, View> viewsById = this.viewsById;
        View result = viewsById.get(id);
        // Only found views are cached, so a missing id returns null and is looked up again on the
        // next call.
        if (result == null) {
            View view = this.findViewById(id);
            if (view != null) {
                viewsById.put(id, view);
                result = view;
            }
            else {
                result = null;
            }
        }
        return result;
    }
}
