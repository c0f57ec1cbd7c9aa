package com.ralnevo.update;

/**
 * A request to the update server: the URL to get and the token that goes with it.
 */
public class UpdateRequestWithToken {
    private final String url;
    private final String token;

    public UpdateRequestWithToken(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
