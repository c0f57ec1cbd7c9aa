package com.ralnevo.privateme.business;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralnevo.privateme.PrivateApp;

/**
 * An app as the lists show it: package, apk, label and icon (loaded on first use).
 */
public class AppModel implements Parcelable {

    public String packageName;
    public String apkPath;
    public ApplicationInfo appInfo;
    public int userId;

    public boolean isSuggested;
    public String suggestReason;
    public boolean hasSuggestReason;
    public boolean needsReplacement;
    public boolean selected;
    public boolean unsupported;

    private String label;
    private Drawable icon;

    public AppModel(PackageInfo info) {
        if (info != null) {
            packageName = info.packageName;
            setAppInfo(info.applicationInfo);
        }
    }

    private void setAppInfo(ApplicationInfo ai) {
        appInfo = ai;
        if (ai != null) {
            apkPath = ai.publicSourceDir;
        }
    }

    public String getLabel() {
        if (label == null) {
            if (appInfo == null) {
                return packageName;
            }
            label = appInfo.loadLabel(PrivateApp.getInstance().getPackageManager()).toString();
        }
        return label;
    }

    /**
     * The app's icon, or null when there is no application info to load it from.
     */
    public Drawable getIcon() {
        if (icon == null && appInfo != null) {
            icon = appInfo.loadIcon(PrivateApp.getInstance().getPackageManager());
        }
        return icon;
    }

    /**
     * Loads the icon now (off the UI thread), so that the list binds it at once.
     */
    public void prepareIcon() {
        getIcon();
    }

    /**
     * Reads label and icon from an apk archive; its application info already points at the file.
     */
    public static void loadArchiveInfo(Context context, AppModel model, PackageInfo info) {
        if (model == null || info == null || info.applicationInfo == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        model.label = info.applicationInfo.loadLabel(pm).toString();
        model.icon = info.applicationInfo.loadIcon(pm);
    }

    @Override
    public String toString() {
        return "AppModel{" + packageName + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(appInfo, flags);
        dest.writeInt(userId);
        dest.writeString(suggestReason);
        dest.writeBooleanArray(new boolean[] {isSuggested, hasSuggestReason, needsReplacement, selected, unsupported});
    }

    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel in) {
            AppModel model = new AppModel(null);
            model.packageName = in.readString();
            model.setAppInfo(in.readParcelable(ApplicationInfo.class.getClassLoader()));
            model.userId = in.readInt();
            model.suggestReason = in.readString();
            boolean[] flags = new boolean[5];
            in.readBooleanArray(flags);
            model.isSuggested = flags[0];
            model.hasSuggestReason = flags[1];
            model.needsReplacement = flags[2];
            model.selected = flags[3];
            model.unsupported = flags[4];
            return model;
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };
}
