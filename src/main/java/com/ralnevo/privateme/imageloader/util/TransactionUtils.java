package com.ralnevo.privateme.imageloader.util;

import android.support.v4.app.FragmentTransaction;

import java.io.Closeable;
import java.io.IOException;

public class TransactionUtils {

    /**
     * Commits even after the activity saved its state (the change may then be lost).
     */
    public static void commitSafely(FragmentTransaction transaction) {
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
