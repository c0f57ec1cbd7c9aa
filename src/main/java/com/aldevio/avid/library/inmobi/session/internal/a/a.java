package com.aldevio.avid.library.inmobi.session.internal.a;

/**
 * Notified once the bridge is ready.
 */
public interface a {
    void a();
}
