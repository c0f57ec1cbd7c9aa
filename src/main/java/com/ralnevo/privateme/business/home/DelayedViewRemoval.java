/*
 * Blocks its worker thread so an AppLaunchOverlay stays up at least one second past its startTime,
 * then posts a ViewRemovalRunnable to the main thread.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.TaskExecutor;

 final class DelayedViewRemoval implements Runnable {

		final AppLaunchOverlay owner;

		DelayedViewRemoval(AppLaunchOverlay owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			
			long existsTime = (System.currentTimeMillis()
					- owner.startTime);
			// Example: an overlay shown 300 ms ago sleeps another 700 ms, while one shown 2 s ago
			// still waits a fixed 500 ms.
			if (existsTime < 1000) {
				try {
					Thread.sleep(1000 - existsTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			TaskExecutor.runOnMainThread(new ViewRemovalRunnable(DelayedViewRemoval.this));
		}
	}
