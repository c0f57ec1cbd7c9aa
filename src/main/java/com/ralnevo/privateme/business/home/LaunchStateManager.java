/*
 * A single shared instance remembers the package being launched and broadcasts that launch's
 * outcome under one action. It also keeps a per-package crash record, stored as a JSON object in
 * one LocalPrefs string. markCrashStarted writes 1 only for a package with no entry, and
 * markCrashed writes 2 only over an existing entry. consumeCrashFlag turns 1 into 0 and reports
 * true once, and clearCrashRecord deletes the entry. Each of these reads, edits and rewrites the
 * whole JSON string.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.text.TextUtils;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.local.LocalPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchStateManager {

	/**
	 * Every broadcast below sends whatever this holds when it is called, which is null until
	 * setLaunchingPackage has run.
	 */
	private String launchingPackage;
	private static LaunchStateManager INSTANCE = new LaunchStateManager();
	
	public static LaunchStateManager getInstance(){
		return INSTANCE;
	}
	
	public void setLaunchingPackage(String packageName) {
		launchingPackage = packageName;
	}
	
	public boolean isLaunchingPackage(String packageName) {
		// If either name is empty or unset, the answer is no match, so two empty names never
		// compare equal.
		if(TextUtils.isEmpty(launchingPackage) || TextUtils.isEmpty(packageName)) {
			return false;
		}
		return packageName.equals(launchingPackage);
	}
	
	public void sendLaunchSuccess() {
		Intent intent = new Intent("com.ralnevo.cloneit.LAUNCH_HIDE_APP");
		intent.putExtra("launch_extra", "launch_app_suc");
		intent.putExtra("package_name", launchingPackage);
		PrivateApp.getApp().sendBroadcast(intent);

		LocalPrefs lp = LocalPrefs.getInstance();
		// Before the rating prompt has been shown, successes count toward
		// key_launch_app_success_record. After it has been shown, they count toward
		// key_launch_success_new, but only while the rating was not clicked and key_version_rating
		// is below 1. Example: shown, not clicked, version rating 0, counter 4 becomes 5.
		if (!lp.getBoolean("key_show_rating")) {
			int successRecord = lp.getInt("key_launch_app_success_record");
			lp.putInt("key_launch_app_success_record",  successRecord + 1);
		} else {
			if(!lp.getBoolean("key_click_rating")) {
				int versionRating = lp.getInt("key_version_rating");
				if(1 > versionRating) {
					int successNew = lp.getInt("key_launch_success_new");
					lp.putInt("key_launch_success_new", successNew+1);
				}
			}
		}
	}
	
	public void sendLaunchFail() {
		Intent intent = new Intent("com.ralnevo.cloneit.LAUNCH_HIDE_APP");
		intent.putExtra("launch_extra", "launch_app_fail");
		intent.putExtra("package_name", launchingPackage);
		PrivateApp.getApp().sendBroadcast(intent);
	}
	
	public void sendProcessDeathFail() {
		Intent intent = new Intent("com.ralnevo.cloneit.LAUNCH_HIDE_APP");
		intent.putExtra("launch_extra", "launch_app_proc_dea_fail");
		intent.putExtra("package_name", launchingPackage);
		
		PrivateApp.getApp().sendBroadcast(intent);
	}

	public void markCrashed(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		String json = LocalPrefs.getInstance().getString("key_launch_app_crash_record");
		try {
			JSONObject obj;
			if (TextUtils.isEmpty(json)) {
				obj = new JSONObject();
			} else {
				obj = new JSONObject(json);
			}
			// isNull is true for a missing key as well as for JSON null, so a package that was
			// never marked started keeps no record.
			if (obj.isNull(packageName)) {
				return; // only update an existing record
			}
			obj.put(packageName, 2);
			LocalPrefs.getInstance().putString("key_launch_app_crash_record", obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void markCrashStarted(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		String json = LocalPrefs.getInstance().getString("key_launch_app_crash_record");
		try {
			JSONObject obj;
			if (TextUtils.isEmpty(json)) {
				obj = new JSONObject();
			} else {
				obj = new JSONObject(json);
			}
			// Only the first start is recorded, so an existing 0, 1 or 2 stays as it is.
			if (!obj.isNull(packageName)) {
				return;
			}
			obj.put(packageName, 1);
			LocalPrefs.getInstance().putString("key_launch_app_crash_record", obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void clearCrashRecord(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		String json = LocalPrefs.getInstance().getString("key_launch_app_crash_record");
		try {
			if (TextUtils.isEmpty(json)) {
				return;
			} else {
				JSONObject obj = new JSONObject(json);
				if(!obj.isNull(packageName)) {
					obj.remove(packageName);
				}
				// The string is rewritten even when the package had no entry.
				LocalPrefs.getInstance().putString("key_launch_app_crash_record",
						obj.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return true if the record of the package is still in the started state (1),
	 *         which is then reset to 0; false otherwise
	 */
	public boolean consumeCrashFlag(String packageName) {
		boolean toShow = false;
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		String json = LocalPrefs.getInstance().getString("key_launch_app_crash_record");
		if (TextUtils.isEmpty(json)) {
			return false;
		}
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.isNull(packageName)) {
				return false;
			}
			// optInt gives 0 for a value that cannot be read as a number, so such an entry never
			// counts as started.
			int state = obj.optInt(packageName);
			if(state == 1) {
				toShow = true;
			}
			if (toShow) {
				obj.put(packageName, 0);
				LocalPrefs.getInstance().putString("key_launch_app_crash_record", obj.toString());
			}
		} catch (JSONException e) {
			// Unparseable stored JSON is logged, and the method returns false.
			e.printStackTrace();
		}
		return toShow;
	}
}
