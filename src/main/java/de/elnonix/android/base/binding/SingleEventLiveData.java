package de.elnonix.android.base.binding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

/**
 * LiveData whose observers receive each non-null value as a one-time event.
 */
public final class SingleEventLiveData<T> extends MutableLiveData<T> {

	// Delivers a non-null value to the observer once, then clears it.
	private static <T> void dispatchOnce(
			final Observer<? super T> observer,
			final SingleEventLiveData<T> liveData,
			final T data) {
		// Null values are never passed to the observer.
		if (data != null) {
			observer.onChanged(data);
			liveData.postValue(null);
		}
	}

	/**
	 * @param owner    The LifecycleOwner which controls the observer
	 * @param observer The observer that will receive the events
	 */
	@Override
	public void observe(
			final LifecycleOwner owner,
			final Observer<? super T> observer) {
		// Every observer is wrapped separately, so the null check applies to each one.
		super.observe(owner, data -> dispatchOnce(observer, this, data));
	}
}
