/*
 * Binds a text block: title and subtitle go straight into their text views, and highlighted and
 * bordered pick a rounded-background rule for the container. Setters OR input bits into dirtyFlags
 * and request a rebind. executeBindings() takes and clears the flags under the lock, derives
 * branch bits from the two booleans, and updates only the views whose masks match.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;

/**
 * Dirty bits: 0x2 title, 0x4 highlighted, 0x8 bordered, 0x10 subtitle, 0x20 full rebind requested
 * by invalidateAll().
 */
public class TextDetailBinding2 extends TextBlockBinding {
    
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are found by id alone, so mapBindings fills the array only from tagged views.
     */
    private static final SparseIntArray viewIdMap = null;
    
    /**
     * -1 sets every bit until the constructor's invalidateAll() replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    
    public TextDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 3 is the bindings array length: container, subtitle view and title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    
    private TextDetailBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Index 2 is the title and index 1 the subtitle, so the order differs from the parameter
        // order. No LiveData is observed, hence 0 local fields.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        
        container.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the full-rebind bit that every update mask in executeBindings() includes.
            dirtyFlags = 32L;
        }
        requestRebind();
    }
    
    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }
    
    @Override
    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }
    
    @Override
    public void setBordered(Boolean bordered) {
        this.bordered = bordered;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.bordered);
        super.requestRebind();
    }
    
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a setter called during the
        // pass marks a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = title;
        java.lang.Boolean viewModelHighlighted = highlighted;
        java.lang.String stringContentBgRule = null;
        java.lang.String stringNoneSetBgRule = null;
        java.lang.Boolean viewModelBordered = bordered;
        boolean viewModelHighlightedBoolean = false;
        java.lang.String stringTopSetBgRule = null;
        boolean viewModelBorderedBoolean = false;
        java.lang.String viewModelSubtitle = subtitle;
        
        // 0x2c covers highlighted, bordered and the full rebind, since either flag can change the
        // background rule.
        if ((dirtyFlags & 0x2cL) != 0) {
            viewModelHighlightedBoolean = ViewDataBinding.safeUnbox(viewModelHighlighted);
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModelHighlightedBoolean) {
                    // 0x200 marks the highlighted branch and 0x100 the plain one. Exactly one is
                    // set, and it chooses which rule string is computed below.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // Runs only when the step above set a branch bit, so the bordered flag is read only when
        // the background must be recomputed.
        if ((dirtyFlags & 0x300L) != 0) {
            viewModelBorderedBoolean = ViewDataBinding.safeUnbox(viewModelBordered);
            if ((dirtyFlags & 0x200L) != 0) {
                if (viewModelBorderedBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (viewModelBorderedBoolean) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        
                // Example: highlighted true and bordered false set 0x200, so this gives "top",
                // which the next block copies into stringContentBgRule.
                if ((dirtyFlags & 0x200L) != 0) {
                    if (viewModelBorderedBoolean) {
                            stringTopSetBgRule = "topAndBottom";
                    } else {
                            stringTopSetBgRule = "top";
                    }
                }
                // Example: highlighted false and bordered true set 0x100, so this gives "bottom".
                // If both are false, the rule is "none".
                if ((dirtyFlags & 0x100L) != 0) {
                    if (viewModelBorderedBoolean) {
                            stringNoneSetBgRule = "bottom";
                    } else {
                            stringNoneSetBgRule = "none";
                    }
                }
            }
        // Picks whichever of the two strings was computed. The other stays null because its branch
        // bit was not set.
        if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModelHighlightedBoolean) {
                        stringContentBgRule = stringTopSetBgRule;
                } else {
                        stringContentBgRule = stringNoneSetBgRule;
                }
            }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The edge colour is read from resources on each pass, and only the rule string
            // varies.
            BindingAdapters.setRoundedBackground(this.container, getColorFromResource(this.container, ColorRes.edge_light_grey), stringContentBgRule);
        }
        // 0x22 means title changed or a full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        // 0x30 means subtitle changed or a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each matching id goes through its setter so the dirty bit and property notification
        // happen. Unknown ids return false.
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        }
        else if (BindingIds.bordered == variableId) {
            setBordered((Boolean) variable);
        }
        else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
