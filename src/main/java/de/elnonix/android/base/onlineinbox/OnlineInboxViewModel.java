/*
 * Exposes two values for the online inbox screen: whether the customer's inbox is active, and the
 * inbox terms document. Both are MediatorLiveData fed from repository streams wired up in the
 * constructor. Those sources are only observed while something observes the mediator. The customer
 * load also drives the inherited loading flag. loadInboxTerms asks the repository to activate the
 * inbox, writes the result into the same active flag, and then fetches the customer with a
 * callback that ignores the result.
 */
package de.elnonix.android.base.onlineinbox;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.apollographql.apollo.api.Error;

import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.apiclient.auth.Status;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

/**
 * ViewModel for the online inbox.
 *
 * @property repository [LocalCustomerRepository]
 */

public final class OnlineInboxViewModel extends ErrorViewModel {
    private final LocalCustomerRepository repository;

    /**
     * Holds the first public document named "inboxTerms", or null when there is no such document.
     */
    private final MediatorLiveData<Attachment> inboxTerms;

    /**
     * Carries the inbox-active flag, taken from the loaded customer's onlineInboxActive or from
     * the activation result.
     */
    private final MediatorLiveData<Boolean> loadingState;

    public OnlineInboxViewModel(LocalCustomerRepository repository) {
        this.repository = repository;
        this.loadingState = new MediatorLiveData<>();
        this.inboxTerms = new MediatorLiveData<>();
        // The loadCustomer(false) stream is only pulled while loadingState has an active observer.
        // setValue is used because mediator source callbacks run on the main thread.
        this.loadingState.addSource(repository.loadCustomer(false), response -> {
            Status status = response != null ? response.getStatus() : null;
            this.getLoading().setValue(status == Status.LOADING);
            if (status == Status.SUCCESS) {
                // Falls back to false when the customer or its inbox flag is missing
                boolean inboxActive = false;
                CustomerInfo customerInfo = (CustomerInfo) response.getData();
                if (customerInfo != null) {
                    Boolean onlineInboxActive = customerInfo.getOnlineInboxActive();
                    if (onlineInboxActive != null) {
                        inboxActive = onlineInboxActive;
                    }
                }
                this.loadingState.setValue(inboxActive);
            }
        });
        // Statuses other than SUCCESS leave the previous terms value in place.
        this.inboxTerms.addSource(repository.observePublicDocuments(), response -> {
            Status status = response != null ? response.getStatus() : null;
            if (status == Status.SUCCESS) {
                List<Attachment> documents = (List<Attachment>) response.getData();
                Attachment terms = null;
                if (documents != null) {
                    for (Attachment document : documents) {
                        // Matching is exact and case-sensitive, and a null name never matches. The
                        // loop stops at the first hit, so among duplicates the earliest document
                        // wins.
                        if (Objects.equals(document.getName(), "inboxTerms")) {
                            terms = document;
                            break;
                        }
                    }
                }

                this.inboxTerms.setValue(terms);
            }
        });
    }

    /**
     * Activates the online inbox and refreshes the customer on success.
     */
    public final void loadInboxTerms() {
        // This callback may run off the main thread, so every update inside it uses postValue.
        this.repository.activateInbox(new Function1<Resource<Boolean>, Unit>() {
            @Override
            public Unit invoke(Resource<Boolean> response) {
                getLoading().postValue(response.getStatus() == Status.LOADING);
                if (response.getHasErrors()) {
                    Error firstError = (Error) CollectionsKt.firstOrNull(response.getErrors());
                    // If errors are flagged but the error list is empty, the posted exception has
                    // a null message. Errors and status are checked independently, so a SUCCESS
                    // that also carries errors both reports the error and updates the flag.
                    getErrorEvent().postValue(new Exception(firstError != null ? firstError.message() : null));
                }

                switch (response.getStatus()) {
                    case SUCCESS:
                        // The activation result, possibly null, replaces whatever value the
                        // customer load had set.
                        loadingState.postValue(response.getData());
                        // Requests a fresh customer. LoadInboxTermsNoOp discards the response, so
                        // nothing here reacts to it.
                        repository.fetchCustomer(LoadInboxTermsNoOp.INSTANCE);
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The terms document of the online inbox, if available.
     */
    public final LiveData<Attachment> getInboxTerms() {
        return this.inboxTerms;

    }

    /**
     * Whether the online inbox is active for the customer.
     */
    public final LiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    /**
     * @return whether the user is logged in
     */
    public final boolean isTermsAccepted() {
        return this.repository.isLoggedIn();
    }
}
