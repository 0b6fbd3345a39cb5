/*
 * Runs a contract termination request through LocalCustomerRepository and turns its callback into
 * LiveData for the screen. terminateContract marks work as in progress and passes a handler to
 * reserveTermination. That handler maps each Resource status: LOADING sets loading; ERROR clears
 * loading and passes the exception and errors to checkForException along with a new
 * ContractTerminationFailedException; SUCCESS clears loading and posts true to terminated. Feature
 * flags are read from the FeatureRepository in the constructor and exposed as is.
 */
package de.elnonix.android.base.account.termination;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.apiclient.api.model.error.ContractTerminationFailedException;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.feature.FeatureFlags;
import de.elnonix.android.base.feature.FeatureRepository;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class TerminateContractViewModel extends ErrorViewModel {

    private final LocalCustomerRepository repository;
    private final MutableLiveData<Boolean> inProgress;
    private final MutableLiveData<Boolean> terminated;
    private final MutableLiveData<String> errorMessage2;
    private final FeatureFlags featureFlags;

    @NotNull
    public final LiveData<String> getErrorMessage2() {
        return this.errorMessage2;
    }

    @NotNull
    public final FeatureFlags getFeatureFlags() {
        return this.featureFlags;
    }

    @NotNull
    public final LiveData<Boolean> getTerminated() {
        return this.terminated;
    }

    public final void terminateContract(@NotNull String productId) {
        // postValue lets these updates come from any thread, and LiveData delivers them to
        // observers on the main thread.
        this.inProgress.postValue(Boolean.TRUE);
        final class ContractTerminationHandler extends Lambda implements Function1 {

            ContractTerminationHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object response) {
                this.invoke((Resource) response);
                return Unit.INSTANCE;
            }

            /**
             * inProgress is cleared on every callback before the status is examined, including
             * LOADING.
             */
            public final void invoke(@NotNull Resource<Boolean> response) {
                inProgress.postValue(Boolean.FALSE);
                MutableLiveData liveData;
                switch (response.getStatus()) {
                    case LOADING:
                        liveData = getLoading();
                        break;
                    case ERROR:
                        getLoading().postValue(Boolean.FALSE);
                        checkForException(response.getException(), response.getErrors(), new ContractTerminationFailedException(null, 1, null));
                        return;
                    case SUCCESS:
                        getLoading().postValue(Boolean.FALSE);
                        liveData = terminated;
                        break;
                    // Any status not listed leaves everything except inProgress unchanged.
                    default:
                        return;
                }
                // Only LOADING and SUCCESS reach this line. For example, SUCCESS first posts false
                // to loading and then true to terminated.
                liveData.postValue(Boolean.TRUE);
            }
        }

        repository.reserveTermination(productId, new ContractTerminationHandler());
    }

    public TerminateContractViewModel(@NotNull LocalCustomerRepository repository, @NotNull FeatureRepository featureFlagHelper) {
        super();
        this.repository = repository;
        this.inProgress = new MutableLiveData<>();
        this.terminated = new MutableLiveData<>();
        this.errorMessage2 = new MutableLiveData<>();
        // Flags are read once here and kept for the life of this view model.
        this.featureFlags = featureFlagHelper.getConfig();
    }


}
