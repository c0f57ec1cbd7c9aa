package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.helper.utils.Logger;

/**
 * <br>ClassName:   {@link AdItem}
 * <br>Description: a house ad: the banner's default image or a promoted tool icon.
 * Types: 0 facebook, 1 share, 2 promoted app.
 */
public class AdItem {
    private final int type;
    private int image;
    private int iconRes;
    private String title;

    public AdItem(int type, int image) {
        this.type = type;
        this.image = image;
    }

    public AdItem(int type, int iconRes, String title) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getImage() {
        return image;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void onClick(AdHost adHost) {
        Logger.debug("AdItem", "onClick %s", this);
    }

    @Override
    public String toString() {
        return String.format("[type: %d, image: %d, icon: %d, title: %s]", type, image, iconRes, title);
    }
}
