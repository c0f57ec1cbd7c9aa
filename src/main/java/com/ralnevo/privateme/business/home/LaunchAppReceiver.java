/*
 * Waits for a broadcast whose "launch_extra" string reports a launch outcome. For each of the
 * three recognized outcomes it clears the launching value in LocalPrefs, closes the object it was
 * built with, and unregisters itself, so it acts on one result only. An AppLaunchOverlay has its
 * timeout cancelled and is dismissed, and a LoadingActivity is finished. Any other value is
 * ignored and the receiver stays registered.
 */
package com.ralnevo.privateme.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevo.privateme.client.local.LocalPrefs;

public class LaunchAppReceiver extends BroadcastReceiver {
	
	/**
	 * Typed as Object so one receiver can serve an overlay or an activity; a target of any other
	 * type is left alone, but prefs are still cleared.
	 */
	private Object target;
	
	public LaunchAppReceiver(Object target) {
		this.target = target;
	}
	
	@Override
	public void onReceive(Context context, Intent data) {
		String action = data.getStringExtra("launch_extra");
		if ("launch_app_suc".equals(action)) {
			LocalPrefs.getInstance().setLaunching(null);
			if(target != null) {
				if(target instanceof AppLaunchOverlay) {
					((AppLaunchOverlay)target).cancelTimeout();
					((AppLaunchOverlay)target).dismiss();
				} else if(target instanceof LoadingActivity) {
					((LoadingActivity)target).finish();
				}
			}
			context.unregisterReceiver(this);
		} else if ("launch_app_fail".equals(action)) {
			LocalPrefs.getInstance().setLaunching(null);
			if(target != null) {
				if(target instanceof AppLaunchOverlay) {
					((AppLaunchOverlay)target).cancelTimeout();
					((AppLaunchOverlay)target).dismiss();
				} else if(target instanceof LoadingActivity) {
					((LoadingActivity)target).finish();
				}
			}
			context.unregisterReceiver(this);
		} else if ("launch_app_proc_dea_fail".equals(action)) {
			LocalPrefs.getInstance().setLaunching(null);
			if(target != null) {
				if(target instanceof AppLaunchOverlay) {
					((AppLaunchOverlay)target).cancelTimeout();
					((AppLaunchOverlay)target).dismiss();
				} else if(target instanceof LoadingActivity) {
					// Only this branch checks isFinishing before finishing the activity.
					if (!((LoadingActivity) target).isFinishing())
						((LoadingActivity) target).finish();
				}
			}
			context.unregisterReceiver(this);
			
		}
	}

}
