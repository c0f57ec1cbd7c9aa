package com.ralnevo.privateme.helper.proto;

/**
 * Outcome of installing an app into the clone registry.
 */
public class InstallResult {
    public boolean success;
    public String packageName;
    public String error;

    public InstallResult(boolean success, String packageName, String error) {
        this.success = success;
        this.packageName = packageName;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "InstallResult{success: " + success + ", pkg: " + packageName + ", error: " + error + "}";
    }
}
