/*
 * Narrows the weak holder to activities and adds no behaviour.
 */
package com.aldevio.avid.library.inmobi.h;

import android.app.Activity;

public class b extends a<Activity> {

    public b(Activity referent) {
        super(referent);
    }
}
