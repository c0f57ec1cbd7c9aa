/*
 * Main-thread step posted by DeferredLaunchRunnable. It reaches the overlay through that task and
 * runs the normal launch on the overlay's content view.
 */
package com.ralnevo.privateme.business.home;

 final class NormalLaunchRunnable implements Runnable {
		
		final DeferredLaunchRunnable launchTask;
		
		NormalLaunchRunnable(DeferredLaunchRunnable launchTask) {
			this.launchTask = launchTask;
		}

		@Override
		public void run() {
			// The content view may be gone by the time this runs.
			if (launchTask.owner.contentView != null) {
				launchTask.owner.contentView.normalLaunchAppHandler();
			}
		}
	}
