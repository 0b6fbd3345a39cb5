/*
 * Hosts a password-change form with three fields: old, new and confirm. On every edit and on
 * submit it reads all three fields from the views and hands them to a view model reached through
 * getAppComponent. Edits call validateInputs and the submit button calls checkInputs. Results come
 * back through two observed streams: a submit-result event shows a success toast and closes the
 * screen, and state updates for the GENERAL field show their message as a toast. Views are looked
 * up through findViewCached, which memoizes findViewById results in viewCache6, and onCreate wires
 * the binding, listeners and observers.
 */
package de.elnonix.android.base.account.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.binding.PasswordFormBinding;
import de.elnonix.android.base.util.EventObserver;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChangePasswordActivity extends BaseActivity {

    /**
     * Shared factory for the launch Intent; its constructor ignores its argument, so null is
     * passed.
     */
    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * Holds the view model lazily; it is read only through getAppComponent, and once initialized
     * the Lazy keeps returning the same instance.
     */
    private final Lazy viewModel;
    /**
     * Maps view id to View for findViewCached; lookups that return null are not stored, so those
     * ids are searched again on the next call.
     */
    @NotNull
    public Map<Integer, View> viewCache6 = new LinkedHashMap<>();

    /**
     * Only sets up the view model holder; the value is read later through getAppComponent, after
     * onCreate has set the content view.
     */
    public ChangePasswordActivity() {
        Function0<j.b.b.e.a> parameters = b_2.a();
        viewModel = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), null, null, null, parameters);
    }

    /**
     * Back action of the form; it behaves the same as the system back key.
     */
    private static final void onBackClick(ChangePasswordActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Reads the current text of the three fields at click time, in the order old, new, confirm,
     * and passes them to checkInputs; each cast assumes the id resolves to an EditText in the
     * current layout.
     */
    private static final void onSubmitClick(ChangePasswordActivity activity, View view) {
        activity.getAppComponent()
                .checkInputs(((EditText) activity.findViewCached(ViewResIds.old_pw_et)).getText().toString(),
                ((EditText) activity.findViewCached(ViewResIds.new_pw_et)).getText().toString(),
                ((EditText) activity.findViewCached(ViewResIds.confirm_pw_et)).getText().toString());
    }

    /**
     * Only states tagged GENERAL are shown here, as a toast; this observer does nothing for states
     * tagged with any other field.
     */
    private static final void onStateChanged(ChangePasswordActivity activity, ChangePasswordViewModel.ChangePasswordState state) {
        if (state.getField() == ChangePasswordViewModel.PasswordField.GENERAL) {
            activity.showToast(state.getMessage());
        }
    }

    /**
     * Returns the lazily created view model; the first call creates it and later calls return the
     * same object.
     */
    @Override
    public ChangePasswordViewModel getAppComponent() {
        return (ChangePasswordViewModel) viewModel.getValue();
    }

    /**
     * Returns the cached view for id, or looks it up and caches it when found; an id with no view
     * in the current layout returns null and leaves the map unchanged.
     */
    @Nullable
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache6;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Attaches one watcher to each of the three fields. Each watcher ignores which field changed
     * and re-reads all three, so validateInputs always gets the full current triple. For example,
     * with old "x" and new "ab", typing "a" into confirm calls validateInputs("x", "ab", "a").
     */
    private final void watchInputFields() {
        ((EditText) this.findViewCached(ViewResIds.old_pw_et)).addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
            }

            // Runs after the edit is applied, so getText already holds the changed text.
            public void afterTextChanged(@Nullable Editable editable) {
                ChangePasswordViewModel viewModel = ChangePasswordActivity.this.getAppComponent();
                EditText oldField = (EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.old_pw_et);
                String oldPassword = oldField.getText().toString();
                EditText newField = (EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.new_pw_et);
                String newPassword = newField.getText().toString();
                String confirmPassword = ((EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.confirm_pw_et)).getText().toString();
                viewModel.validateInputs(oldPassword, newPassword, confirmPassword);
            }
        });
        ((EditText) this.findViewCached(ViewResIds.new_pw_et)).addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
            }

            public void afterTextChanged(@Nullable Editable editable) {
                ChangePasswordViewModel viewModel = ChangePasswordActivity.this.getAppComponent();
                EditText oldField = (EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.old_pw_et);
                String oldPassword = oldField.getText().toString();
                EditText newField = (EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.new_pw_et);
                String newPassword = newField.getText().toString();
                String confirmPassword = ((EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.confirm_pw_et)).getText().toString();
                viewModel.validateInputs(oldPassword, newPassword, confirmPassword);
            }
        });
        ((EditText) this.findViewCached(ViewResIds.confirm_pw_et)).addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
            }

            public void afterTextChanged(@Nullable Editable editable) {
                ChangePasswordViewModel viewModel = ChangePasswordActivity.this.getAppComponent();
                EditText oldField = (EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.old_pw_et);
                String oldPassword = oldField.getText().toString();
                EditText newField = (EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.new_pw_et);
                String newPassword = newField.getText().toString();
                String confirmPassword = ((EditText) ChangePasswordActivity.this.findViewCached(ViewResIds.confirm_pw_et)).getText().toString();
                viewModel.validateInputs(oldPassword, newPassword, confirmPassword);
            }
        });
    }

    /**
     * Order matters: the content view and binding must exist before watchInputFields and
     * findViewCached run, since both look up views of this layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_change_password);
        PasswordFormBinding formBinding = (PasswordFormBinding) binding;
        // In this binding the primary click listener is the back action and the next click
        // listener is the submit action.
        formBinding.setPrimaryClickListener(view -> onBackClick(this, view));
        formBinding.setNextClickListener(view -> onSubmitClick(this, view));
        formBinding.setViewModel(this.getAppComponent());
        // Lets the layout's bound expressions follow the view model's LiveData for as long as this
        // activity is alive.
        formBinding.setLifecycleOwner(this);
        this.setMainView(this.findViewById(ViewResIds.content_layout));
        this.watchInputFields();
        // Handles one submit-result event: whatever Boolean arrives, it shows the success toast
        // and finishes the activity, so the flag's value does not change the outcome.
        final class PasswordChangedObserver extends Lambda implements Function1 {

            PasswordChangedObserver() {
                super(1);
            }

            public final void onPasswordChanged(boolean changed) {
                Activity activity = ChangePasswordActivity.this;
                Toast.makeText(activity, activity.getString(ResourceIds.change_password_success), Toast.LENGTH_LONG).show();
                ChangePasswordActivity.this.finish();
            }

            @Override
            public Object invoke(Object value) {
                onPasswordChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        this.getAppComponent().getSubmitResult().observe(this, new EventObserver(new PasswordChangedObserver()));
        this.getAppComponent().getState().observe(this, state -> onStateChanged(this, state));
        ((TextView) this.findViewCached(ViewResIds.initial_focus_view)).requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from another screen records the view again and not
        // just the first display.
        this.getPreferenceStore().logScreenView("user_password", "user_password");
    }

    /**
     * Builds the explicit Intent that starts this activity; callers reach it through the static
     * factory field.
     */
    public static final class IntentFactory {

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Intent invoke(@NotNull Context context) {
            return new Intent(context, ChangePasswordActivity.class);
        }

    }
}
