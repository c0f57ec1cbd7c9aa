package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.helper.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class TrackerCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Logger.warn("AdManager", "tracker failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.close();
    }
}
