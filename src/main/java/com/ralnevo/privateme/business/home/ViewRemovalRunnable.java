/*
 * Main-thread end of DelayedViewRemoval: tells the overlay's listener the launch started, then
 * takes the overlay container out of the window.
 */
package com.ralnevo.privateme.business.home;

 final class ViewRemovalRunnable implements Runnable {

		final DelayedViewRemoval removalTask;
		
		ViewRemovalRunnable(DelayedViewRemoval removalTask) {
			this.removalTask = removalTask;
		}

		@Override
		public void run() {
			removalTask.owner.listener.onStarted();
			// A null parent means the container is not attached to the window, so there is nothing
			// to remove.
			if (removalTask.owner.container.getParent() != null) {
				removalTask.owner.windowManager
						.removeView(removalTask.owner.container);
			}
		}
	}
