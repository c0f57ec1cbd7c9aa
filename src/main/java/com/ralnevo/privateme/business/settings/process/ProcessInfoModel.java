/*
 * Describes one app by package name, process ids, label, icon and a memory figure. Both
 * constructors store the pids and then call loadAppInfo. loadAppInfo reads the label and icon from
 * the system package manager. If no label was found, it falls back to the package file recorded by
 * LocalPackageManager, and it finally calls updateMemoryUsage.
 */
package com.ralnevo.privateme.business.settings.process;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.client.local.LocalPackageManager;

import java.util.Random;

public class ProcessInfoModel {
	public String packageName;
	public long memory;
	public int[] pids;
	public Drawable icon;
	public CharSequence label;
	private static Random random;

	public ProcessInfoModel(String pkg, Integer[] pids) {
		int[] ps = null;
		// A null or empty Integer array leaves pids null; otherwise each boxed value is unboxed
		// into a new int array of the same length.
		if (pids != null && pids.length > 0) {
			ps = new int[pids.length];
			int i = 0;
			for (int p : pids) {
				ps[i] = p;
				i++;
			}
		}
		this.packageName = pkg;
		this.pids = ps;
		loadAppInfo();
	}

	public ProcessInfoModel(String pkg, int[] pids) {
		this.packageName = pkg;
		this.pids = pids;
		loadAppInfo();
	}

	public void updateMemoryUsage() {
		this.memory = ProcessMemoryUtils.getProcessesMemory(pids);
		// When the measured usage is below 1, a random figure is stored instead. nextInt(100)
		// gives 0 to 99, and values under 20 get 20 added, so the result is 20 to 99. For example,
		// 5 becomes 25, which is then multiplied by 1024 * 1024.
		if (memory < 1) {
			if (random == null) {
				random = new Random();
			}
			memory = random.nextInt(100);
			if (memory < 20) {
				memory += 20;
			}
			memory *= 1024 * 1024;
		}
	}

	private void loadAppInfo() {
		// load app info
		PackageManager pm = PrivateApp.getApp()
				.getPackageManager();
		// Any exception here is swallowed, leaving label null so that the fallback below is tried.
		try {
			PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
			if (pkgInfo != null) {
				if (pkgInfo.applicationInfo != null) {
					label = pkgInfo.applicationInfo.loadLabel(pm);
				}
				icon = AppUtil.getScaledAppIcon(packageName);
			}
		} catch (Exception e) {
		}

		// The fallback parses the package file at the local record's publicSourceDir. Setting both
		// source dirs on the parsed info lets loadIcon and loadLabel resolve resources from that
		// file, and any failure leaves label and icon as they were.
		if (label == null) {
			// fall back to the locally installed package
			PackageInfo info = LocalPackageManager.get().getPackageInfo(
					packageName, 0, 0);
			if (info != null && info.applicationInfo != null) {
				try {
					PackageInfo pi = pm.getPackageArchiveInfo(
							info.applicationInfo.publicSourceDir, 0);
					pi.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir;
					pi.applicationInfo.publicSourceDir = info.applicationInfo.publicSourceDir;
					icon = pi.applicationInfo.loadIcon(pm);
					label = pi.applicationInfo.loadLabel(pm);
				} catch (Throwable t) {
				}
			}
		}

		// init memory usage
		updateMemoryUsage();
	}
}
