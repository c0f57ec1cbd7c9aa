package com.ralnevo.privateme.ad;

import com.inmobi.ads.InMobiNative;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>ClassName:   {@link AdData}
 * <br>Description: the content of a loaded native ad (InMobi's native JSON template).
 */
public class AdData {
    String clickUrl;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String actionText;
    private String impressionTracker;
    private String clickTracker;

    public AdData(InMobiNative ad) {
        try {
            JSONObject json = new JSONObject(String.valueOf(ad.getAdContent()));
            title = json.optString("title");
            description = json.optString("description");
            actionText = json.optString("cta");
            clickUrl = json.optString("landingURL");
            impressionTracker = json.optString("impressionTracker");
            clickTracker = json.optString("clickTracker");
            JSONObject icon = json.optJSONObject("icon");
            iconUrl = icon == null ? null : icon.optString("url");
            JSONObject image = json.optJSONObject("screenshots");
            imageUrl = image == null ? null : image.optString("url");
        } catch (JSONException e) {
            // no content: an empty ad
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public String getImpressionTracker() {
        return impressionTracker;
    }

    public String getClickTracker() {
        return clickTracker;
    }

    @Override
    public String toString() {
        return String.format("[title: %s, icon: %s, image: %s]", title, iconUrl, imageUrl);
    }
}
