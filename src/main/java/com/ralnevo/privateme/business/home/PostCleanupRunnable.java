package com.ralnevo.privateme.business.home;

 final class PostCleanupRunnable implements Runnable {

		final AppLaunchOverlay owner;

		PostCleanupRunnable(AppLaunchOverlay outer) {
			this.owner = outer;
		}

		@Override
		public void run() {
			owner.handler.sendEmptyMessage(10000);
		}

	}
