/*
 * Holds an event's type, name and optional JSON payload while it waits to be replayed; only the
 * name and payload can be read back.
 */
package com.aldevio.avid.library.inmobi.session.internal.a;

import org.json.JSONObject;

/**
 * A video event queued until the bridge is ready.
 */
public class c {

    private int a;
    private JSONObject c;
    private String b;

    public c() {
        super();
    }

    public c(int eventType, String name, JSONObject data) {
        this.a = eventType;
        this.b = name;
        this.c = data;
    }

    public String a() {
        return b;
    }

    public JSONObject b() {
        return c;
    }
}
