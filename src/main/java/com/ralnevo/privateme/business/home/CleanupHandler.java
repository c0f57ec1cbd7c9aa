/*
 * Handles message 10000, which PostCleanupRunnable sends, to tear down an AppLaunchOverlay: it
 * unregisters the overlay's launch receiver from the application and then dismisses the overlay.
 */
package com.ralnevo.privateme.business.home;

import android.os.Handler;
import android.os.Message;

import com.ralnevo.privateme.PrivateApp;

final class CleanupHandler extends Handler {
	
	final AppLaunchOverlay owner;
	
	CleanupHandler(AppLaunchOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000: // dismiss the overlay
			try {
				if (owner.launchReceiver != null) {
					PrivateApp.getApp().unregisterReceiver(owner.launchReceiver);
						
				}
			} catch (Exception e) {
				// An unregister failure is only logged, so the dismiss below still runs.
				e.printStackTrace();
			}

			owner.dismiss();
		}
	}
}
