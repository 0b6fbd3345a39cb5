/*
 * Turns the app-lock state held by LockStateRepository into boolean LiveData for the settings
 * layout. It offers three plain maps of the lock type and three mediators. The mediators recompute
 * whenever the lock type or the biometric availability emits, and they call the repository's
 * current getters instead of using the emitted value. Each update therefore combines both inputs
 * as they stand at that moment. resetBiometricState is the one method that acts on the repository:
 * it asks it to refresh availability, then posts the biometric flag directly.
 */
package de.elnonix.android.base.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.lockscreen.BiometricAvailability;
import de.elnonix.lockscreen.LockStateRepository;
import de.elnonix.lockscreen.LockType;

import kotlin.jvm.internal.Intrinsics;

public final class LockSettingsViewModel extends ErrorViewModel {
    private final LockStateRepository lockscreenManager;
    private final LiveData<Boolean> noLockType;
    private final LiveData<Boolean> pinLockType;
    private final LiveData<Boolean> pinLockMode;
    private final MediatorLiveData<Boolean> biometricEnabled;
    private final MediatorLiveData<Boolean> pinSetupAvailable;
    private final MediatorLiveData<Boolean> biometricSetupAvailable;

    public LockSettingsViewModel(LockStateRepository lockscreenManager) {
        super();
        Intrinsics.checkNotNullParameter(lockscreenManager, "lockscreenManager");
        this.lockscreenManager = lockscreenManager;
        LiveData<Boolean> noLock =
                Transformations.map(lockscreenManager.getLockTypeLiveData(), type -> type == LockType.NONE);
        Intrinsics.checkNotNullExpressionValue(noLock, "map(lockscreenManager.ge…LockscreenType.NONE\n    }");
        this.noLockType = noLock;
        LiveData<Boolean> pinLock =
                Transformations.map(lockscreenManager.getLockTypeLiveData(), type -> type == LockType.PIN_LOCK);
        Intrinsics.checkNotNullExpressionValue(pinLock, "map(lockscreenManager.ge…screenType.PIN_LOCK\n    }");
        this.pinLockType = pinLock;
        // pinLockMode uses the same predicate on the same source as pinLockType, so both emit the
        // same value for each lock type.
        LiveData<Boolean> pinMode =
                Transformations.map(lockscreenManager.getLockTypeLiveData(), type -> type == LockType.PIN_LOCK);
        Intrinsics.checkNotNullExpressionValue(pinMode, "map(lockscreenManager.ge…screenType.PIN_LOCK\n    }");
        this.pinLockMode = pinMode;
        // True only for BIOMETRIC. resetBiometricState also writes this value directly, which
        // updates it even while the mediator has no active observer and so is not listening to its
        // source.
        MediatorLiveData<Boolean> biometricEnabled = new MediatorLiveData<>();
        biometricEnabled.addSource(lockscreenManager.getLockTypeLiveData(),
                (Observer<LockType>) type -> updateBiometricEnabled(biometricEnabled));
        this.biometricEnabled = biometricEnabled;
        // True when biometrics are AVAILABLE and the type is not PIN_LOCK. For example, AVAILABLE
        // with BIOMETRIC gives true, AVAILABLE with PIN_LOCK gives false, and any other
        // availability gives false.
        final MediatorLiveData<Boolean> pinSetup = new MediatorLiveData<>();
        pinSetup.addSource(lockscreenManager.getAvailabilityLiveData(),
                (Observer<BiometricAvailability>) availability -> updatePinSetupAvailable(pinSetup));
        pinSetup.addSource(lockscreenManager.getLockTypeLiveData(),
                (Observer<LockType>) type -> updatePinSetupAvailable(pinSetup));
        this.pinSetupAvailable = pinSetup;
        // True only for NOT_ENROLLED together with NONE. Once any lock type is set it stays false,
        // whatever the availability.
        final MediatorLiveData<Boolean> biometricAvailable = new MediatorLiveData<>();
        biometricAvailable.addSource(lockscreenManager.getAvailabilityLiveData(),
                (Observer<BiometricAvailability>) availability -> updateBiometricSetupAvailable(biometricAvailable));
        biometricAvailable.addSource(lockscreenManager.getLockTypeLiveData(),
                (Observer<LockType>) type -> updateBiometricSetupAvailable(biometricAvailable));
        this.biometricSetupAvailable = biometricAvailable;
    }

    // Reads the current state from the manager rather than the emitted value.
    private void updatePinSetupAvailable(MediatorLiveData<Boolean> target) {
        BiometricAvailability availability = lockscreenManager.getBiometricAvailability();
        LockType type = lockscreenManager.getLockType();
        target.setValue(availability == BiometricAvailability.AVAILABLE && type != LockType.PIN_LOCK);
    }

    private void updateBiometricSetupAvailable(MediatorLiveData<Boolean> target) {
        BiometricAvailability availability = lockscreenManager.getBiometricAvailability();
        LockType type = lockscreenManager.getLockType();
        target.setValue(availability == BiometricAvailability.NOT_ENROLLED && type == LockType.NONE);
    }

    private void updateBiometricEnabled(MediatorLiveData<Boolean> target) {
        target.setValue(lockscreenManager.getLockType() == LockType.BIOMETRIC);
    }

    /**
     * Asks the repository to re-read availability, then posts the flag computed from the stored
     * lock type. postValue can be called from any thread, and the value reaches observers later on
     * the main thread.
     */
    public final void resetBiometricState() {
        this.lockscreenManager.refreshAvailability();
        this.biometricEnabled.postValue(lockscreenManager.getLockType() == LockType.BIOMETRIC);
    }

    public final LiveData<Boolean> getNoLockType() {
        return this.noLockType;
    }

    public final MediatorLiveData<Boolean> getPinSetupAvailable() {
        return this.pinSetupAvailable;
    }

    public final LiveData<Boolean> getPinLockMode() {
        return this.pinLockMode;
    }

    public final LiveData<Boolean> getPinLockType() {
        return this.pinLockType;
    }

    public final MediatorLiveData<Boolean> getBiometricSetupAvailable() {
        return this.biometricSetupAvailable;
    }

    public final MediatorLiveData<Boolean> getBiometricEnabled() {
        return this.biometricEnabled;
    }
}
