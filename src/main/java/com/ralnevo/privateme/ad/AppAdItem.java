/*
 * Ad item that promotes an app by its package name. Clicking it runs the base click handling
 * first, then opens the app's store page. Its icon and label come from a fixed match against three
 * package names.
 */
package com.ralnevo.privateme.ad;

import android.content.res.Resources;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.util.AppUtil;

/**
 * <br>ClassName:   {@link AppAdItem}
 * <br>Description: recommendation for some promoted apps.
 */
public class AppAdItem extends AdItem {
    private String packageName;

    AppAdItem(int type, int image, String pkgName) {
        super(type, image);
        packageName = pkgName;
    }

    AppAdItem(int type, String pkgName) {
        // Icon and label are looked up from the package. An unmatched package gives icon -1 and
        // the label "Unkown".
        super(type, getPackageIconRes(pkgName), getPackageLabel(pkgName));
        packageName = pkgName;
    }

    @Override
    public void onClick(AdHost adHost) {
        super.onClick(adHost);
        AppUtil.openInStore(packageName);
    }

    @Override
    public String toString() {
        return String.format("[pkg: %s, super: %s]", packageName, super.toString());
    }

    /**
     * Compares with equals on the literal, so a null package falls through to -1 like any unknown
     * one.
     */
    static int getPackageIconRes(String pkgName) {
        if ("com.arcapps.t".equals(pkgName)) {
            return R.mipmap.ic_launcher_applock;
        } else if ("com.ralnevo.privateme".equals(pkgName)) {
            return R.mipmap.ic_launcher_privateme;
        } else if ("com.arcapps.i".equals(pkgName)) {
            return R.mipmap.default_ad_wifi_icon;
        }
        return -1;
    }

    static String getPackageLabel(String pkgName) {
        // Reads strings through the application instance, so PrivateApp must already be created.
        Resources res = PrivateApp.getInstance().getResources();
        if ("com.arcapps.t".equals(pkgName)) {
            return res.getString(R.string.applock);
        } else if ("com.ralnevo.privateme".equals(pkgName)) {
            return res.getString(R.string.privateme);
        } else if ("com.arcapps.i".equals(pkgName)) {
            return res.getString(R.string.power_wifi);
        }
        return "Unkown";
    }
}
