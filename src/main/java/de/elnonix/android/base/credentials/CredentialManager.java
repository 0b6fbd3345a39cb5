/*
 * Wraps a play-services credentials client, tied to one Activity, for reading and storing an
 * email-and-password sign-in. requestCredentials and saveCredentials each start an asynchronous
 * task, and onCredentialRetrieved or onCredentialSaved handles its completion. When a task fails
 * with a resolvable error of status 6, the handler starts the resolution flow on the activity. It
 * uses request code 55 for retrieval and 77 for saving, so the activity's result handling can tell
 * which flow has returned.
 */
package de.elnonix.android.base.credentials;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CredentialManager {
    public static final Companion Companion = new Companion(null);
    private final Activity activity;
    private final CredentialsClient credentialsClient;

    public CredentialManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // The client is built once with forceEnableSaveDialog and reused for both the request and
        // the save calls.
        CredentialsClient client = Credentials.getClient(activity, new CredentialsOptions.Builder().forceEnableSaveDialog().build());
        this.credentialsClient = client;
    }

    /**
     * Static handler called from the completion lambda in requestCredentials, with the manager
     * passed in explicitly.
     */
    private static final void onCredentialRetrieved(Function2 onSuccess, CredentialManager credentialManager, Task task) {
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter(credentialManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        String str = null;
        // On success the id and the password are read from the response separately. Each is null
        // when the response or its credential is missing, and onSuccess receives both as they are.
        if (task.isSuccessful()) {
            CredentialRequestResponse result = (CredentialRequestResponse) task.getResult();
            Credential credential;
            String id;
            if (result != null && (credential = result.getCredential()) != null) {
                id = credential.getId();
            } else {
                id = null;
            }
            CredentialRequestResponse credentialRequestResponse = (CredentialRequestResponse) task.getResult();
            if (credentialRequestResponse != null) {
                Credential storedCredential = credentialRequestResponse.getCredential();
                if (storedCredential != null) {
                    str = storedCredential.getPassword();
                }
            }
            onSuccess.invoke(id, str);
            return;
        }
        // onSuccess is not called on any failure. Only a resolvable error with status 6 leads
        // further, by starting the resolution; every other error ends here.
        Exception exception = task.getException();
        if (exception instanceof ResolvableApiException) {
            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
            // 6 = resolution required
            if (resolvableApiException.getStatusCode() == 6) {
                try {
                    resolvableApiException.startResolutionForResult(credentialManager.activity, 55);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to launch the resolution intent is rethrown as an unchecked
                    // exception, whereas onCredentialSaved swallows the same exception.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static final void onCredentialSaved(Function0 onSuccessOrUnresolvable, CredentialManager credentialManager, Task task) {
        Intrinsics.checkNotNullParameter(onSuccessOrUnresolvable, "$onSuccessOrUnresolvable");
        Intrinsics.checkNotNullParameter(credentialManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // The callback runs on success, on any error that cannot be resolved, and when launching
        // the resolution fails. It is skipped only when the resolution has actually started.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if ((exception instanceof ResolvableApiException) && ((ResolvableApiException) exception).getStatusCode() == 6) {
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(credentialManager.activity, 77);
                    // Returning here leaves the outcome to the activity's result for request code
                    // 77.
                    return;
                } catch (IntentSender.SendIntentException e) {
                }
            }
        }
        onSuccessOrUnresolvable.invoke();
    }

    public final void requestCredentials(Function2<? super String, ? super String, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // Requests password credentials as well as accounts of the given type. The lambda captures
        // onSuccess and this for the static handler.
        CredentialRequest build = new CredentialRequest.Builder().setPasswordLoginSupported(true).setAccountTypes("https://accounts.google.com").build();
        this.credentialsClient.request(build).addOnCompleteListener(task -> onCredentialRetrieved(onSuccess, this, task));
    }

    public final void saveCredentials(String email, String password, Function0<Unit> onSuccessOrUnresolvable) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(onSuccessOrUnresolvable, "onSuccessOrUnresolvable");
        // The email becomes the credential id, which onCredentialRetrieved later passes as the
        // first value.
        Credential build = new Credential.Builder(email).setPassword(password).build();
        this.credentialsClient.save(build).addOnCompleteListener(task -> onCredentialSaved(onSuccessOrUnresolvable, this, task));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
