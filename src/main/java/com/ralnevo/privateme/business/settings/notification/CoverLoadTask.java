/*
 * Background job that builds the cover icon list. It puts the app's default notification icon
 * first, then one icon per file in the "cover" asset folder, and marks the entry matching the
 * stored cover icon name as selected. It runs through TaskExecutor.execute and finishes by posting
 * CoverDataReadyTask to the main handler, which reads icons. The list is only filled before that
 * post.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.client.local.LocalAppStateManager;
import com.ralnevo.privateme.helper.utils.BitmapUtils;
import com.ralnevo.privateme.helper.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;

final class CoverLoadTask implements Runnable {
    final CoverSettingActivity activity;
    final ArrayList<CoverIcon> icons = new ArrayList<>();

    CoverLoadTask(CoverSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocalAppStateManager localAppStateManger = LocalAppStateManager.getInstance();

        // This is the stored cover icon name. The default icon is matched by the app's package
        // name, and asset icons by their file name.
        String coverIcon = localAppStateManger.getCoverIcon(null, 0);
        String packageName = activity.getPackageName();
        Resources resources = PrivateApp.getInstance().getResources();
        CoverIcon defaultIcon = new CoverIcon();
        Drawable drawable = resources.getDrawable(R.mipmap.noti_default_icon);
        // Only a BitmapDrawable yields a bitmap, so in any other case the default icon is left out
        // of the list.
        if (drawable instanceof BitmapDrawable) {
            defaultIcon.name = packageName;
            defaultIcon.bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (packageName.equals(coverIcon)) {
                defaultIcon.selected = true;
                activity.selectedIcon = defaultIcon;
            }
            icons.add(defaultIcon);
        }

        AssetManager assetManager = activity.getAssets();
        try {
            String[] files = assetManager.list("cover");
            for (String fileName : files) {
                String filePath = "cover/" + fileName;
                Logger.log("CoverSettingActivity", "loadData file path: %s", filePath);
                CoverIcon icon = new CoverIcon();
                icon.bitmap = BitmapUtils.fromAsset(activity, filePath);
                icon.name = fileName;
                if (coverIcon.equals(icon.name)) {
                    icon.selected = true;
                    activity.selectedIcon = icon;
                }
                icons.add(icon);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posting to the main handler moves the adapter update onto the UI thread.
        TaskExecutor.getMainHandler().post(new CoverDataReadyTask(this));
    }
}
