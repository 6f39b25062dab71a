/*
 * Holds a plain strong reference, the counterpart of a WeakReference, so a listener stays alive
 * for as long as a bridge keeps it.
 */
package com.calredor.anyconnectsdk;

public class StrongReference<T> {
    private final T referent;

    public StrongReference(T referent) {
        this.referent = referent;
    }

    public T get() {
        return referent;
    }
}
