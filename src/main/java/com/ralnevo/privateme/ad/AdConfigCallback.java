/*
 * Stores the ad configuration fetched over HTTP with OkHttp. On a 200 reply it parses the body as
 * JSON and saves the HOME_APP, BOOST_BANNER and APPLIST_BANNER values into the ad data file
 * through DataManager. It then calls config.onConfigLoaded for any non-null response, even a
 * non-200 one or one whose JSON fails to parse. Every path ends by clearing config.loading.
 */
package com.ralnevo.privateme.ad;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.utils.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AdConfigCallback implements Callback {
    final AdConfig config;

    AdConfigCallback(AdConfig config) {
        this.config = config;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only clears the loading flag; onConfigLoaded is not called here.
        config.loading = false;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null) {
            if (response.code() == 200) {
                // string() reads the whole body and closes it, so this branch needs no explicit
                // close.
                final String resp = response.body().string();

                try {
                    final JSONObject json = new JSONObject(resp);
                    if (json != null) {
                        final DataManager prefs = DataManager.getInstance();

                        // optString falls back to "", so a key missing from the reply overwrites
                        // any stored value with an empty string.
                        prefs.putString(AdType.HOME_APP.toString(), json.optString(AdType.HOME_APP.toString(), ""), DataManager.DATA_FILES.FILE_AD);
                        prefs.putString(AdType.BOOST_BANNER.toString(), json.optString(AdType.BOOST_BANNER.toString(), ""), DataManager.DATA_FILES.FILE_AD);
                        prefs.putString(AdType.APPLIST_BANNER.toString(), json.optString(AdType.APPLIST_BANNER.toString(), ""), DataManager.DATA_FILES.FILE_AD);
                    } else {
                        Logger.warn("AdConfig", "Response is empty");
                    }
                } catch (JSONException e) {
                    Logger.warn("AdConfig", e.getLocalizedMessage());
                }
            } else {
                // A non-200 reply is closed unread, and the stored values are left as they were.
                response.close();
            }

            config.onConfigLoaded();
        }

        config.loading = false;
    }
}
