/*
 * Hands the overlay's normal launch to the main thread by posting a NormalLaunchRunnable that
 * points back to this task.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.TaskExecutor;

 final class DeferredLaunchRunnable implements Runnable {

		final AppLaunchOverlay owner;
		
		DeferredLaunchRunnable(AppLaunchOverlay owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			TaskExecutor.runOnMainThread(new NormalLaunchRunnable(this));
		}
	}
