/*
 * Drives a script in a weakly held web view by building call strings and sending them through b_2.
 * Video events that arrive before readiness are queued and replayed once k() finds the view ready.
 * The deferred ready event goes out only after both readiness and f().
 */
package com.aldevio.avid.library.inmobi.session.internal.a;

import android.text.TextUtils;
import android.webkit.WebView;

import com.aldevio.avid.library.inmobi.b_2;
import com.aldevio.avid.library.inmobi.session.internal.h;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Passes session state and video events to the script running in a web view.
 */
public class b {

    private a e;

    private final h a;
    private boolean b;
    private final ArrayList<c> f = new ArrayList<>();
    private boolean d;
    private com.aldevio.avid.library.inmobi.h.c<WebView> c;

    public b(h session) {
        this.a = session;
        this.c = new com.aldevio.avid.library.inmobi.h.c<>(null);
    }

    /**
     * Does nothing while no view is held. The context is sent on every pass, but queued events and
     * the listener follow only when ready.
     */
    private void k() {
        WebView view = c.a();
        if (view != null) {
            b = b_2.c(view);
            o();
            if (b) {
                m();
                q();
                p();
            }
        }
    }

    private void l(String script) {
        b_2.d(c.a(), script);
    }

    /**
     * Whichever comes second, readiness in k() or f(), triggers the publish.
     */
    private void m() {
        if ( a() && d) {
            l("publishReadyEventForDeferredAdSession()");
        }
    }

    /**
     * Null data gives only the quoted name, e.g. publishVideoEvent("start"); otherwise the JSON
     * follows as a second argument.
     */
    private void n(String event, JSONObject data){
        String strData = null;
        if ( data != null) {
            strData = data.toString();
        }
        StringBuilder dataBuilder = new StringBuilder();
        if (TextUtils.isEmpty(strData)) {
            dataBuilder.append("publishVideoEvent(")
                    .append(JSONObject.quote(event))
                    .append(")");
        } else {
            dataBuilder.append("publishVideoEvent(")
                    .append(JSONObject.quote(event))
                    .append(",")
                    .append(strData)
                    .append(")");
        }
        l(dataBuilder.toString());
    }

    private void o() {
        StringBuilder builder = new StringBuilder();

        builder
                .append("setAvidAdSessionContext(")
                .append(a.b().toString())
                .append(")");

        l(builder.toString());
    }

    private void p() {
        if ( e != null) {
            e.a();
        }
    }

    /**
     * Replays in arrival order, then empties the queue so a later ready pass does not resend
     * anything.
     */
    private void q() {
        for (c event : f) {
            n(event.a(), event.b());
        }
        f.clear();
    }

    public boolean a() {
        return b;
    }

    public void b(a listener) {
        this.e = listener;
    }

    public void c() {
        k();
    }

    /**
     * Uses reference comparison, so passing the same view again is a no-op. A new view, including
     * null, clears readiness before k() checks it again.
     */
    public void d(WebView webView) {
        if ( this.c.a() != webView) {
            this.c.b(webView);
            b = false;
            k();
        }
    }

    public void e() {
        d(null);
    }

    public void f() {
        d = true;
        m();
    }

    /**
     * The argument is inserted unquoted, unlike h(), so it must already be valid script text.
     */
    public void g(String event) {
        StringBuilder builder = new StringBuilder();

        builder.append("setNativeViewState(")
                .append(event)
                .append(")");

        l(builder.toString());
    }

    public void h(String state) {
        StringBuilder builder = new StringBuilder();
        builder.append("setAppState(")
                .append(JSONObject.quote(state))
                .append(")");
        l(builder.toString());
    }

    public void i(String event, JSONObject data) {
        if ( !a()) {
            f.add(new c(1, event, data));
        } else {
            n(event, data);
        }
    }

    public void j(String event) {
        b_2.f(c.a(), event);
    }


}
