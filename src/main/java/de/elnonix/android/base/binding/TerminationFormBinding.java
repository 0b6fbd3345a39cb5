/*
 * Base contract for the termination form layout that TerminationDetailBinding implements. It fixes
 * the public view references and the two protected variables, clickListener and termination. The
 * subclass setters write those variables, and its executeBindings() reads them to drive the views.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.account.termination.AccountDeactivationViewModel;
import de.elnonix.android.base.view.CheckTextView;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class TerminationFormBinding extends ViewDataBinding {
    // Variables
    protected View.OnClickListener clickListener;
    protected AccountDeactivationViewModel termination;
    
    // Views
    public final Button submitButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final CheckTextView optionOne;
    public final CheckTextView optionTwo;
    public final CheckTextView optionThree;
    public final CheckTextView optionFour;
    public final CustomToolbar toolbar;
    
    /**
     * Parameter order must match the indexed casts of the bindings entries in
     * TerminationDetailBinding's constructor. Swapping two parameters of the same type would bind
     * the wrong views without any error.
     */
    protected TerminationFormBinding(Object bindingComponent, View root, int localFieldCount,
            Button submitButton, TextView firstLabel, TextView secondLabel, TextView thirdLabel, CheckTextView optionOne, CheckTextView optionTwo, CheckTextView optionThree, CheckTextView optionFour, CustomToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.toolbar = toolbar;
    }
    
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setTermination(AccountDeactivationViewModel termination);
}
