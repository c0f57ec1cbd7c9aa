/*
 * Sends message 10000 to the overlay's CleanupHandler, which unregisters the launch receiver and
 * dismisses the overlay.
 */
package com.ralnevo.privateme.business.home;

 final class PostCleanupRunnable implements Runnable {

		final AppLaunchOverlay owner;

		PostCleanupRunnable(AppLaunchOverlay owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.handler.sendEmptyMessage(10000);
		}

	}
