package com.ralnevo.privateme.business.pstep;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.BundleCompat;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Hands out the binder of the floating ball ({@link PrivateStepImpl}) that lives in the app's main process;
 * {@link PStepClient} fetches it through {@link #fetchInterfaceBundle()}.
 */
public class PStepProvider extends ContentProvider {
    private static final String TAG = PStepProvider.class.getSimpleName();
    private static final String METHOD_FETCH_INTERFACE = "fetch_interface";

    static PrivateStepImpl impl;

    static Bundle fetchInterfaceBundle() {
        Context context = PrivateApp.getAppContext();
        try {
            return context.getContentResolver().call(
                    Uri.parse("content://" + context.getPackageName() + ".pstep"),
                    METHOD_FETCH_INTERFACE, null, null);
        } catch (Exception e) {
            Logger.error(TAG, "fetchInterfaceBundle, ex: %s", e.getMessage());
            return null;
        }
    }

    private static synchronized PrivateStepImpl getImpl(Context context) {
        if (impl == null) {
            impl = new PrivateStepImpl(context);
        }
        return impl;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_FETCH_INTERFACE.equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        BundleCompat.putBinder(bundle, "binder_interface", getImpl(getContext()));
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
