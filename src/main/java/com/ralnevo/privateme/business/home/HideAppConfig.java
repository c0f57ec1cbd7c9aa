/*
 * Reads the bundled text asset "hide_apps" line by line into two static string lists, split by a
 * marker line, and hands them out through two lazy getters. Either getter fills both lists in a
 * single read.
 */
package com.ralnevo.privateme.business.home;

import android.content.res.AssetManager;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.imageloader.util.TransactionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HideAppConfig {

    private static List<String> hideAppList = new ArrayList<>();
    private static List<String> browserList = new ArrayList<>();

    public static List<String> getHideAppList() {
        // An empty list triggers a reload, so an asset with an empty section is read again on
        // every call.
        if (hideAppList.isEmpty()) {
            loadLists();
        }
        return hideAppList;
    }

    public static List<String> getBrowserList() {
        if (browserList.isEmpty()) {
            loadLists();
        }
        return browserList;
    }

    // Lines after the "__browser_list__" marker go to the browser list, the ones before to the hide list.
    private static void loadLists() {
        AssetManager assetManager = PrivateApp.getInstance().getAssets();
        BufferedReader reader = null;
        try {
            List<String> listHide = new ArrayList<>();
            List<String> listBrowser = new ArrayList<>();
            InputStream input = assetManager.open("hide_apps");
            reader = new BufferedReader(new InputStreamReader(
                    input));
            String line;
            boolean browserSection = false;
            // Example: the lines a, b, __browser_list__, c give the hide list [a, b] and the
            // browser list [c]; the marker line goes into neither list.
            while ((line = reader.readLine()) != null) {
                if (line.equals("__browser_list__")) {
                    browserSection = true;
                    continue;
                }
                if (browserSection) {
                    listBrowser.add(line);
                } else {
                    listHide.add(line);
                }
            }
            // The lines are copied in only after the whole file has been read, so an IOException
            // leaves the cached lists as they were.
            hideAppList.clear();
            hideAppList.addAll(listHide);
            browserList.clear();
            browserList.addAll(listBrowser);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            TransactionUtils.closeQuietly(reader);
        }
    }
}
