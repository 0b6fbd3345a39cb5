/*
 * Declares the binding contract for a termination dialog layout with a toolbar, a headline, four
 * detail texts and two sections. Its bindable variables are the activity, cancel and continue
 * listeners, a reason string and a TerminateContractViewModel. A concrete subclass implements the
 * setters that push these into the views.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.account.termination.TerminateContractActivity;
import de.elnonix.android.base.account.termination.TerminateContractViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class TerminationDialogBinding extends ViewDataBinding {
    // Variables
    protected TerminateContractActivity activity;
    protected View.OnClickListener cancelListener;
    protected View.OnClickListener continueListener;
    /**
     * A plain String rather than LiveData, so an implementation can only refresh it through
     * setReason.
     */
    protected String reason;
    protected TerminateContractViewModel contract;
    
    // Views
    public final LinearLayout root;
    public final ConstraintLayout firstSection;
    public final ConstraintLayout secondSection;
    public final TextView headline;
    public final TextView detailOne;
    public final TextView detailTwo;
    public final TextView detailThree;
    public final TextView detailFour;
    public final CustomToolbar toolbar;
    
    /**
     * Two roots arrive here. The View root goes to ViewDataBinding as the binding's root, while
     * rootLayout fills the public root field, and this constructor does not relate the two.
     */
    protected TerminationDialogBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout,
            ConstraintLayout firstSection,
            ConstraintLayout secondSection,
            TextView headline,
            TextView detailOne,
            TextView detailTwo,
            TextView detailThree,
            TextView detailFour,
            CustomToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.headline = headline;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.toolbar = toolbar;
    }
    
    /**
     * All five setters are abstract, so the effect of each variable on the dialog depends on the
     * implementing subclass.
     */
    public abstract void setActivity(TerminateContractActivity activity);
    public abstract void setCancelListener(View.OnClickListener cancelListener);
    public abstract void setContinueListener(View.OnClickListener continueListener);
    public abstract void setReason(String reason);
    public abstract void setContract(TerminateContractViewModel contract);
}
