/*
 * Static helpers that read memory figures from ActivityManager and /proc/meminfo and format byte
 * counts as short strings.
 */
package com.ralnevo.privateme.business.settings.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.ralnevo.privateme.PrivateApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessMemoryUtils {

	// cached memory
	private static long cachedTotalMemory = -1;

	public static long getProcessesMemory(int[] pids) {
		long result = 0;
		if (pids != null) {
			ActivityManager am = (ActivityManager) PrivateApp.getApp()
					.getSystemService(Context.ACTIVITY_SERVICE);
			Debug.MemoryInfo[] processMemoryInfo = am.getProcessMemoryInfo(pids);
			if (processMemoryInfo != null) {
				for (Debug.MemoryInfo p : processMemoryInfo) {
					result += p.getTotalPss();
				}
			}
		}
		// getTotalPss reports kilobytes, so the sum is scaled to bytes; null pids give 0.
		return result * 1024;
	}

	public static long getAvailableMemory() {
		ActivityManager am = (ActivityManager) PrivateApp.getApp()
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	public static long getTotalMemory() {
		if (cachedTotalMemory < 0) {
			BufferedReader reader = null;
			FileReader fileReader = null;
			// Set to 0 before reading, so a failure leaves 0 cached and the file is not read
			// again.
			cachedTotalMemory = 0;
			try {
				fileReader = new FileReader("/proc/meminfo");
				reader = new BufferedReader(fileReader, 8);
				String line = reader.readLine();
				if (line == null) {
					line = "";
				}
				// Takes the first line between ':' and 'k', e.g. "MemTotal: 2048 kB" gives 2048 *
				// 1024 = 2097152. The 1024L keeps the product in long.
				cachedTotalMemory = Integer
						.parseInt(
								line.substring(line.indexOf(':') + 1,
										line.indexOf('k')).trim()) * 1024L;
			} catch (Exception e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
					}
				}
				if (fileReader != null) {
					try {
						fileReader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return cachedTotalMemory;
	}

	public static String formatSize(long size) {
		String result = null;
		// Sizes 1..1023 give "B". Anything below 1 MiB, including 0, gives whole kilobytes, e.g. 0
		// gives "0K". Larger sizes give whole MiB, e.g. 3500000 gives "3M".
		if (size < 1024 && size > 0) {
			result = size + "B";
		} else if (size < 0x100000) {
			result = size / 1024 + "K";
		} else {
			result = size / 0x100000 + "M";
		}
		return result;
	}
}
