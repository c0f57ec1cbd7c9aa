/*
 * Keeps a per-package boolean in LocalPrefs under the key "boost_white_" plus the package name.
 * Both accessors build that key through toPrefKey.
 */
package com.ralnevo.privateme.business.settings.process;

import com.ralnevo.privateme.client.local.LocalPrefs;

public class BoostWhiteListPrefs {
	public static boolean isWhiteListed(String pkgName) {
		String key = toPrefKey(pkgName);
		return LocalPrefs.get().getBoolean(key);
	}

	public static void setWhiteListed(String pkgName, boolean inList) {
		String key = toPrefKey(pkgName);
		LocalPrefs.get().putBoolean(key, inList);
	}

	private static String toPrefKey(String pkgName) {
		return "boost_white_" + pkgName;
	}
}
