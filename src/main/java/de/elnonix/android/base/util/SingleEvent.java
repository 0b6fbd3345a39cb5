package de.elnonix.android.base.util;

/**
 * Not synchronized. A null content looks the same as an event that was already handled.
 */
public final class SingleEvent<T> {
    private boolean consumed;
    private final T content;

    public SingleEvent(T content) {
        this.content = content;
    }

    /** Returns the content on the first call only, null afterwards. */
    public T getContentIfNotHandled() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }
}
