/*
 * Supplies icon colours and a capped copy of a static app list. A colour cached in LocalPrefs
 * under a key built from the package name is returned when nonzero. Otherwise the default colour
 * is returned and, for bitmap icons, a PaletteColorRunnable is queued on TaskExecutor.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.client.local.LocalPrefs;

import java.util.ArrayList;
import java.util.List;

public class AppColorUtils {

    private static List<AppModel> appModels = new ArrayList<>();
    private static int defaultIconColor = Color.parseColor("#0e9eff");

    /**
     * Copies at most size entries from the front into a new list, so callers can change the result
     * without touching the shared list; e.g. size 3 with 5 models yields the first 3.
     */
    public static List<AppModel> getTopApps(int size) {
        List<AppModel> tmp = new ArrayList<>();
        if (appModels.size() > size) {
            tmp.addAll(appModels.subList(0, size));
        } else {
            tmp.addAll(appModels);
        }
        return tmp;
    }

    public static int getIconColor(AppModel appModel) {
        String key = iconColorKey(appModel.packageName);
        int iconColor = LocalPrefs.getInstance().getInt(key);
        // A stored 0 counts as absent, so the default is returned at once while any background
        // task runs.
        if (iconColor == 0) {
            iconColor = defaultIconColor;
            Drawable drawable = appModel.getIcon();
            if (drawable instanceof BitmapDrawable) {
                TaskExecutor.execute(new PaletteColorRunnable(drawable, appModel));
            }
        }
        return iconColor;
    }

    static String iconColorKey(String pkgName) {
        return pkgName + "iconColor";
    }
}
