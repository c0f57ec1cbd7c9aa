/*
 * Narrows the weak holder to views and adds no behaviour.
 */
package com.aldevio.avid.library.inmobi.h;

import android.view.View;

public class c<T extends View> extends a<T> {

    public c(T referent) {
        super(referent);
    }
}
