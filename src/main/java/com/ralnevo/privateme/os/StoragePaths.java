package com.ralnevo.privateme.os;

import com.ralnevo.privateme.PrivateApp;

import java.io.File;

public class StoragePaths {

    /**
     * Where apks are copied for the system installer: the app's external files, readable by it.
     */
    public static File getApkDir() {
        File dir = PrivateApp.getInstance().getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(PrivateApp.getInstance().getFilesDir(), "apk");
        }
        dir.mkdirs();
        return dir;
    }
}
