package com.ralnevo.http;

/**
 * What HttpFetcher reports about one request.
 */
public abstract class ResponseCallback {

    public void onSuccess(String content) {
    }

    public void onFailure(int code, String content) {
    }

    public void onNotModified() {
    }
}
