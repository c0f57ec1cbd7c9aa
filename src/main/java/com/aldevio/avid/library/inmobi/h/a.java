/*
 * Keeps a value through a weak reference, so holding it does not keep the value alive; a collected
 * or null referent never matches in d.
 */
package com.aldevio.avid.library.inmobi.h;

import java.lang.ref.WeakReference;

/**
 * Holds its referent through a weak reference.
 */
public class a<T> {

    private WeakReference<T> a;

    public a(T referent) {
        a = new WeakReference<>(referent);
    }

    public T a() {
        return a.get();
    }

    public void b(T referent) {
        this.a = new WeakReference<>(referent);
    }

    public boolean c() {
        return a() == null;
    }

    /**
     * Equality runs on the live referent's own equals, so a null argument or a collected referent
     * gives false.
     */
    public boolean d(Object object) {
        T thisObject = a();
        return(thisObject != null && object != null && thisObject.equals(object));
    }
}
