/*
 * Thread body for one update check: it hands the request to HttpFetcher with a callback holding
 * this task, so the response reaches the same UpdateManager.
 */
package com.ralnevo.sdk;

import com.ralnevo.http.HttpFetcher;
import com.ralnevo.update.UpdateRequestWithToken;

class CheckTask implements Runnable {
    final UpdateManager manager;
    final UpdateRequestWithToken request;

    CheckTask(UpdateManager manager, UpdateRequestWithToken task) {
        this.manager = manager;
        this.request = task;
    }

    @Override
    public void run() {
        HttpFetcher.fetch(request, new UpdateRequestCallback(this));
    }
}
