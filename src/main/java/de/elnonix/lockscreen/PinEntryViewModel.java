/*
 * Drives a two-step PIN setup: digits are collected until pinLength is reached, then the same
 * number must be entered again. A match stores the PIN, lock type and try counters in
 * LockScreenPrefs and posts true; a mismatch posts false and restarts at ENTER. State changes go
 * through postValue, and each key press reads the current LiveData values.
 */
package de.elnonix.lockscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class PinEntryViewModel {

  private final int pinLength;
  private final int maxTries;
  private final LockScreenPrefs prefs;

  private String firstEntry;

  private final MutableLiveData<String> enteredCode;

  public final LiveData<String> getEnteredCodeLiveData() {
    return enteredCode;
  }

  public enum PinEntryStep {
    ENTER, REPEAT
  }

  private final MutableLiveData<PinEntryStep> step;

  public final LiveData<PinEntryStep> getStepLiveData() {
    return step;
  }

  private final MutableLiveData<Boolean> result;

  public final LiveData<Boolean> getResultLiveData() {
    return result;
  }

  public PinEntryViewModel(int pinLength, int maxTries, LockScreenPrefs prefs) {
    this.pinLength = pinLength;
    this.maxTries = maxTries;
    this.prefs = prefs;
    firstEntry = "";
    enteredCode = new MutableLiveData<>();
    enteredCode.setValue("");
    step = new MutableLiveData<>();
    step.setValue(PinEntryStep.ENTER);
    result = new MutableLiveData<>();
  }

  /**
   * keyValue -1 deletes the last digit; other values are appended as decimal text while the code
   * is shorter than pinLength. With pinLength 4, pressing 1, 2, 3, 4 stores firstEntry "1234",
   * clears the display and switches to REPEAT.
   */
  public final void onDigitPressed(int keyValue) {
    PinEntryStep currentStep = getStepLiveData().getValue();
    if (currentStep == null) {
      return;
    }
    switch (currentStep) {
      case ENTER: {
        String code = getEnteredCodeLiveData().getValue();
        if (code == null) {
          code = "";
        }
        String result = code;
        if (keyValue == -1) {
          if (!code.isEmpty()) result = code.substring(0, code.length() - 1);
        } else {
          if (code.length() < pinLength) result += keyValue;
        }
        if (result.length() == pinLength) {
          firstEntry = result;
          result = "";
          step.postValue(PinEntryStep.REPEAT);
        }
        enteredCode.postValue(result);
        break;
      }
      case REPEAT: {
        String code = getEnteredCodeLiveData().getValue();
        if (code == null) {
          code = "";
        }
        String result = code;
        if (keyValue == -1) {
          if (!code.isEmpty()) result = code.substring(0, code.length() - 1);
        } else {
          if (code.length() < pinLength) result += keyValue;
        }
        if (result.length() == pinLength) {
          if (result.equals(firstEntry)) {
            // On a match the full code stays posted, since the method returns before any clear,
            // and the remaining tries restart at maxTries.
            enteredCode.postValue(result);
            prefs.setLockType(LockType.PIN_LOCK.ordinal());
            prefs.setLockCode(firstEntry);
            prefs.setMaxTries(maxTries);
            prefs.setTries(maxTries);
            this.result.postValue(Boolean.TRUE);
            return;
          }
          this.result.postValue(Boolean.FALSE);
          // A mismatch discards both entries, so the user starts over at ENTER.
          reset();
          return;
        }
        enteredCode.postValue(result);
        break;
      }
      default:
        break;
    }
  }

  public final void reset() {
    firstEntry = "";
    enteredCode.postValue("");
    step.postValue(PinEntryStep.ENTER);
  }
}
