/*
 * Picks an app store package and uses it to open store detail pages. getDefaultMarket uses the
 * stored "default_market" if it is still installed. Otherwise it takes the first candidate from
 * queryMarketApps, which asks the package manager for activities that handle a market details URI
 * and orders them. launchMarket sends a VIEW intent to that store, either directly or through
 * LoadingActivity. cloneDefaultMarket installs the store into ClientManager when it is on the
 * device but not yet in the client.
 */
package com.ralnevo.privateme.business.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.PackageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketHelper {

	/**
	 * launchMarket always starts these stores directly, never through the loading screen.
	 */
	private static final String[] MARKET_PACKAGES = new String[] { "com.android.vending", "com.xiaomi.market", "com.xiaomi.gamecenter" };
	private static final String[] EMPTY_STRINGS = new String[0];

	public static String getDefaultMarket() {
		String packageName = LocalPrefs.getInstance().getString("default_market");
		// A fallback result is not written back to prefs, so each call without a valid stored
		// value runs the query again.
		if (TextUtils.isEmpty(packageName) || !PackageHelper.isInstalled(PrivateApp.getApp(), packageName)) {
			List<AppModel> apps = queryMarketApps(PrivateApp.getApp());
			if (apps != null && !apps.isEmpty()) {
				packageName = apps.get(0).packageName;
			} else {
				return null;
			}
		}
		return packageName;
	}
	public static void preload() {
		// Runs the lookup once ahead of time and discards the result.
		getDefaultMarket();
	}

	public static void launchMarket(String packageName) {
		final String market = getDefaultMarket();
		boolean isMarketInstalled = PackageHelper.isInstalled(PrivateApp.getApp(), market);
		boolean haveMarketInClient = ClientManager.getInstance().isAppInstalled(market);

		Intent myintent = new Intent();
		Uri uri = Uri.parse("market://details?id=" + packageName);
		myintent.setAction("android.intent.action.VIEW");
		myintent.setData(uri);
		myintent.setPackage(market);
		myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
			

		// Only a store outside MARKET_PACKAGES that exists both on the device and inside
		// ClientManager goes through LoadingActivity, with the overlay in STATE_LOADING. Every
		// other case starts the intent as a normal activity.
		if (!MarketHelper.isMarketPackage(market) && isMarketInstalled && haveMarketInClient) {
			// launch the cloned market through the loading screen
			PackageInfo info = null;
			try {
				info = PrivateApp.getApp().getPackageManager().getPackageInfo(
						market, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			AppModel aModel = new AppModel(info);
			String launchTip = PrivateApp.getApp().getString(R.string.app_search_launch_tip, aModel.getLabel(), "");
			LoadingActivity.startWithIntent(PrivateApp.getApp(), aModel, myintent, 0,
					launchTip, AppLaunchOverlay.STATE_LOADING);
		} else {
			try {
				PrivateApp.getApp().startActivity(myintent);
				// notifyLaunched runs only when startActivity returned without throwing.
				HomeManager.getInstance().notifyLaunched();
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Exact-match linear search, so null never matches because equals(null) is false.
	 */
	public static boolean isMarketPackage(String marketPackage) {
		boolean result = false;
		for (String item : MARKET_PACKAGES) {
			if (item.equals(marketPackage)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static void cloneDefaultMarket() {
		String defaultMarket = getDefaultMarket();
		if (TextUtils.isEmpty(defaultMarket)) {
			return;
		}
		// Returns early for the first two MARKET_PACKAGES names. The test is String.contains on
		// the constant, so any substring of those names matches too.
		if (("com.android.vending".contains(defaultMarket)) || ("com.xiaomi.market".contains(defaultMarket))) {
			return;
		} else {
			boolean haveMarketInClient = ClientManager.getInstance().isAppInstalled(defaultMarket);
			boolean isMarketInstalled = PackageHelper.isInstalled(PrivateApp.getApp(), defaultMarket);
			// There is nothing to do if the store is already in the client, or if it is missing
			// from the device and so cannot be copied.
			if (haveMarketInClient && isMarketInstalled) {
				return;
			}

			if (!isMarketInstalled) {
				return;
			}
			ApplicationInfo info = null;
			try {
				info = PrivateApp.getApp().getPackageManager().getApplicationInfo(defaultMarket, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Hands ClientManager the installed APK path from publicSourceDir.
			ClientManager.getInstance().installApp(info.publicSourceDir, 162);
		}
	}


	/**
	 * query apps with query-intent
	 */
	private static List<AppModel> queryMarketApps(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The id is only a sample; any store that can show a details page resolves this intent.
		intent.setData(android.net.Uri.parse("market://details?id=facebook"));
		List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
		if (activities == null) {
			activities = new ArrayList<ResolveInfo>();
		}
		List<AppModel> apps = new ArrayList<AppModel>();
		// Example order: if this package is installed and the query returns storeA and then the
		// Play Store, the list goes [this], then [this, storeA], then [Play Store, this, storeA].
		if (PackageHelper.isInstalled(context, "com.sec.android.app.samsungapps")) {
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", 0);
				apps.add(0, new AppModel(pi));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		for (ResolveInfo activity : activities) {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(activity.activityInfo.packageName, 0);
				// The third MARKET_PACKAGES entry is never offered as a candidate.
				if (info != null && !"com.xiaomi.gamecenter".equals(info.packageName)) {
					if ("com.android.vending".contains(info.packageName)) {
						// Putting it at the front makes it the default; the continue keeps it from
						// being added again at the end.
						apps.add(0, new AppModel(info));
						continue;
					} else if ("com.mobile.indiapp".contains(info.packageName) && Arrays.asList(EMPTY_STRINGS).contains("9YMSRWhd")) {
						apps.add(0, new AppModel(info));
					}
					apps.add(new AppModel(info));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return apps;
	}

}
