/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package de.elnonix.android.base.view;

public interface ValueCallback<T> {
    void onValueReceived(T value);
}
