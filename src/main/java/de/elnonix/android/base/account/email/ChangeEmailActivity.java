/*
 * Shows the screen for changing e-mail addresses. It inflates a data-bound layout, gives the
 * lazily created ChangeEmailViewModel to the binding as email handler, and turns view-model events
 * and icon taps into DialogHelper dialogs. Six status icons, three for the contact e-mail and
 * three for the billing e-mail, each open a dialog for the active, open or error state. Only the
 * open-state dialogs can start a resend, through the view model's submit methods. Three success
 * events from the view model each show a message containing the string they carry. Every dialog
 * attaches to the cached main layout view, so the layout must be inflated before any of them runs.
 */
package de.elnonix.android.base.account.email;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.util.DialogHelper;
import de.elnonix.android.base.util.EventObserver;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.binding.EmailFormBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import j.b.b.e.b_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangeEmailActivity extends BaseActivity {

    /**
     * Keyed by view id and filled only by findCachedViewById. It holds strong references to the
     * found views for as long as the activity lives.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Holds the view model behind a Kotlin Lazy and is read only through getAppComponent. The
     * first read creates the instance, and later reads return that same instance.
     */
    private final Lazy viewModel;

    public ChangeEmailActivity() {
        super();
        Function0<j.b.b.e.a> parameters = b_2.a();
        viewModel = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(ChangeEmailViewModel.class), null, null, null, parameters);
    }

    /**
     * Bound as the layout's click listener in onCreate. It delegates to onBackPressed so the
     * on-screen back control behaves like the system back key.
     */
    private static final void onBackClick(ChangeEmailActivity this$0, View it) {
        this$0.onBackPressed();
    }

    /**
     * Attaches the six status-icon handlers, and the null checks skip any icon missing from the
     * current layout instead of throwing. It calls findViewById directly, so these lookups do not
     * fill viewCache, and it must run after setContentView or every lookup returns null.
     */
    private void bindClickListeners() {
        ImageView imageView = (ImageView) findViewById(ViewResIds.username_active_icon);
        if (imageView != null) {
            imageView.setOnClickListener(it -> onActiveUsernameClick(this, it));
        }
        ImageView imageView1 = (ImageView) findViewById(ViewResIds.username_open_icon);
        if (imageView1 != null) {
            imageView1.setOnClickListener(it -> onOpenUsernameClick(this, it)
            );
        }
        ImageView imageView2 = (ImageView) findViewById(ViewResIds.username_error_icon);
        if (imageView2 != null) {
            imageView2.setOnClickListener(it -> onErrorUsernameClick(this, it)
            );
        }
        ImageView imageView3 = (ImageView) findViewById(ViewResIds.contact_active_icon);
        if (imageView3 != null) {
            imageView3.setOnClickListener(it -> onActiveContactClick(this, it)
            );
        }
        ImageView imageView4 = (ImageView) findViewById(ViewResIds.contact_open_icon);
        if (imageView4 != null) {
            imageView4.setOnClickListener(it -> onOpenContactClick(this, it)
            );
        }
        ImageView imageView5 = (ImageView) findViewById(ViewResIds.contact_error_icon);
        if (imageView5 != null) {
            imageView5.setOnClickListener(it -> onErrorContactClick(this, it)
            );
        }
    }

    /**
     * Active state for the contact e-mail. String.format would render a null argument as the word
     * null, so a missing value is replaced by an empty string before it fills the subline.
     */
    private static final void onActiveUsernameClick(ChangeEmailActivity this$0, View it) {
        String s1 = this$0.getAppComponent().getContactEmail().getValue();
        String value;
        if (s1 == null) {
            value = "";
        } else {
            value = s1;
        }
        DialogHelper dialogHelper = DialogHelper.instance;
        ConstraintLayout mainView = (ConstraintLayout) this$0.findCachedViewById(ViewResIds.change_email_main_layout);
        String string = this$0.getString(ResourceIds.email_state_active_headline);
        String string1 = this$0.getString(ResourceIds.email_state_active_subline);
        String s2 = String.format(string1, Arrays.copyOf(new Object[]{value}, 1));
        dialogHelper.showMessageDialog(mainView, string, s2);
    }

    /**
     * Open state for the contact e-mail. Unlike the active case, the value comes from
     * getContactEmailValue with no null fallback. The confirm dialog offers resend and dismiss
     * labels, and submitContactEmail runs only when the callback receives true, so dismissing
     * changes nothing.
     */
    private static final void onOpenUsernameClick(ChangeEmailActivity this$0, View it) {
        String value = this$0.getAppComponent().getContactEmailValue();
        DialogHelper dialogHelper = DialogHelper.instance;
        ConstraintLayout mainView = (ConstraintLayout) this$0.findCachedViewById(ViewResIds.change_email_main_layout);
        String string = this$0.getString(ResourceIds.email_state_open_headline);
        String string1 = this$0.getString(ResourceIds.email_state_open_subline);
        String s1 = String.format(string1, Arrays.copyOf(new Object[]{value}, 1));
        String string2 = this$0.getString(ResourceIds.email_state_resend_link);
        String string3 = this$0.getString(ResourceIds.email_state_link_dismiss);
        // Captured for the anonymous callback, which runs after this method has returned.
        final ChangeEmailActivity activity = this$0;
        dialogHelper.showConfirmDialog(mainView, string, s1, string2, string3, new Function1<Boolean, Unit>() {
            public void onConfirm(boolean confirmed) {
                if (confirmed) {
                    activity.getAppComponent().submitContactEmail();
                }
            }

            // Adapts the Kotlin function type to onConfirm; the returned Unit is required by
            // Function1 and carries no result.
            @Override
            public Unit invoke(Boolean confirmed) {
                onConfirm(confirmed);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Error state for the contact e-mail: it only informs, showing the address in the subline, and
     * starts no view-model action.
     */
    private static final void onErrorUsernameClick(ChangeEmailActivity this$0, View it) {
        String value = this$0.getAppComponent().getContactEmailValue();
        DialogHelper dialogHelper = DialogHelper.instance;
        ConstraintLayout mainView = (ConstraintLayout) this$0.findCachedViewById(ViewResIds.change_email_main_layout);
        String string = this$0.getString(ResourceIds.email_state_error_headline);
        String string1 = this$0.getString(ResourceIds.email_state_error_subline);
        String s1 = String.format(string1, Arrays.copyOf(new Object[]{value}, 1));
        dialogHelper.showMessageDialog(mainView, string, s1);
    }

    /**
     * Same as the active contact-e-mail case but reads the billing e-mail; a null value again
     * becomes an empty string.
     */
    private static final void onActiveContactClick(ChangeEmailActivity this$0, View it) {
        String s1 = this$0.getAppComponent().getBillingEmail().getValue();
        String value;
        if (s1 == null) {
            value = "";
        } else {
            value = s1;
        }
        DialogHelper dialogHelper = DialogHelper.instance;
        ConstraintLayout mainView = (ConstraintLayout) this$0.findCachedViewById(ViewResIds.change_email_main_layout);
        String string = this$0.getString(ResourceIds.email_state_active_headline);
        String string1 = this$0.getString(ResourceIds.email_state_active_subline);
        String s2 = String.format(string1, Arrays.copyOf(new Object[]{value}, 1));
        dialogHelper.showMessageDialog(mainView, string, s2);
    }

    /**
     * Billing counterpart of the open state: confirming calls submitBillingEmail, and dismissing
     * leaves the view model untouched.
     */
    private static final void onOpenContactClick(ChangeEmailActivity this$0, View it) {
        String value = this$0.getAppComponent().getBillingEmailValue();
        DialogHelper dialogHelper = DialogHelper.instance;
        ConstraintLayout mainView = (ConstraintLayout) this$0.findCachedViewById(ViewResIds.change_email_main_layout);
        String string = this$0.getString(ResourceIds.email_state_open_headline);
        String string1 = this$0.getString(ResourceIds.email_state_open_subline);
        String s1 = String.format(string1, Arrays.copyOf(new Object[]{value}, 1));
        String string2 = this$0.getString(ResourceIds.email_state_resend_link);
        String string3 = this$0.getString(ResourceIds.email_state_link_dismiss);
        final ChangeEmailActivity activity = this$0;
        dialogHelper.showConfirmDialog(mainView, string, s1, string2, string3, new Function1<Boolean, Unit>() {
            public void onConfirm(boolean confirmed) {
                if (confirmed) {
                    activity.getAppComponent().submitBillingEmail();
                }
            }

            @Override
            public Unit invoke(Boolean confirmed) {
                onConfirm(confirmed);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Billing counterpart of the error state; it shows a message only.
     */
    private static final void onErrorContactClick(ChangeEmailActivity this$0, View it) {
        String value = this$0.getAppComponent().getBillingEmailValue();
        DialogHelper dialogHelper = DialogHelper.instance;
        ConstraintLayout mainView = (ConstraintLayout) this$0.findCachedViewById(ViewResIds.change_email_main_layout);
        String string = this$0.getString(ResourceIds.email_state_error_headline);
        String string1 = this$0.getString(ResourceIds.email_state_error_subline);
        String s1 = String.format(string1, Arrays.copyOf(new Object[]{value}, 1));
        dialogHelper.showMessageDialog(mainView, string, s1);
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int i) {
        // Misses are not stored, so an id absent from the layout is searched again on every call,
        // and a view added later under that id can still be found.
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public ChangeEmailViewModel getAppComponent() {
        return (ChangeEmailViewModel) viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and makes it the content view. The cast below assumes the layout's
        // generated binding is an EmailFormBinding and throws ClassCastException otherwise.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_change_email);
        EmailFormBinding emailBinding = (EmailFormBinding) binding;
        // The layout's expressions use the view model as email handler. Setting the lifecycle
        // owner below lets the binding observe LiveData and update the views only while this
        // activity is at least started.
        emailBinding.setEmailHandler(getAppComponent());
        emailBinding.setClickListener(view -> onBackClick(this, view));
        emailBinding.setLifecycleOwner(this);
        final ChangeEmailActivity activity = this;
        // Registers the main layout with the base class only after inflation; any earlier call
        // would get null and cache nothing.
        setMainView((ConstraintLayout) findCachedViewById(ViewResIds.change_email_main_layout));
        // Each observer wraps its callback in EventObserver, and each callback fills a success
        // subline with the string the event delivers.
        getAppComponent().getLoginEvent().observe(this, new EventObserver<>(new Function1<String, Unit>() {
            // Login event: shows the username success headline and subline.
            public void onSuccess(String it) {
                DialogHelper dialogHelper = DialogHelper.instance;
                ConstraintLayout mainView = (ConstraintLayout) activity.findCachedViewById(ViewResIds.change_email_main_layout);
                String string = activity.getString(ResourceIds.email_username_success_headline);
                String string1 = activity.getString(ResourceIds.email_username_success_subline);
                String s1 = String.format(string1, Arrays.copyOf(new Object[]{it}, 1));
                dialogHelper.showMessageDialog(mainView, string, s1);
            }

            @Override
            public Unit invoke(String it) {
                onSuccess(it);
                return Unit.INSTANCE;
            }
        }));
        // Contact event: same pattern with the contact success texts.
        getAppComponent().getContactEvent().observe(this, new EventObserver<>(new Function1<String, Unit>() {
            public void onSuccess(String it) {
                DialogHelper dialogHelper = DialogHelper.instance;
                ConstraintLayout mainView = (ConstraintLayout) activity.findCachedViewById(ViewResIds.change_email_main_layout);
                String string = activity.getString(ResourceIds.email_contact_success_headline);
                String string1 = activity.getString(ResourceIds.email_contact_success_subline);
                String s1 = String.format(string1, Arrays.copyOf(new Object[]{it}, 1));
                dialogHelper.showMessageDialog(mainView, string, s1);
            }

            @Override
            public Unit invoke(String it) {
                onSuccess(it);
                return Unit.INSTANCE;
            }
        }));
        // Billing event, observed through getBillingEventLive: shows the invoice success texts.
        getAppComponent().getBillingEventLive().observe(this, new EventObserver<>(new Function1<String, Unit>() {
            public void onSuccess(String it) {
                DialogHelper dialogHelper = DialogHelper.instance;
                ConstraintLayout mainView = (ConstraintLayout) activity.findCachedViewById(ViewResIds.change_email_main_layout);
                String string = activity.getString(ResourceIds.email_invoice_success_headline);
                String string1 = activity.getString(ResourceIds.email_invoice_success_subline);
                String s1 = String.format(string1, Arrays.copyOf(new Object[]{it}, 1));
                dialogHelper.showMessageDialog(mainView, string, s1);
            }

            @Override
            public Unit invoke(String it) {
                onSuccess(it);
                return Unit.INSTANCE;
            }
        }));
        // Runs after setContentView because bindClickListeners uses findViewById on the inflated
        // layout.
        bindClickListeners();
        // mask 3: both flags take their default values
        getAppComponent().loadData(true, false);
    }
}
