package com.ralnevo.http;

import com.ralnevo.update.UpdateRequestWithToken;
import com.ralnevo.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gets a request's URL on the calling thread and reports the answer to the callback.
 */
public class HttpFetcher {
    private static final String TAG = "HttpFetcher";
    private static final int TIMEOUT_MS = 15000;

    public static void fetch(UpdateRequestWithToken request, ResponseCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                callback.onNotModified();
            } else if (code == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(read(conn.getInputStream()));
            } else {
                callback.onFailure(code, read(conn.getErrorStream()));
            }
        } catch (IOException e) {
            Logger.error(TAG, "fetch " + request.getUrl() + " failed: " + e);
            callback.onFailure(-1, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
