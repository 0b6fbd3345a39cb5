/*
 * Toolbar built by inflating a fixed layout into a frame. The XML attributes set the title, the
 * right label and the initial visibility of the back, share, inbox and sort buttons. Each child is
 * reached through findCachedView, which remembers the result of findViewById per id. Each click
 * setter stores a Kotlin Function0 and also registers a click listener on the matching child that
 * invokes that function. The sort button instead forwards clicks to an OnMenuClickListener, which
 * is read when the click happens. Other setters toggle visibility, change label text and state, or
 * pass an inbox count to the inbox icon.
 */
package de.elnonix.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.StyleableRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.binding.BindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomToolbar extends FrameLayout {

    /**
     * Both start as empty strings, but setTitle and setRightLabel store whatever they get,
     * including null from an absent attribute.
     */
    private String rightLabel = "";
    private String title = "";
    /**
     * This is false at construction, so the phone button starts hidden; no XML attribute sets it.
     */
    private boolean supportButtonVisible;
    private Function0<Unit> inboxClickListener;
    private Function0<Unit> leftClickListener;
    private Function0<Unit> leftLabelClickListener;
    private Function0<Unit> rightClickListener;
    private Function0<Unit> shareClickListener;
    private Function0<Unit> supportClickListener;
    /**
     * The cache maps view ids to children and is filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private OnMenuClickListener menuClickListener;

    public CustomToolbar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        // The no-op defaults keep the getters from returning null, but they are not attached to
        // any child; only the setters register click handlers.
        leftClickListener = () -> Unit.INSTANCE;
        leftLabelClickListener = () -> Unit.INSTANCE;
        rightClickListener = () -> Unit.INSTANCE;
        shareClickListener = () -> Unit.INSTANCE;
        supportClickListener = () -> Unit.INSTANCE;
        inboxClickListener = () -> Unit.INSTANCE;
        // A default style of 0 means attribute values come only from the AttributeSet and the
        // theme.
        initAttributes(attributeSet, 0);
    }

    /**
     * The clicked view is ignored; each of these helpers just runs the stored function.
     */
    private static final void invokeInboxClick(final Function0<Unit> listener, final View view) {
        listener.invoke();
    }

    private static final void invokeLeftClick(final Function0<Unit> listener, final View view) {
        listener.invoke();
    }

    private static final void invokeLeftLabelClick(final Function0<Unit> listener, final View view) {
        listener.invoke();
    }

    private static final void invokeRightClick(final Function0<Unit> listener, final View view) {
        listener.invoke();
    }

    private static final void invokeShareClick(final Function0<Unit> listener, final View view) {
        listener.invoke();
    }

    private static final void invokeSupportClick(final Function0<Unit> listener, final View view) {
        listener.invoke();
    }

    private final void initAttributes(final AttributeSet attributeSet, final int defStyle) {

        // The layout is inflated before the attributes are applied, because setTitle,
        // setRightLabel and the visibility calls look up its children.
        inflate(getContext(), LayoutRes.view_custom_toolbar, this);
        final TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet,
                StyleableRes.CustomToolbar, defStyle, 0);
        // getString returns null when the attribute is absent; setTitle passes it straight to the
        // view, while setRightLabel turns null into an empty string.
        setTitle(obtainStyledAttributes.getString(StyleableRes.CustomToolbar_title));
        setRightLabel(obtainStyledAttributes.getString(StyleableRes.CustomToolbar_rightLabel));

        final ImageView imageView = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_back);
        // By default the back button is visible and the share and inbox buttons are hidden.
        BindingAdapters.setVisible(imageView, obtainStyledAttributes.getBoolean(StyleableRes.CustomToolbar_showBackButton, true));

        final ImageView imageView2 = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_share);
        BindingAdapters.setVisible(imageView2, obtainStyledAttributes.getBoolean(StyleableRes.CustomToolbar_showShareButton, false));

        final InboxIconView inboxIconView = (InboxIconView) this.findCachedView(ViewResIds.toolbar_btn_inbox);
        BindingAdapters.setVisible(inboxIconView, obtainStyledAttributes.getBoolean(StyleableRes.CustomToolbar_showInboxButton, false));

        final boolean showSortButton = obtainStyledAttributes.getBoolean(StyleableRes.CustomToolbar_showSortButton, false);
        final ImageView imageView3 = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_sort);
        BindingAdapters.setVisible(imageView3, showSortButton);
        // The sort click handler is attached only when the sort button is shown from XML; no later
        // method shows it or attaches a handler.
        if (showSortButton) {
            final CustomToolbar customToolbar = this;
            ((ImageView) this.findCachedView(ViewResIds.toolbar_btn_sort)).setOnClickListener((it) -> {
                notifyMenuClicked(customToolbar, it);
            });
        }

        final ImageView imageView4 = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_phone);
        // This reads the field, which is still false here because the constructor has not changed
        // it.
        BindingAdapters.setVisible(imageView4, supportButtonVisible);
        obtainStyledAttributes.recycle();
    }

    private static final void notifyMenuClicked(final CustomToolbar toolbar, final View it) {
        // The listener is read when the click happens, so a listener set after construction still
        // receives sort clicks, and a null listener makes the click do nothing.
        final OnMenuClickListener menuClickListener = toolbar.menuClickListener;
        if (menuClickListener != null) {
            menuClickListener.onMenuClicked(it);
        }
    }

    /**
     * A cache hit returns the stored view. A miss calls findViewById and caches the result only if
     * it is non-null, so an id that is absent is searched again on every call and returns null.
     * Callers in this class cast and dereference the result without a null check.
     */
    public View findCachedView(final int id) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view;
        if ((view = viewCache.get(id)) == null) {
            final View viewById = this.findViewById(id);
            if (viewById != null) {
                viewCache.put(id, viewById);
                view = viewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    public final Function0<Unit> getInboxClickListener() {
        return inboxClickListener;
    }

    public final Function0<Unit> getLeftClickListener() {
        return leftClickListener;
    }

    public final Function0<Unit> getLeftLabelClickListener() {
        return leftLabelClickListener;
    }

    public final OnMenuClickListener getMenuClickListener() {
        return this.menuClickListener;
    }

    public final Function0<Unit> getRightClickListener() {
        return rightClickListener;
    }

    public final String getRightLabel() {
        return rightLabel;
    }

    public final Function0<Unit> getShareClickListener() {
        return shareClickListener;
    }

    public final boolean getSupportButtonVisible() {
        return supportButtonVisible;
    }

    public final Function0<Unit> getSupportClickListener() {
        return supportClickListener;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Enabling also sets the enabled color; the early return stops it being overwritten by the
     * disabled color below.
     */
    public final void updateRightLabelState(boolean b) {
        ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setEnabled(b);
        if (b) {
            ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setTextColor(ContextCompat.getColor(this.getContext(), ColorRes.toolbar_label_enabled));
            return;
        }
        ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setTextColor(ContextCompat.getColor(this.getContext(), ColorRes.toolbar_label_disabled));
    }

    /**
     * Null text is ignored. The right label gets the same text but is made INVISIBLE, which keeps
     * its layout space while the left label is shown.
     */
    public final void showLeftLabel(String text) {
        if (text != null) {
            TextView textView = (TextView) this.findCachedView(ViewResIds.toolbar_label_left);
            textView.setText(text);
            ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setText(text);
            ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void setBackButtonVisible(final boolean visible) {
        final ImageView imageView = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_back);
        BindingAdapters.setVisible(imageView, visible);
    }

    /**
     * Each click setter stores the function and replaces the child's click listener. The handler
     * captures this value, not the field, so it keeps calling it until the setter is called again.
     */
    public final void setInboxClickListener(final Function0<Unit> value) {
        this.inboxClickListener = value;
        ((InboxIconView) this.findCachedView(ViewResIds.toolbar_btn_inbox)).setOnClickListener((it) -> {
            invokeInboxClick(value, it);
        });
    }

    public final void setLeftClickListener(final Function0<Unit> value) {
        this.leftClickListener = value;
        ((ImageView) this.findCachedView(ViewResIds.toolbar_btn_back)).setOnClickListener((it) -> {
            invokeLeftClick(value, it);
        });
    }

    public final void setLeftLabelClickListener(final Function0<Unit> value) {
        this.leftLabelClickListener = value;
        ((TextView) this.findCachedView(ViewResIds.toolbar_label_left)).setOnClickListener((it) -> {
            invokeLeftLabelClick(value, it);
        });
    }

    public final void setMenuClickListener(final OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public final void setRightClickListener(final Function0<Unit> value) {
        this.rightClickListener = value;
        ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setOnClickListener((it) -> {
            invokeRightClick(value, it);
        });
    }

    /**
     * The value is written to both the left and the right label, with null shown as an empty
     * string.
     */
    public final void setRightLabel(final String rightLabel) {
        this.rightLabel = rightLabel;
        ((TextView) this.findCachedView(ViewResIds.toolbar_label_left)).setText((rightLabel != null) ? rightLabel : "");
        ((TextView) this.findCachedView(ViewResIds.toolbar_label_right)).setText((rightLabel != null) ? rightLabel : "");
    }

    public final void setShareClickListener(final Function0<Unit> value) {
        this.shareClickListener = value;
        ((ImageView) this.findCachedView(ViewResIds.toolbar_btn_share)).setOnClickListener((it) -> {
            invokeShareClick(value, it);
        });
    }

    /**
     * Stores the flag and shows or hides the phone button to match.
     */
    public final void setSupportButtonVisible(final boolean supportButtonVisible) {
        this.supportButtonVisible = supportButtonVisible;
        final ImageView imageView = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_phone);
        BindingAdapters.setVisible(imageView, supportButtonVisible);
    }

    public final void setSupportClickListener(final Function0<Unit> value) {
        this.supportClickListener = value;
        ((ImageView) this.findCachedView(ViewResIds.toolbar_btn_phone)).setOnClickListener((it) -> {
            invokeSupportClick(value, it);
        });
    }

    public final void setTitle(final String title) {
        this.title = title;
        ((TextView) this.findCachedView(ViewResIds.toolbar_title)).setText(title);
    }
    
    /**
     * Passes the count to the inbox icon, which redraws its badge.
     */
    public final void setInboxCount(final int numMessages) {
        ((InboxIconView) this.findCachedView(ViewResIds.toolbar_btn_inbox)).setNumMessages(numMessages);
    }
    
    public final void setShareButtonVisible(final boolean visible) {
        final ImageView imageView = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_share);
        BindingAdapters.setVisible(imageView, visible);
    }
    
    /**
     * This toggles the same phone button as setSupportButtonVisible but leaves the
     * supportButtonVisible field unchanged, so the getter can disagree with what is on screen.
     */
    public final void setPhoneButtonVisible(final boolean visible) {
        final ImageView imageView = (ImageView) this.findCachedView(ViewResIds.toolbar_btn_phone);
        BindingAdapters.setVisible(imageView, visible);
    }
}
