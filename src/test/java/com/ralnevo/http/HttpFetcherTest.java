package com.ralnevo.http;

import com.ralnevo.update.UpdateRequestWithToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {
    private HttpServer server;

    /** Records which outcome the fetch reported. */
    static class Recorder extends ResponseCallback {
        String outcome;

        @Override
        public void onSuccess(String content) {
            outcome = "success " + content;
        }

        @Override
        public void onFailure(int code, String content) {
            outcome = "failure " + code;
        }

        @Override
        public void onNotModified() {
            outcome = "not modified";
        }
    }

    static HttpHandler answer(final int code, final String body) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        };
    }

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update", answer(200, "{\"vc\":2}"));
        server.createContext("/same", answer(304, ""));
        server.createContext("/broken", answer(500, "oops"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String fetch(String path) {
        Recorder recorder = new Recorder();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        HttpFetcher.fetch(new UpdateRequestWithToken(url, "useless"), recorder);
        return recorder.outcome;
    }

    @Test
    public void reportsSuccessNotModifiedAndFailure() {
        assertEquals("success {\"vc\":2}", fetch("/update"));
        assertEquals("not modified", fetch("/same"));
        assertEquals("failure 500", fetch("/broken"));
        server.stop(0);
        assertEquals("failure -1", fetch("/update"));
    }
}
