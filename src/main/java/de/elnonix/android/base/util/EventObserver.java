/*
 * Delivers each LiveData event's content to the callback only on its first read. Null events, null
 * content and already consumed events are dropped. The consumed flag lives in the event, so two
 * observers of one event never both receive it.
 */
package de.elnonix.android.base.util;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventObserver<T> implements Observer<SingleEvent<T>> {
    private final Function1<? super T, Unit> callback;

    public EventObserver(Function1<? super T, Unit> onChangedCallback) {
        callback = onChangedCallback;
    }

    @Override
    public void onChanged(SingleEvent<T> value) {
        if (value != null) {
            T content = value.getContentIfNotHandled();
            if (content != null) {
                callback.invoke(content);
            }
        }
    }
}
