/*
 * Wizard page with a single text field. Each edit is stored as the form's house number and at once
 * advances the view model to its next step; pressing Done submits instead. It offers no
 * suggestions and ignores list selections. It keeps a cache of looked-up child views that is
 * cleared with the view, and it hides the address info text each time it resumes.
 */
package de.elnonix.android.base.account.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StreetFragment extends AddressWizardFragment {

    @Override
    public int getTitleRes() {
        return ResourceIds.address_step_title;
    }

    @Override
    public String getBillingPageName() {
        return "user_billingaddress_3";
    }

    @Override
    public String getResidentialPageName() {
        return "user_address_3";
    }

    /**
     * Leaves the suggestion list unbound; only the parameters are null-checked.
     */
    @Override
    public void bindSuggestions(EditText editText, AddressListAdapter adapter) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
    }

    /**
     * Action id 6 is EditorInfo.IME_ACTION_DONE, and returning true consumes it. Any other action
     * returns false and is left to default handling.
     */
    private static final boolean onEditorAction(StreetFragment this$0, TextView view, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean handled = false;

        if (actionId == 6 /* DONE */) {
            this$0.getAddressViewModel().onSubmit();
            handled = true;
        }
        return handled;
    }

    @Override
    public void configureInput(EditText editText, AddressListAdapter adapter) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        editText.setOnEditorActionListener((view, actionId, keyEvent) -> onEditorAction(this, view, actionId, keyEvent));

        editText.setHint(ResourceIds.address_input_hint);

        // Runs after every change, including each typed character, so setHouseNumber and
        // onNextStep are called once per edit, not once per finished entry.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable mutable) {
                if (mutable != null) {
                    String name = mutable.toString();

                    if (name != null) {
                        getAddressViewModel().getAddressForm().setHouseNumber(name);
                        getAddressViewModel().onNextStep();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Selections are ignored; only the argument is null-checked.
     */
    @Override
    public void onAddressSelected(String item) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    /**
     * Maps ids to child views of the current fragment view; cleared in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns null while the fragment has no view or the id is not found. Misses are not cached,
     * so they are searched again on later calls.
     */
    @Override
    public View getCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(Integer.valueOf(id));

        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(id);
                if (view != null) {
                    viewCache.put(Integer.valueOf(id), view);
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Clearing here stops the cache from returning views from a destroyed hierarchy once the view
     * is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * 8 is View.GONE. The info text is hidden on every resume, after the base class's onResume has
     * run.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getCachedView(ViewResIds.address_info_text)).setVisibility(8 /* GONE */);
    }
}
