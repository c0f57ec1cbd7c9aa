// Stand-in for the aldevio (AVID ad verification) library class com.aldevio.avid.library.inmobi.session.internal.h:
// an ad session whose context is passed to the verification script. Nothing in the app uses it.
package com.aldevio.avid.library.inmobi.session.internal;

import org.json.JSONObject;

public class h {
    /** The session context as JSON. */
    public JSONObject b() {
        return new JSONObject();
    }
}
